package com.garlanix.livewallpaper.christmastree2011;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the wallpaper system's part for the engine: a surface whose canvas draws into a Bitmap,
 * and the preview flag.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowEngine {
    /**
     * These statics are shared by every engine this shadow serves and are not cleared between
     * tests. start() sets all of them, so only the engine it last started is served faithfully.
     */
    static boolean preview;
    static Bitmap bitmap;
    static int frames;
    static SurfaceHolder holder;

    /** Gets the engine from the service and starts it as the system does, before it is shown. */
    static LiveWallpaperEngine start(int width, int height, boolean asPreview) {
        preview = asPreview;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frames = 0;
        // Only lockCanvas does anything: it counts a frame and hands back a canvas over the same
        // bitmap. Every other method returns null. A method with a primitive return type would
        // throw NullPointerException through the proxy.
        holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("lockCanvas")) {
                        return null;
                    }
                    frames++;
                    return new Canvas(bitmap);
                });
        ChristmasTreeWallpaperService service = Robolectric.setupService(ChristmasTreeWallpaperService.class);
        LiveWallpaperEngine engine = (LiveWallpaperEngine) service.onCreateEngine();
        // onCreate runs before onSurfaceChanged, as the system calls them. Visibility is left to
        // the caller.
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        return engine;
    }

    @Implementation
    protected SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    @Implementation
    protected boolean isPreview() {
        return preview;
    }
}
