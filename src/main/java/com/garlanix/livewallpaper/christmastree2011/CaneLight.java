/*
 * Draws the cane-light bitmap swinging like a pendulum about a pivot at the middle of its bottom
 * edge. Each draw moves angle by angleStep degrees toward targetAngle, a random value between -3
 * and 3, and on reaching it picks a new target; swingReversed records which way the swing is
 * going. The matrix is rebuilt on every draw and reset afterwards.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class CaneLight extends Decoration {

	private boolean active = false;
	private boolean mirrored = false;
	private float angle = 0;
	private Matrix matrix;
	private Context context;
	private float targetAngle;
	private boolean swingReversed;
	private float angleStep;

	public CaneLight(Context context, Resource res, boolean mirrored) {
		this.mirrored = mirrored;
		this.context = context;
		bitmap = Resource.mCaneLight;
		matrix = new Matrix();
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		targetAngle = (float)(Math.random()*3);
		if (Math.random() < 0.5) {
			targetAngle = -targetAngle;
			swingReversed = true;
		} else {
			swingReversed = false;
		}
		// 0.1 * 40 / 60 is about 0.067 degrees per draw, so swinging from 0 to a target of 1.5
		// takes about 23 draws.
		angleStep = 0.1f * 40 / 60;
	}

	@Override
	public void draw(Canvas canvas) {
		if (mirrored) {
			// Scales x by -1, so the bitmap extends to the left of posX; that is why the pivot
			// below uses posX - width/2 for mirrored lights.
			float[] values = new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
			matrix.setValues(values);
		}
		matrix.postTranslate(posX, posY);
		// swing towards the target angle, then pick a new random target
		if (angle > targetAngle && swingReversed) {
			angle -= angleStep;
			swingReversed = true;
			if (angle <= targetAngle) {
				targetAngle = (float)(Math.random()*3);
				if (Math.random() < 0.5) {
					targetAngle = -targetAngle;
				}
				if (targetAngle < angle) {
					swingReversed = true;
				} else if (targetAngle > angle) {
					swingReversed = false;
				}
			}
		} else if (angle < targetAngle && !swingReversed) {
			angle += angleStep;
			swingReversed = false;
			if (angle >= targetAngle) {
				targetAngle = (float)(Math.random()*3);
				if (Math.random() < 0.5) {
					targetAngle = -targetAngle;
				}
				if (targetAngle < angle) {
					swingReversed = true;
				} else if (targetAngle > angle) {
					swingReversed = false;
				}
			}
		}
		
		matrix.postRotate(angle, mirrored ? posX - width/2.f : posX + width/2.f, posY + height);
		canvas.drawBitmap(bitmap, matrix, null);
		// Without the reset, the next frame's translate and rotate would stack onto this frame's.
		matrix.reset();
	}

}
