package com.garlanix.livewallpaper.christmastree2011;

/**
 * Drawable resource ids passed to BitmapFactory.decodeResource. Scene maps image1 to image4 onto
 * scene ids in a fixed order, so renaming an entry here breaks that mapping.
 */
public final class R$drawable {
    public static final int canelight = 2130837504;
    public static final int icon = 2130837505;
    public static final int image1 = 2130837506;
    public static final int image2 = 2130837507;
    public static final int image3 = 2130837508;
    public static final int image4 = 2130837509;
    public static final int light_large = 2130837510;
    public static final int light_middle = 2130837511;
    public static final int light_small = 2130837512;
    public static final int more = 2130837513;
    public static final int off = 2130837514;
    public static final int on = 2130837515;
    public static final int rec_icon1 = 2130837516;
    public static final int rec_icon2 = 2130837517;
    public static final int rec_icon3 = 2130837518;
    public static final int smoke = 2130837519;
    public static final int snow = 2130837520;
    public static final int spot = 2130837521;
    public static final int top_ima = 2130837522;
}
