/*
 * Opens the system live wallpaper chooser with a hint toast if some activity handles it, otherwise
 * shows a not-supported toast, and finishes right away in both cases so this activity shows no
 * screen of its own.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class HowToActivity extends Activity {
    private boolean hasActivityFor(Context context, String action) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the same
        // ones startActivity can resolve for this implicit intent.
        return context.getPackageManager().queryIntentActivities(new Intent(action),
            PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasActivityFor(this, WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)) {
            Toast.makeText(this, R.string.howto_ok, Toast.LENGTH_LONG).show();
            startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        } else {
            Toast.makeText(this, R.string.howto_nosupport, Toast.LENGTH_LONG).show();
        }
        finish();        
    }
}
