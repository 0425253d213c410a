/*
 * Checks the activity that sends the user to the system's live wallpaper chooser. It must show a
 * toast, start the chooser only when the package manager can resolve one, and finish either way.
 * The first test registers a chooser activity with a matching filter so resolution succeeds. The
 * second leaves the package manager without one.
 */
package com.garlanix.livewallpaper.christmastree2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HowToActivityTest {
    @Test
    public void opensTheLiveWallpaperChooserWhereTheDeviceHasOne() {
        ComponentName chooser = new ComponentName("com.android.wallpaper.livepicker", "LiveWallpaperActivity");
        IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        // Implicit intents passed to startActivity resolve only against filters that list
        // CATEGORY_DEFAULT, so without it the chooser would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(chooser);
        packages.addIntentFilterForActivity(chooser, filter);
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);
        assertEquals(activity.getString(R.string.howto_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Finishing right after starting the chooser leaves nothing of this activity behind.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysSoWhereTheDeviceHasNoChooser() {
        HowToActivity activity = Robolectric.setupActivity(HowToActivity.class);
        assertEquals(activity.getString(R.string.howto_nosupport), ShadowToast.getTextOfLatestToast());
        // With nothing able to resolve the action, no intent may be started, only the no-support
        // toast shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
