/*
 * Runs the live wallpaper engine against ShadowEngine's bitmap-backed surface and judges frames by
 * their pixels: scene background, light colour, snow and frame counts. Swipes built from touch
 * events check that flings slide cyclically through four scenes. Preferences written before
 * onVisibilityChanged(true) show that the engine rereads settings whenever it becomes visible.
 * Other tests drive Sequencer, LinearAnimation and Snow directly. The helpers prefs, idle, count
 * and assertScene are also used by ChristmasTreeSettingTest.
 */
package com.garlanix.livewallpaper.christmastree2011;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.admob.android.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEngineTest {
    /** The placeholder backgrounds of scene ids 0 to 3 (image3, image4, image2, image1). */
    static final int[] SCENE = {Color.rgb(60, 20, 70), Color.rgb(70, 25, 20), Color.rgb(15, 60, 30), Color.rgb(20, 30, 80)};

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle(long millis) {
        // Advances the main looper's clock and runs every task due within it, which is how the
        // engine's scheduled frames get drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Pixels of the last frame whose colour passes the test. */
    static int count(java.util.function.IntPredicate test) {
        // Scans every pixel of the last frame, 150400 of them for a 320x470 surface.
        int n = 0;
        for (int y = 0; y < ShadowEngine.bitmap.getHeight(); y++) {
            for (int x = 0; x < ShadowEngine.bitmap.getWidth(); x++) {
                n += test.test(ShadowEngine.bitmap.getPixel(x, y)) ? 1 : 0;
            }
        }
        return n;
    }

    static boolean whitish(int c) {
        // Each channel must be above 150, so white flakes pass while the scene backgrounds in
        // SCENE do not.
        return Color.red(c) > 150 && Color.green(c) > 150 && Color.blue(c) > 150;
    }

    /** The scene whose background fills the top rows, which no decoration reaches. */
    static void assertScene(int id) {
        // Samples near both edges of a 320-wide frame, so a scene left half slid in fails.
        assertEquals(SCENE[id], ShadowEngine.bitmap.getPixel(2, 10));
        assertEquals(SCENE[id], ShadowEngine.bitmap.getPixel(317, 10));
    }

    static void swipe(LiveWallpaperEngine engine, int dx, long millis) {
        // All three events share down time 0, so millis is the gesture's duration: 200 px in 100
        // ms counts as a fling, in 2000 ms it does not.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 200, 0));
        engine.onTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_MOVE, 160 + dx, 200, 0));
        engine.onTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 160 + dx, 200, 0));
        // Half a second lets the slide animation finish before the scene is sampled.
        idle(500);
    }

    @Test
    public void framesDrawSceneLightsAndSnowOnlyWhileVisible() {
        LiveWallpaperEngine engine = ShadowEngine.start(320, 470, false);
        engine.onVisibilityChanged(true);
        idle(1000);
        // With no stored scene, the bottom-left corner shows scene 0.
        assertEquals(SCENE[0], ShadowEngine.bitmap.getPixel(5, 465));
        assertTrue(count(c -> c == Color.rgb(255, 220, 40)) > 0);
        assertTrue(count(WallpaperEngineTest::whitish) > 0);
        int frames = ShadowEngine.frames;
        // At least 20 frames in one second of idling.
        assertTrue(frames >= 20);
        engine.onVisibilityChanged(false);
        idle(1000);
        // Once hidden, no further canvas is locked, so the count stays frozen.
        assertEquals(frames, ShadowEngine.frames);
    }

    @Test
    public void flingSlidesCyclicallyUnlessSlowOrLocked() {
        prefs().edit().putString("snow_count", "0").commit();
        LiveWallpaperEngine engine = ShadowEngine.start(320, 470, false);
        engine.onVisibilityChanged(true);
        // A left swipe goes to the next id and a right swipe to the previous one. Right from 0
        // wraps to 3, and left from 3 wraps back to 0.
        swipe(engine, -200, 100);
        assertScene(1);
        swipe(engine, 200, 100);
        assertScene(0);
        swipe(engine, 200, 100);
        assertScene(3);
        swipe(engine, -200, 100);
        assertScene(0);
        swipe(engine, -200, 2000);
        assertScene(0);
        prefs().edit().putBoolean("lock", true).commit();
        // Lock is read when the engine becomes visible again, after which a fast swipe no longer
        // moves.
        engine.onVisibilityChanged(true);
        swipe(engine, -200, 100);
        assertScene(0);
    }

    @Test
    public void visibleEngineAppliesSavedSettingsOverAFlungScene() {
        LiveWallpaperEngine engine = ShadowEngine.start(320, 470, false);
        engine.onVisibilityChanged(true);
        swipe(engine, -200, 100);
        engine.onVisibilityChanged(false);
        prefs().edit().putString("snow_count", "0").putString("snow_fall_speed", "5").putBoolean("light", false)
                .putBoolean("smoke", true).putBoolean("lock", true).putInt("scene", 0).commit();
        // Becoming visible again applies the saved scene 0 over the flung scene 1, sets the
        // service's light and smoke flags, and with zero snow leaves no whitish pixel.
        engine.onVisibilityChanged(true);
        idle(2000);
        assertFalse(ChristmasTreeWallpaperService.mIsLightOn);
        assertTrue(ChristmasTreeWallpaperService.mIsSmokeOn);
        assertScene(0);
        assertEquals(0, count(WallpaperEngineTest::whitish));
    }

    @Test
    public void sequencerShowsTheSceneWithTheGivenIdWhenOthersAreMissing() {
        Sequencer sequencer = new Sequencer(RuntimeEnvironment.getApplication());
        sequencer.init(320, 470);
        sequencer.switchScene(Sequencer.SHOW_LAST_SCENE);
        // Shifts the scenes by a full 320-pixel frame width, yet show with id 3 must still paint
        // scene 3's background at the sampled point.
        sequencer.offsetAllScenes(320);
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        sequencer.show(new Canvas(bitmap), 3);
        assertEquals(SCENE[3], bitmap.getPixel(2, 10));
    }

    @Test
    public void snowStillShowsAfterTheSnowSettingsChangeAgain() {
        LiveWallpaperEngine engine = ShadowEngine.start(320, 470, false);
        // Each pair is snow count then fall speed, and each setting is visible for half a second.
        // The last, 80 flakes at speed 1, must still yield over 100 whitish pixels.
        String[][] settings = {{"150", "3"}, {"250", "5"}, {"0", "3"}, {"80", "1"}};
        for (String[] setting : settings) {
            prefs().edit().putString("snow_count", setting[0]).putString("snow_fall_speed", setting[1]).commit();
            engine.onVisibilityChanged(true);
            idle(500);
        }
        idle(2000);
        assertTrue(count(WallpaperEngineTest::whitish) > 100);
    }

    @Test
    public void previewShowsAdOnlyWhileVisible() {
        LiveWallpaperEngine engine = ShadowEngine.start(320, 470, true);
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        engine.onVisibilityChanged(true);
        // A preview engine adds an ad window while visible, removes it when hidden, and onDestroy
        // removes it even while visible.
        assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof AdView));
        engine.onVisibilityChanged(false);
        assertFalse(windows.getViews().stream().anyMatch(v -> v instanceof AdView));
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        assertFalse(windows.getViews().stream().anyMatch(v -> v instanceof AdView));
    }

    @Test
    public void slideAnimationLandsOnItsEndPointThenFinishes() {
        StringBuilder calls = new StringBuilder();
        LinearAnimation animation = new LinearAnimation(1, 320, 0, 0, 0, 5, -120, 0);
        animation.setAnimationListener(new LinearAnimation.AnimationListener() {
            public void onAnimationStart() {
                calls.append('s');
            }

            public void onAnimationProgress() {
            }

            public void onAnimationFinish() {
                calls.append('f');
            }
        });
        // After five moves the position sits exactly on 0 and only the start has been reported.
        // Finish comes on the sixth move.
        for (int i = 0; i < 5; i++) {
            animation.move();
        }
        assertEquals(0f, animation.getCurX(), 0f);
        assertEquals("s", calls.toString());
        animation.move();
        assertEquals("sf", calls.toString());
    }

    @Test
    public void snowKeepsItsParticleCountAsFlakesLeaveAndDie() {
        Bitmap target = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        int[] drawn = new int[1];
        // Counts only drawBitmap calls of the Rect-to-RectF form, which this test takes as one per
        // flake drawn.
        Canvas canvas = new Canvas(target) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                drawn[0]++;
            }
        };
        Snow snow = new Snow(RuntimeEnvironment.getApplication(), target);
        snow.setMaxParticles(20);
        int most = 0;
        // 600 frames give flakes time to leave and be replaced. The most in any frame, and the
        // count in the last frame, must both equal the maximum of 20.
        for (int frame = 0; frame < 600; frame++) {
            drawn[0] = 0;
            snow.draw(canvas);
            most = Math.max(most, drawn[0]);
        }
        assertEquals(20, most);
        assertEquals(20, drawn[0]);
    }
}
