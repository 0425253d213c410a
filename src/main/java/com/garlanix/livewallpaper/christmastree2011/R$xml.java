package com.garlanix.livewallpaper.christmastree2011;

/**
 * Ids of the XML resources for the wallpaper declaration and the settings screen.
 */
public final class R$xml {
    public static final int livewallpaper = 2130968576;
    public static final int setting = 2130968577;
}
