/*
 * Draws one tree light that pulses by shrinking to nothing and growing back around its centre, but
 * only while ChristmasTreeWallpaperService.mIsLightOn is set. The type constant picks which of
 * three static bitmaps it uses; setChangeRate sets how many draws half a pulse lasts and must be
 * given a positive value before the first draw.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Light extends Decoration {
	public static final int LARGE_LIGHT = 0;
	public static final int MID_LIGHT = 1;
	public static final int SMALL_LIGHT = 2;
	private float changeRate;	// 縮放變化率
	private int endAlpha;
	private int startAlpha;
	private int alphaSteps;
	private int lightType;
	private Resource resource;
	private boolean enabled = true;
	private Matrix matrix;
	private Paint paint;
	private Context context;
	private int frame;
	private float scale;
	private boolean growing;

	public Light(Context context, int lightType, Resource res) {		
		this.context = context;
		resource = res;
		matrix = new Matrix();
		paint = new Paint();
		frame = 0;
		this.lightType = lightType;
		switch (lightType) {
		case LARGE_LIGHT:
			bitmap = Resource.mLargeLight;
			break;
		case MID_LIGHT:
			bitmap = Resource.mMidLight;
			break;
		case SMALL_LIGHT:
			bitmap = Resource.mSmallLight;
			break;
		default:
			bitmap = null;
			break;
		}
		// An unknown type leaves bitmap null, so getWidth throws here.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		scale = 1f;
		growing = false;
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (ChristmasTreeWallpaperService.mIsLightOn) {
			/* 縮放改變 */
			if (growing) {
				// With changeRate 20 the scale moves 0.05 per draw: starting at 1 it reaches 0
				// after about 20 draws, is clamped, turns around, and a full pulse takes about 40
				// draws.
				scale += 1f / changeRate;
			} else {
				scale -= 1f / changeRate;
			}
			if (scale > 1.f) {
				scale = 1.f;
				growing = false;
			} else if (scale < 0.f) {
				scale = 0.f;
				growing = true;
			}

			matrix.postTranslate(posX, posY);
			matrix.postScale(scale, scale, 
					posX + width / 2.f,
					posY + height / 2.f);
			canvas.drawBitmap(bitmap, matrix, null);
			matrix.reset();
		}
	}

	public void setChangeRate(int changeRate) {
		this.changeRate = changeRate;
	}
	
	public void setMultiple(float multiple) {
		// Overwrites the current scale, so the next draw steps from this value.
		this.scale = multiple;
	}
	
	@Override
	public void setPosition(float posX, float posY) {
		this.posX = posX;
		this.posY = posY;
	}
	
	public void setStartAndEndAlpha(int startAlpha, int endAlpha, int alphaSteps) {
		this.startAlpha = startAlpha;
		this.endAlpha = endAlpha;
		this.alphaSteps = alphaSteps;
	}
}
