package com.garlanix.livewallpaper.christmastree2011;

/**
 * Callbacks for LinearAnimation. onAnimationProgress is never called by LinearAnimation itself.
 */
public interface LinearAnimation$AnimationListener {
	public void onAnimationStart();
	public void onAnimationProgress();
	public void onAnimationFinish();
}
