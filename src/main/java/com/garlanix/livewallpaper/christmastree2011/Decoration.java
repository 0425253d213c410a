/*
 * Base for drawn ornaments: subclasses load bitmap and size and draw at posX/posY, which
 * setPosition places and offset shifts horizontally.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class Decoration {
	Bitmap bitmap;
	protected int width, height;
	protected float posX, posY;
	
	public abstract void draw(Canvas canvas);

	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void offset(float dx) {
		posX += dx;
	}

	public void setPosition(float x, float y) {
		posX = x;
		posY = y;
	}
}
