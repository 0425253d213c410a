// Stand-in for the Google ad SDK's AdRequest, which no registry serves.
package com.google.ads;

public class AdRequest {
    public AdRequest() {
    }
}
