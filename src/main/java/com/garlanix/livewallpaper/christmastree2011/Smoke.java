/*
 * Wraps a cParticleEmitter that renders the given image as rising smoke. The constructor scales
 * sizes, timings, opacity and motion down for small screens, then starts the emitter. init
 * rebuilds the parameter array and restarts emission, and each setter calls it. draw advances and
 * renders the particles only while the service's smoke flag is set.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public class Smoke {
    private float accelerationX;
    private float accelerationY;
    private float gravity;
    public RandomPosition positionRandom;
    private float posX;
    private float posY;
    private float colorScale = 1.0f;
    private float spread = 90.0f;
    private cParticleEmitter emitter = null;
    private float velocityY = 60.0f;
    private float opacity = 0.6f;
    private float velocityX = 0.0f;
    private float scale = 1.0f;
    private int particleCount = 100;
    private float startSize = 15.0f;
    private float sizeVariance = 10.0f;
    private float endSize = 40.0f;
    private float lifeTime = 150.0f;
    private float fadeTime = 70.0f;
    private float rotation = 0.0f;
    private float rotationSpeed = 0.0f;
    private int particleType = 0;
    private float[] particleParams = null;
    private int particleLimit = 50;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint paint = new Paint(1);
    private float screenWidth;
    private float screenHeight;
    private float minScreenSize;

    public Smoke(Context context, Bitmap img) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.minScreenSize = this.screenWidth <= this.screenHeight ? this.screenWidth : this.screenHeight;
        this.emitter = new cParticleEmitter(this.screenWidth, this.screenHeight, img);
        this.gravity = 15.0f;
        this.accelerationX = 0.2f;
        this.accelerationY = -3.0f;
        // Only screens whose shorter side is under 480 pixels are scaled; for example, 320 gives a
        // scale of 0.667, so startSize 15 becomes 10 and endSize 40 about 26.7. Particle count and
        // limit are not scaled.
        if (this.minScreenSize < 480.0f) {
            this.scale = this.minScreenSize / 480.0f;
            this.startSize *= this.scale;
            this.sizeVariance *= this.scale;
            this.endSize *= this.scale;
            this.lifeTime *= this.scale;
            this.fadeTime *= this.scale;
            this.opacity *= this.scale;
            this.colorScale *= this.scale;
            this.accelerationX *= this.scale;
            this.accelerationY *= this.scale;
            this.velocityX *= this.scale;
            this.velocityY *= this.scale;
        }
        init();
    }

    public void draw(Canvas canvas) {
        if (ChristmasTreeWallpaperService.mIsSmokeOn) {
            // The step is fixed at 1.5 per draw call, so the smoke's speed follows the frame rate.
            this.emitter.update(1.5f);
            this.emitter.renderParticles(canvas, this.paint, "smoke");
        }
    }

    public void init() {
        // Values are passed by position, so their order must match what cParticleEmitter.init
        // reads. A field change has no effect until init runs again.
        this.particleParams = new float[]{this.particleCount, this.startSize, this.sizeVariance, this.lifeTime, this.rotation, this.rotationSpeed, this.velocityX, this.velocityY, this.opacity, this.colorScale, this.spread, this.gravity, this.accelerationX, this.accelerationY, 2.0f, this.fadeTime, 0.0f, 0.0f, 0.0f, this.particleType, 0.0f, 0.0f, 0.0f, 0.0f, 150.0f, 150.0f, 150.0f, this.particleLimit, 0.0f, 0.0f, 0.0f, 0.0f, this.endSize};
        this.emitter.stopParticleEmitter();
        this.emitter.init(this.particleParams, this.posX, this.posY);
    }

    /**
     * Like the acceleration setters, this restarts the emitter at the new position.
     */
    public void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
        init();
    }

    public void setX_Acceleration(float xAcc) {
        this.accelerationX = xAcc;
        init();
    }

    public void setY_Acceleration(float yAcc) {
        this.accelerationY = yAcc;
        init();
    }
}
