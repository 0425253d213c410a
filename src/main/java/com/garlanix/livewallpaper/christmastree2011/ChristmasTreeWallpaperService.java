/*
 * Hands the system a new LiveWallpaperEngine on each request and keeps the latest in a static
 * field; the static flags are read by decorations such as Light.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.service.wallpaper.WallpaperService;

public class ChristmasTreeWallpaperService extends WallpaperService {
	public static boolean mIsSmokeOn;
    public static boolean mIsLightOn;
	
	public static LiveWallpaperEngine instance = null;
    
    @Override
    public Engine onCreateEngine() {
    	instance = new LiveWallpaperEngine(this);
        return instance;
    }
}
