package com.garlanix.livewallpaper.christmastree2011;

/**
 * Layout resource ids for the picture selection screen and the preference widgets.
 */
public final class R$layout {
    public static final int picselect = 2130903040;
    public static final int preference_widget_image = 2130903041;
    public static final int preview_item = 2130903042;
}
