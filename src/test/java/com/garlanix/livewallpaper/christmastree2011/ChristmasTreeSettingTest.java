/*
 * Robolectric tests that drive the wallpaper's settings screen through its preference list. Each
 * test clicks rows by key, answers the dialogs that open, and checks what lands in the shared
 * preferences that the engine reads later. A row is found by matching the adapter's items against
 * findPreference, clicked with performItemClick, and the main looper is idled so dialogs and
 * started intents exist before the checks. The scene tests build the picker from the intent the
 * screen started and feed its result back. One of them then starts an engine through ShadowEngine
 * and checks the scene in the drawn frame.
 */
package com.garlanix.livewallpaper.christmastree2011;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * ShadowEngine stands in for WallpaperService.Engine so an engine can run here, and native
 * graphics make Bitmap pixels real so colours can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChristmasTreeSettingTest {
    /**
     * Built, resumed and made visible in a field initialiser, so JUnit's new instance per test
     * method gives each test a freshly laid-out screen.
     */
    final ChristmasTreeSetting activity = Robolectric.buildActivity(ChristmasTreeSetting.class).setup().visible().get();
    final ListView list = activity.findViewById(android.R.id.list);
    /**
     * The same store the engine reads. backLeavesThePickerWithoutSavingAScene relies on it holding
     * no "scene" key when a test starts.
     */
    final SharedPreferences prefs = WallpaperEngineTest.prefs();

    /** The row of the preference with this key, as the list shows it. */
    int row(String key) {
        // Matching is by identity, because the adapter's items are the Preference objects
        // themselves, so the index found is the position performItemClick expects.
        Preference preference = activity.findPreference(key);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                return i;
            }
        }
        // A key with no row fails at once, with the key as the message, instead of clicking some
        // other row.
        throw new AssertionError(key);
    }

    AlertDialog click(String key) {
        // The view is null and the id 0, because only the position matters for dispatch to the
        // preference's click handling.
        list.performItemClick(null, row(key), 0);
        // Idling runs the work the click posted, so a dialog is showing or an intent is queued
        // before the caller looks.
        shadowOf(getMainLooper()).idle();
        // For rows that open no dialog, this can be an older dialog or null, so callers ignore the
        // return value there.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The first view of this type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in preorder: the view itself wins, then each child subtree in index order.
        // The result is null when nothing matches or a non-group view fails the type check.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets the dismissal and any work posted by the button's listener finish before the caller
        // reads preferences or intents.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void screenStoresWhatTheEngineReadsAndShowsRecommendations() {
        // Idle first so layout has placed the banner and the list before their geometry is read.
        shadowOf(getMainLooper()).idle();
        // The banner is the first child of the list's parent, above the list.
        View banner = ((ViewGroup) list.getParent()).getChildAt(0);
        assertTrue(banner instanceof com.google.ads.AdView);
        assertEquals(0, banner.getTop());
        // The banner's 50 dp height is rounded to pixels the way its onMeasure rounds: 50 px at
        // density 1.0, 75 px at 1.5.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
        assertEquals(banner.getBottom(), list.getTop());
        assertTrue(list.getHeight() > 0);
        assertTrue(list.getChildCount() > 0);
        // Picks the fourth entry of the snow count list, which must store "0" as checked below.
        shadowOf(click("snow_count")).clickOnItem(3);
        shadowOf(click("snow_fall_speed")).clickOnItem(0);
        // Checkbox rows toggle on click. The asserts use the opposite value as their default, so
        // they pass only if the clicks actually stored false and true.
        click("light");
        click("smoke");
        shadowOf(getMainLooper()).idle();
        assertEquals("0", prefs.getString("snow_count", null));
        assertEquals("5", prefs.getString("snow_fall_speed", null));
        assertFalse(prefs.getBoolean("light", true));
        assertTrue(prefs.getBoolean("smoke", false));

        String[] keys = {"rec1", "rec2", "rec3", "more"};
        int[] names = {R.string.rec_name1, R.string.rec_name2, R.string.rec_name3, R.string.more};
        for (int i = 0; i < keys.length; i++) {
            // getView builds each row through the adapter directly, so rows scrolled out of sight
            // are checked as well.
            View view = list.getAdapter().getView(row(keys[i]), null, list);
            assertNotNull(((ImageView) view.findViewById(R.id.pref_img)).getDrawable());
            assertEquals(activity.getString(names[i]), ((TextView) view.findViewById(R.id.pref_title)).getText().toString());
        }
    }

    @Test
    public void seekBarDialogStoresOnOkAndRestoresOnCancel() {
        AlertDialog dialog = click("countdown_pos");
        SeekBar bar = find(dialog.getWindow().getDecorView(), SeekBar.class);
        // 50 is what the bar shows while nothing is stored for this key yet.
        assertEquals(50, bar.getProgress());
        bar.setProgress(70);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(70, prefs.getInt("countdown_pos", 0));
        dialog = click("countdown_pos");
        find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(20);
        // Cancel must discard the moved value, so the 70 saved by OK survives.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(70, prefs.getInt("countdown_pos", 0));
    }

    @Test
    public void rowsOpenStorePagesAndProDialogOffersTheStore() {
        String[] keys = {"more", "rec1", "rec2", "rec3"};
        String[] pages = {"market://search?q=pub:\"Sample Publisher\"", "market://details?id=com.example.livewallpaper.easter",
                "market://details?id=com.example.livewallpaper.christmastree", "market://details?id=com.example.livewallpaper.love"};
        for (int i = 0; i < keys.length; i++) {
            click(keys[i]);
            // getNextStartedActivity removes intents in start order, so each click's intent is
            // checked against its own page.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
        AlertDialog dialog = click("pro");
        assertEquals(activity.getString(R.string.alerttitle), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.altersumary), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.alertno), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(activity.getString(R.string.alertyes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Yes opens the same store page as the rec2 row.
        assertEquals(pages[2], shadowOf(activity).getNextStartedActivity().getDataString());
        dialog = click("pro");
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Null proves No started nothing, and that every earlier intent was consumed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the picker from the "scene" row as the settings screen starts it. */
    ShadowActivity.IntentForResult openPicker() {
        click("scene");
        // The scene row starts the picker for a result, so the pick comes back through the
        // activity result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PicselectActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    static int pixel(ImageView view, int x, int y) {
        // Throws ClassCastException if the image is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void pickedSceneIsSavedAndShownByTheLockedWallpaper() {
        ShadowActivity.IntentForResult started = openPicker();
        // The picker is built from the very intent the screen started, so whatever that intent
        // carries reaches it.
        PicselectActivity picker = Robolectric.buildActivity(PicselectActivity.class, started.intent).setup().get();
        Gallery gallery = picker.findViewById(R.id.preview_gallery);
        assertEquals(4, gallery.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // The top-left pixel of gallery image i is the background of scene i, so the gallery
            // position equals the scene id.
            assertEquals(WallpaperEngineTest.SCENE[i], pixel((ImageView) gallery.getAdapter().getView(i, null, gallery), 0, 0));
        }
        gallery.setSelection(2);
        shadowOf(getMainLooper()).idle();
        int[] spots = {R.id.spot_one, R.id.spot_two, R.id.spot_three, R.id.spot_four};
        for (int i = 0; i < 4; i++) {
            // Selecting position 2 must light the third of the four spots green and leave the
            // others grey. (12,12) is a pixel inside each spot.
            assertEquals(i == 2 ? Color.rgb(60, 210, 80) : Color.rgb(90, 90, 90), pixel(picker.findViewById(spots[i]), 12, 12));
        }
        picker.findViewById(R.id.ok).performClick();
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent are delivered back to the screen, which must
        // save the chosen position 2 under "scene".
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, prefs.getInt("scene", 0));

        // Lock keeps any fling from changing the scene, and zero snow leaves the sampled top rows
        // as plain background.
        prefs.edit().putBoolean("lock", true).putString("snow_count", "0").commit();
        LiveWallpaperEngine engine = ShadowEngine.start(320, 470, false);
        engine.onVisibilityChanged(true);
        // A new engine showing scene 2 proves the saved value reaches the wallpaper.
        WallpaperEngineTest.assertScene(2);
    }

    @Test
    public void backLeavesThePickerWithoutSavingAScene() {
        ShadowActivity.IntentForResult started = openPicker();
        PicselectActivity picker = Robolectric.buildActivity(PicselectActivity.class, started.intent).setup().get();
        picker.findViewById(R.id.more).performClick();
        assertTrue(picker.isFinishing());
        // The "more" button leaves with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result with no data must store nothing under "scene".
        assertFalse(prefs.contains("scene"));
    }
}
