/*
 * Moves a point from (startX, startY) to (endX, endY) over totalFrames animation frames with
 * constant acceleration; move() is called repeatedly and advances one frame every duration calls.
 * After each advance getCurX and getCurY return the rounded position for that frame, and the
 * listener hears onAnimationStart on the first frame and onAnimationFinish on every frame after
 * the last.
 */
package com.garlanix.livewallpaper.christmastree2011;

/**
 * 直線運動動畫類別
 * 
 */
public class LinearAnimation {
	public interface AnimationListener {
		public void onAnimationStart();
		public void onAnimationProgress();
		public void onAnimationFinish();
	}

	private int duration;
	private float startX;
	private float startY;
	private float velocityX;
	private float velocityY;
	private float accelX;
	private float accelY;
	private float jerkX;
	private float jerkY;
	private float endX;
	private float endY;
	private float curX;
	private float curY;
	private float velocityXStep;
	private float velocityYStep;
	private int framesLeft;
	private int currentFrame;
	private int totalFrames;
	private AnimationListener listener;
	
	/**
	 * 直線運動動畫建構子
	 * 
	 * @param durationIn
	 *            每個Frame間隔的move()次數
	 * @param startXIn
	 *            起點X座標
	 * @param startYIn
	 *            起點Y座標
	 * @param endXIn
	 *            終點X座標
	 * @param endYIn
	 *            終點Y座標
	 * @param totalFramesIn
	 *            總動畫Frame數
	 * @param velocityXIn
	 *            初始x速度
	 * @param velocityYIn
	 *            初始y速度
	 */
	public LinearAnimation(int durationIn, float startXIn, float startYIn, float endXIn,
			float endYIn, int totalFramesIn, float velocityXIn, float velocityYIn) {
		duration = durationIn;
		startX = startXIn;
		curX = startXIn;
		startY = startYIn;
		curY = startYIn;
		endX = endXIn;
		endY = endYIn;
		velocityX = velocityXIn;
		velocityY = velocityYIn;
		totalFrames = totalFramesIn;
		framesLeft = duration;
		currentFrame = 1;
		velocityXStep = velocityX;
		velocityYStep = velocityY;
		
		// Solves start + v*T + a*T*T/2 = end for a, so the path lands on the end point at frame T;
		// for example start 0, end 100, T 10 and v 0 give a = 2, frame 5 at 25 and frame 10 at
		// 100.
		accelX = 2.f*(endX-startX-velocityX*totalFrames)/(totalFrames*totalFrames);
		accelY = 2.f*(endY-startY-velocityY*totalFrames)/(totalFrames*totalFrames);
		jerkX = 0.f;
		jerkY = 0.f;
	}

	/**
	 * 更新移動後的座標
	 */
	private void updatePosition() {
		// Jerk is set to 0, so the cubic term adds nothing and the motion stays quadratic in the
		// frame number.
		double slopeX = (velocityXStep*currentFrame)
				+ (accelX/2.0)*(currentFrame*currentFrame)
				+ (jerkX/6.0)*(currentFrame*currentFrame*currentFrame);
		double slopeY = (velocityYStep*currentFrame)
				+ (accelY/2.0)*(currentFrame*currentFrame)
				+ (jerkY/6.0)*(currentFrame*currentFrame*currentFrame);
		
		// floor(x + 0.5) rounds to the nearest whole pixel, with halves going up.
		curX = (float)Math.floor((double)startX+slopeX + 0.5);
		curY = (float)Math.floor((double)startY+slopeY + 0.5);
	}
	
	/**
	 * 設定目前X座標
	 * @param tmp :X座標
	 */
	private void setCurX(float tmp) {
		curX = tmp;
	}
	
	/**
	 * 設定目前Y座標
	 * @param tmp :Y座標
	 */
	private void setCurY(float tmp) {
		curY = tmp;
	}

	/**
	 * 取得目前X座標
	 */
	public float getCurX() {
		return curX;
	}

	/**
	 * 取得目前Y座標
	 */
	public float getCurY() {
		return curY;
	}

	/**
	 * 移動
	 */
	public void move() {
		framesLeft--;
		if (framesLeft == 0) {
			// The start and end assignments below are overwritten by updatePosition in the same
			// call; at frame T that call computes the end point anyway, up to rounding.
			if (currentFrame > 0 && currentFrame <= totalFrames) {
				if (currentFrame == 1) {
					setCurX(startX);
					setCurY(startY);
					if (listener != null) {
						listener.onAnimationStart();
					}
				} else if (currentFrame == totalFrames) {
					setCurX(endX);
					setCurY(endY);
				}
				if (currentFrame >= 1) {
					updatePosition();
				}
			} else if (currentFrame > totalFrames) {
				if (listener != null) {
					listener.onAnimationFinish();
				}
			}
			currentFrame++;
			framesLeft = duration;
		}
	}
	
	public void setAnimationListener(AnimationListener listener) {
		this.listener = listener;
	}
}
