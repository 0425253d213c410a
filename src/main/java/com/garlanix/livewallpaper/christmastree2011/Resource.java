/*
 * Decodes six drawables into static bitmaps that any class in the package can read, such as
 * Resource.mSnow, without holding an instance. Each new instance decodes all six again and
 * replaces the fields.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Resource {
    public static Bitmap mCaneLight;
    public static Bitmap mLargeLight;
    public static Bitmap mMidLight;
    public static Bitmap mSmallLight;
    public static Bitmap mSmoke;
    public static Bitmap mSnow;

    /**
     * Must run before anything reads the static fields, because until then they are null.
     */
    public Resource(Context mContext) {
        Resources resources = mContext.getResources();
        mLargeLight = BitmapFactory.decodeResource(resources, R.drawable.light_large);
        mMidLight = BitmapFactory.decodeResource(resources, R.drawable.light_middle);
        mSmallLight = BitmapFactory.decodeResource(resources, R.drawable.light_small);
        mCaneLight = BitmapFactory.decodeResource(resources, R.drawable.canelight);
        mSmoke = BitmapFactory.decodeResource(resources, R.drawable.smoke);
        mSnow = BitmapFactory.decodeResource(resources, R.drawable.snow);
    }
}
