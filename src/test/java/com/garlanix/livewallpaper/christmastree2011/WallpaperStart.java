package com.garlanix.livewallpaper.christmastree2011;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the wallpaper as the system would, lets it run for three seconds and writes the last
 * frame to target/wallpaper.png. The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStart {
    @Test
    public void run() throws Exception {
        LiveWallpaperEngine engine = ShadowEngine.start(320, 470, false);
        engine.onVisibilityChanged(true);
        // Three seconds of looper time, which the main looper runs through without waiting in real
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The path is relative to the working directory. If target is missing, FileOutputStream
        // throws FileNotFoundException.
        File file = new File("target/wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            ShadowEngine.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath() + " (" + ShadowEngine.bitmap.getWidth() + "x"
                + ShadowEngine.bitmap.getHeight() + ", " + ShadowEngine.frames + " frames)");
    }
}
