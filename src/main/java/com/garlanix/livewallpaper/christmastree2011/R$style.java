package com.garlanix.livewallpaper.christmastree2011;

/**
 * Style resource id for the wallpaper theme.
 */
public final class R$style {
    public static final int Theme_ScreenSaver = 2131165184;
}
