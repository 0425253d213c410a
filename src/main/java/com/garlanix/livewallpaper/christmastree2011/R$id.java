package com.garlanix.livewallpaper.christmastree2011;

/**
 * View ids from the layouts; the values must stay in step with the layout files they came from.
 */
public final class R$id {
    public static final int spot_one = 2131230720;
    public static final int spot_two = 2131230721;
    public static final int spot_three = 2131230722;
    public static final int spot_four = 2131230723;
    public static final int preview_gallery = 2131230724;
    public static final int ok = 2131230725;
    public static final int more = 2131230726;
    public static final int pref_img = 2131230727;
    public static final int pref_title = 2131230728;
    public static final int preview_item = 2131230729;
}
