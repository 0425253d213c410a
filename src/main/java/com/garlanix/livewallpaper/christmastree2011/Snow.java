/*
 * Builds the falling-snow effect on top of cParticleEmitter. It scales the settings to the screen,
 * packs them into the emitter's flat parameter array, and on each draw advances the emitter by one
 * tick and renders it. Every setter stores one value and calls init(), which discards all live
 * flakes and restarts spawning.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public class Snow 
{
	private int maxParticles = 200;
	private float particleSize = 15;
	private float particleSizeRange = 13;
	private float sizeEnd = 10;
	private float spareValue = 10;
	private float lifeBase = 300;
	private float lifeRange = 180;
	private float speed = 2;
	private float speedRange = 2.5f;
	private float angleBase = 270;
	private float angleRange = 360;
	private float accelX =-2;
	private float accelY = 8;
	public static float PosX;
	public static float PosY;
	private float startX;
	private float startY;
	private cParticleEmitter emitter;
	private float[] params;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG );
	private float screenWidth;
	private float screenHeight;
	private float minDimension;
	private float extra = 0;
	public RandomPosition positionRandom;
	
	public Snow(Context context,Bitmap texture)
	{


			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			this.screenWidth =dm.widthPixels;
			this.screenHeight = dm.heightPixels;			
			
			// The smaller side drives the scaling below, so portrait and landscape scale
			// alike.
			minDimension = screenWidth<screenHeight?screenWidth:screenHeight;

			// Static origin shared by all Snow instances, at the top centre of the screen; init()
			// reads it on every rebuild.
			PosX = (float) (screenWidth* 0.5);
			PosY = 0;
			startX = (float) (screenWidth* 0.5);
			startY = 64;
			
			emitter = new cParticleEmitter(this.screenWidth, this.screenHeight, texture);
		// scale the particle settings down on screens smaller than 480 px
		if (minDimension < 480) {
			// Example: a 320 px short side gives factor 0.667, so particleSize 15 becomes 10,
			// lifeBase 300 becomes 200 and accelY 8 becomes about 5.33.
			float factor = minDimension / 480;
			particleSize *= factor;
		    particleSizeRange *=factor;
		    extra *= factor;
		    lifeBase *= factor;
		    lifeRange *= factor;
		    speed *= factor;
		    speedRange *= factor;	
		    accelX *= factor;
		    accelY *= factor;
		}
		init();
	}	

	public void draw(Canvas canvas)
	{
		emitter.update(1.0f);
		emitter.renderParticles(canvas, paint, "snow");		
	}
	
	public void init()
	{
		// Positions matter. startX and startY in slots 6 and 7 become the spawn spread, 2f in slot
		// 14 selects the blend mode, slots 19, 23, 27 and 31 give a start alpha of 255 and an end
		// alpha of 50, and extra in the last slot is the end size.
		params = new float[]{maxParticles,particleSize,particleSizeRange,lifeBase,sizeEnd,spareValue,
				startX,startY,speed,speedRange,angleBase,angleRange,accelX,accelY,2f,lifeRange,
				255f,255f,255f,255f,0f,
				0f,0f,0f,255f,255f,
				255f,50f,0f,0f,0f,
				0f,extra
				};		
		
		// This call must come before emitter.init: it zeroes spawnInterval, which init then
		// recomputes, so the reverse order would leave spawning switched off.
		emitter.stopParticleEmitter();

		emitter.init(params, PosX, PosY);
		
		
	}
	
	public void setMaxParticles(int num){
		this.maxParticles = num;
		this.init();
	}
	
	public void setSize(float num)
	{
		this.particleSize = num;
		this.init();		
	}
	
	public void setSizeRandom(float num)
	{
		this.particleSizeRange = num;
		this.init();		
	}
	public void setSpeed(float num){
		this.speed = num;
		this.init();		
	}
	public void setX_Acceleration(float num){
		this.accelX = num;
		this.init();		
	}
	public void setY_Acceleration(float num)
	{
		this.accelY = num;
		this.init();		
	}
	
}
