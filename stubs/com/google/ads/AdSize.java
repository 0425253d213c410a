// Stand-in for the Google ad SDK's AdSize, which no registry serves.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
