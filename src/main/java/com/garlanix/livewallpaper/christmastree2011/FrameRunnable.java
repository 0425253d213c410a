/*
 * Lets the engine's handler post and cancel drawFrame calls as one reusable Runnable.
 */
package com.garlanix.livewallpaper.christmastree2011;

class FrameRunnable
	implements Runnable {
final LiveWallpaperEngine engine;

FrameRunnable(LiveWallpaperEngine livewallpaperengine) {
	engine = livewallpaperengine;
}

public void run() {
	engine.drawFrame();
}
}
