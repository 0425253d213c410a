package com.garlanix.livewallpaper.christmastree2011;

/**
 * Resource ids for string-array resources; each value must match the packaged resource table, so
 * it is never edited by hand.
 */
public final class R$array {
    public static final int snow_count = 2131034112;
    public static final int snow_fall_speed = 2131034113;
    public static final int snow_count_value = 2131034114;
    public static final int snow_speed_value = 2131034115;
}
