/*
 * Runs the wallpaper. A self-rescheduling draw loop on a Handler paints a flat background, then
 * the sequencer's scenes, then the snow, roughly every 40 ms while the wallpaper is visible. A
 * horizontal fling calls switchScene and starts a LinearAnimation, and drawFrame applies that
 * animation's offset each frame until the animation reports that it has finished. Each time the
 * wallpaper becomes visible, it reloads the snow, light, smoke and lock preferences. In preview
 * mode it also manages an ad banner in a separate overlay window, which becomes visible only after
 * an ad arrives.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

class LiveWallpaperEngine extends WallpaperService.Engine
	implements AdListener, LinearAnimation.AnimationListener 
{
	private boolean visible;
	private float snowFallSpeed;
	private float snowCount;
	private Paint paint;
	private int screenWidth;
	private int screenHeight;
	private Handler handler;
	private Context context;
	/**
	 * A single instance, so removeCallbacks can cancel any pending frame before a new one is
	 * posted.
	 */
	private final Runnable frameRunnable;
	private int frameDelay;
	/**
	 * Loaded from the lock preference; while it is true, touches are ignored and the saved scene
	 * is restored.
	 */
	private boolean locked;
	/**
	 * Minimum horizontal release speed, in pixels per second, that counts as a fling.
	 */
	private final int flingThreshold;
	private VelocityTracker velocityTracker;
	private MotionEvent downEvent;
	private int maxFlingVelocity;
	private int sceneId;
	private Sequencer sequencer;
	private boolean animating;
	private LinearAnimation animation;
	private Snow snow;
	private WindowManager windowManager;
	private android.view.WindowManager.LayoutParams adLayoutParams;
	private AdView adView;
	final ChristmasTreeWallpaperService service;

LiveWallpaperEngine(ChristmasTreeWallpaperService wallpaperService) {
	wallpaperService.super();
	animating = false;
	service = wallpaperService;
	visible = false;
	paint = new Paint();
	handler = new Handler();
	frameRunnable = new FrameRunnable(this);
	frameDelay = 40;
	sequencer = null;
	snow = null;
	// -1 marks these as not yet applied, so the first visibility change pushes the default
	// preferences into the snow.
	snowFallSpeed = -1F;
	snowCount = -1F;
	flingThreshold = 300;
	sceneId = 0;
	windowManager = null;
	adLayoutParams = null;
	adView = null;
}

final void drawFrame() {
	long startTime = System.currentTimeMillis();
	Canvas canvas = null;
	SurfaceHolder surfaceholder = getSurfaceHolder();
	if (surfaceholder != null)
		canvas = surfaceholder.lockCanvas();
	try {
		paint.setAntiAlias(true);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		paint.setColor(0xffbdbdd7);
		canvas.drawRect(0.0F, 0.0F, screenWidth, screenHeight, paint);
		if (animating)
			updateScene();
		sequencer.show(canvas);
		snow.draw(canvas);
	} catch (Exception exception1) {
		exception1.printStackTrace();
	} finally {
		// Unlocking in finally releases the surface even if one of the draw steps throws.
		if (canvas != null)
			surfaceholder.unlockCanvasAndPost(canvas);
	}
	// Cancelling first keeps a single pending frame, even when onVisibilityChanged calls drawFrame
	// directly.
	handler.removeCallbacks(frameRunnable);
	if (visible) {
		long drawTime = System.currentTimeMillis() - startTime;
		// Example: a 15 ms draw posts the next frame 25 ms later, while a draw of 40 ms or more
		// posts it at once.
		if (drawTime < frameDelay)
			handler.postDelayed(frameRunnable, frameDelay - drawTime);
		else
			handler.post(frameRunnable);
	}
}

private void updateScene() {
	Scene scene = sequencer.getCurrentScene();
	animation.move();
	if (scene != null) {
		// The offset is the animation's x minus the current scene's x, computed after move() so it
		// reflects this frame's step.
		float f = animation.getCurX() - scene.getCurX();
		sequencer.offsetAllScenes(f);
	}
}

public boolean handleFling(MotionEvent down, MotionEvent up,
		float velocityX, float velocityY) {
	// Flings are ignored while an animation runs. A leftward fling (negative velocity) switches
	// with 1 and a rightward one with 2, and each builds a mirrored animation from opposite signs
	// of screenWidth and 120.
	if (velocityX < 0.0F && !animating) {
		sequencer.switchScene(1);
		animation = new LinearAnimation(1, screenWidth, 0.0F, 0.0F, 0.0F, 5,
				-120F, 0.0F);
		animation.setAnimationListener(this);
		animating = true;
	} else if (velocityX > 0.0F && !animating) {
		sequencer.switchScene(2);
		animation = new LinearAnimation(1, -screenWidth, 0.0F, 0.0F, 0.0F, 5,
				120F, 0.0F);
		animation.setAnimationListener(this);
		animating = true;
	}
	return false;
}

public void onAnimationFinish() {
	// Clearing the flag stops the updateScene calls in drawFrame, and the sequencer is told that
	// the animation has ended.
	animating = false;
	sequencer.notifyScenesAnimation(animating);
}

public void onAnimationProgress() {
}

public void onAnimationStart() {
	sequencer.notifyScenesAnimation(animating);
}

public void onCreate(SurfaceHolder surfaceholder) {
	super.onCreate(surfaceholder);
	setTouchEventsEnabled(true);
	context = service.getApplicationContext();
	velocityTracker = VelocityTracker.obtain();
	maxFlingVelocity = ViewConfiguration.get(context)
			.getScaledMaximumFlingVelocity();
	DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
	screenWidth = displaymetrics.widthPixels;
	screenHeight = displaymetrics.heightPixels;
	setTouchEventsEnabled(true);
	sequencer = new Sequencer(context);
	snow = new Snow(context, Resource.mSnow);
	// Only the preview engine creates the ad overlay, and the null checks in the other methods
	// rely on it being absent otherwise.
	if (isPreview()) {
		windowManager = (WindowManager) service.getSystemService("window");
		// Width fills the screen and height wraps content; alpha 0 keeps the banner invisible
		// until an ad is received.
		adLayoutParams = new android.view.WindowManager.LayoutParams(-1, -2);
		adLayoutParams.alpha = 0.0F;
		adLayoutParams.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		adLayoutParams.flags = adLayoutParams.flags
				| android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		adLayoutParams.flags = adLayoutParams.flags
				| android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		adLayoutParams.type = android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		windowManager.getDefaultDisplay().getMetrics(displaymetrics);
		// 50 dp converted to pixels, for example 75 px at density 1.5.
		adLayoutParams.height = (int) ((float) 50 * displaymetrics.density);
		adLayoutParams.gravity = 48;
		adLayoutParams.format = -1;
		adLayoutParams.token = null;
		adLayoutParams.x = 0;
		adLayoutParams.y = 0;
		adView = new AdView(service, null);
		adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		adView.setBackgroundColor(0xff000000);
		adView.setPrimaryTextColor(0xffffffff);
		adView.setSecondaryTextColor(0xffcccccc);
		adView.setKeywords("Android app game wallpaper Christmas Snow");
		adView.setRequestInterval(20);
	}
}

public void onDestroy() {
	super.onDestroy();
	handler.removeCallbacks(frameRunnable);
	if (adView != null) {
		adView.setRequestInterval(0);
		adView.setAdListener(null);
		adView.cleanup();
		// removeView throws if the banner is already detached, as it is after the wallpaper
		// becomes invisible; the error is only logged.
		if (windowManager != null)
			try {
				windowManager.removeView(adView);
				windowManager = null;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		adView = null;
	}
}

public void onFailedToReceiveAd(AdView adview) {
}

public void onFailedToReceiveRefreshedAd(AdView adview) {
}

public void onReceiveAd(AdView adview) {
	if (isPreview())
		{
			if (adLayoutParams != null)
				adLayoutParams.alpha = 0.5F;
			if (windowManager == null || adView == null)
				return;
			// Removing and re-adding the view applies the changed alpha. If the view was not
			// attached, the removal error is swallowed and the add in finally still runs.
			try {
				windowManager.removeView(adView);
			} catch (Exception exception) {
			} finally {
				windowManager.addView(adView, adLayoutParams);
			}
		}
	return;
}

public void onReceiveRefreshedAd(AdView adview) {
	if (isPreview())
		{
			if (adLayoutParams != null)
				adLayoutParams.alpha = 0.5F;
			if (windowManager == null || adView == null)
				return;
			try {
				windowManager.removeView(adView);
			} catch (Exception exception) {
			} finally {
				windowManager.addView(adView, adLayoutParams);
			}
		}
	return;
}

public void onSurfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	screenWidth = width;
	screenHeight = height;
	sequencer.init(width, height);
}

public void onTouchEvent(MotionEvent motionevent) {
	if (!locked) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(motionevent);
		switch (motionevent.getAction() & MotionEvent.ACTION_MASK) {
		default:
			break;

		case MotionEvent.ACTION_DOWN:
			// The previous copy is recycled before a new one is taken, because obtain hands out a
			// pooled event.
			if (downEvent != null)
				downEvent.recycle();
			downEvent = MotionEvent.obtain(motionevent);
			break;

		case MotionEvent.ACTION_UP:
			// Units of 1000 give pixels per second, capped at the system maximum. Example: -450
			// px/s passes the 300 threshold and switches with 1.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (Math.abs(velocityX) > flingThreshold)
				handleFling(downEvent, motionevent, velocityX, 0.0F);
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
	}
}

public void onVisibilityChanged(boolean visible) {
	this.visible = visible;
	if (visible) {
		SharedPreferences sharedpreferences = service
				.getSharedPreferences(
						"com.garlanix.livewallpaper.christmastree2011_preferences",
						0);
		// The counts are stored as strings, and Integer.valueOf throws NumberFormatException on a
		// non-numeric value.
		int count = Integer.valueOf(sharedpreferences.getString("snow_count",
				"150")).intValue();
		// The snow is reconfigured only when a value changes, because each setter restarts the
		// whole particle field.
		if (count != snowCount) {
			snowCount = count;
			snow.setMaxParticles(count);
		}
		int fallSpeed = Integer.valueOf(
				sharedpreferences.getString("snow_fall_speed", "3")).intValue();
		if (fallSpeed != snowFallSpeed) {
			snowFallSpeed = fallSpeed;
			snow.setY_Acceleration(fallSpeed);
		}
		ChristmasTreeWallpaperService.mIsLightOn = sharedpreferences.getBoolean(
				"light", true);
		ChristmasTreeWallpaperService.mIsSmokeOn = sharedpreferences.getBoolean(
				"smoke", false);
		locked = sharedpreferences.getBoolean("lock", false);
		if (locked) {
			// The saved scene is applied only when it differs, since setSceneId followed by init
			// rebuilds the scenes.
			int savedScene = sharedpreferences.getInt("scene", 0);
			if (savedScene != sequencer.getCurrentScene().getSceneId()) {
				sceneId = savedScene;
				sequencer.setSceneId(sceneId);
				sequencer.init(screenWidth, screenHeight);
			}
		}
		// Requests a fresh ad and re-attaches the banner; the empty catch covers a banner that was
		// not attached.
		if (isPreview() && windowManager != null && adView != null) {
			adView.setAdListener(this);
			adView.requestFreshAd();
			try {
				windowManager.removeView(adView);
			} catch (Exception exception1) {
			} finally {
				windowManager.addView(adView, adLayoutParams);
			}
		}
		drawFrame();
	} else {
		// Cancelling the pending frame ends the loop, and drawFrame posts nothing more while
		// visible is false.
		handler.removeCallbacks(frameRunnable);
		if (isPreview() && windowManager != null && adView != null)
			try {
				adView.setAdListener(null);
				windowManager.removeView(adView);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
	}
}
}
