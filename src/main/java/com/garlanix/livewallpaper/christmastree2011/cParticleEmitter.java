/*
 * Runs a pool of bitmap particles configured from a flat float array. init() copies the array into
 * fields, sets the origin, spread and gravity, and empties the pool, so it must run before
 * update() or rendering. update() spawns particles at count divided by base life per tick until
 * the pool is full, then moves and fades each one. A particle is replaced once its life ends or it
 * falls below the bottom edge.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class cParticleEmitter
{
	
	private int particleCount; 
	private int[] startAlphaBase;
	private int[] startAlphaRange;
	private int[] endAlphaBase;
	private int[] endAlphaRange;
	private float sizeBase;
	private float sizeRange;
	private float sizeEnd;
	private float spawnInterval;
	private int spawnAccumulator;
	private int index;
	private RandomPosition origin;
	private RandomPosition spread;
	private float lifeBase;
	private float lifeRange;
	private float speedBase;
	private float speedRange;
	private float angleBase;
	private float angleRange;
	private RandomPosition gravity;
	private List particles = new ArrayList();
	boolean active = true;
	public RandomPosition vector = new RandomPosition(0,0);
	private Random random = new Random();
	
	private float[] params;
	private Bitmap texture;
	private float width, height;
	private Particle lastParticle;
	
	private float originX;
	private float originY;
	private String [] blendModes = {"screen", "lighter", "darker", "xor"};
	
	public cParticleEmitter(float w, float h)
	{
		this.width = w;
		this.height = h;
	}
	
	public cParticleEmitter(float w, float h, Bitmap especialTexture)
	{
		texture = especialTexture;
		this.width = w;
		this.height = h;

	}
	/**
	 * Maps params[14] as follows: 1 gives SCREEN, 2 gives LIGHTEN, 3 gives XOR, and anything else
	 * gives DARKEN, with out-of-range values first clamped to 0. Snow passes 2, so flakes use
	 * LIGHTEN.
	 */
	private PorterDuff.Mode toBlendMode(int mode)
	{
		if (mode < 0 || mode >= blendModes.length) mode = 0;
		if (mode ==1) 		return 	PorterDuff.Mode.SCREEN;   
		else if (mode == 2) return	PorterDuff.Mode.LIGHTEN;  
		else if (mode ==3) 	return PorterDuff.Mode.XOR;
		else 				return PorterDuff.Mode.DARKEN;
	}
	
	public Particle addParticle()
	{
		lastParticle = new Particle();
		initParticle(lastParticle);
		return lastParticle;
	}
	/**
	 * spawnInterval is particles per tick of base life; the default snow settings give 200 / 300 =
	 * 0.667.
	 */
	public void init(float [] params, float x, float y)
	{
		particles.clear();
		this.params = params;
		originX = x;
		originY = y;
		setProperties();
		spawnInterval = (float) (particleCount / lifeBase);
		spawnAccumulator = 0;
	}
	public void initParticle (Particle particle)
	{
		// With Snow's settings on a 480 px wide screen, x lands anywhere from 0 to 480. y lands
		// between -12.8 and -76.8, just above the top edge.
		particle.position = new RandomPosition(origin.x + spread.x * this.randm1To1(), origin.y - spread.y * (random.nextFloat()+0.2f));
		// Angle is angleBase ± angleRange degrees converted to radians; 270 ± 360 allows any
		// direction.
		float a = (float) ((angleBase + angleRange * randm1To1())* (Math.PI/180));
		RandomPosition d = new RandomPosition((float)Math.cos(a), (float)Math.sin(a));
		d.scale(speedBase + speedRange * random.nextFloat());
		// addVectors adds gravity into d and returns d, so the velocity is the random direction
		// plus gravity and stays fixed for the particle's life.
		particle.velocity = vector.addVectors(d,gravity);
		particle.size = sizeBase + sizeRange * random.nextFloat();
		particle.size = particle.size < 0? 0: particle.size;
		particle.lifeRemaining = (lifeBase+lifeRange * randm1To1());
		float startAlpha = startAlphaBase[3] + startAlphaRange[3] * randm1To1();
		float endAlpha = endAlphaBase[3] + endAlphaRange[3] * randm1To1();
		// Only the alpha channel (index 3) is used. Example: start 255, end 50 and life 300 give a
		// step of about -0.683 per tick.
		float alphaStep = (endAlpha - startAlpha) / particle.lifeRemaining; // per frame
		if(sizeEnd != 0)
		{
			// Runs only when sizeEnd is nonzero; Snow passes 0, so its flakes keep their spawn
			// size.
			particle.sizeStep = (sizeEnd-particle.size)*2/particle.lifeRemaining;
		}
		particle.alphaAccum = startAlpha;
		particle.alphaStep = alphaStep;		
	}

	public float randm1To1()
	{
	    return ((float)(Math.random() * 2 - 1));
	}
	public void renderParticle(Canvas canvas, Paint paint, Particle particle, String b)
	{
		int size = (int) particle.renderSize;
		float x = particle.position.x ;
		float y = particle.position.y;
		paint.setXfermode(new PorterDuffXfermode(this.toBlendMode((int) params[14])));
		// The position is the bitmap's top-left corner, and the texture is stretched to a
		// renderSize square, truncated to int.
		RectF rectf = new RectF(x,y,x+size,y+size);
		paint.setAlpha((int)particle.alpha);
		canvas.drawBitmap(texture,null,rectf,paint);
	}	

	public void renderParticles(Canvas canvas, Paint paint,String b)
	{
		for (int i =0;i< particles.size();i++)
		{
			renderParticle(canvas,paint,(Particle)particles.get(i),b);
		}
	}
	
	public void setPosition(float x, float y)
	{
		origin = new RandomPosition(x,y);
	}
	
	public void setProperties(){
		
			this.particleCount = (int) this.params[0];
			this.sizeBase = this.params[1];
			this.sizeRange = this.params[2];	
			this.origin = new RandomPosition(this.originX, this.originY);
			this.spread = new RandomPosition(this.params[6], this.params[7]);
			this.lifeBase = this.params[3];
			this.lifeRange = this.params[15];
			this.speedBase = this.params[8];
			this.speedRange = this.params[9];
			this.angleBase = this.params[10];
			this.angleRange = this.params[11];
			this.gravity = new RandomPosition(this.params[12], this.params[13]);
			this.startAlphaBase = new int[]{(int) this.params[16],(int) this.params[17],(int) this.params[18],(int) this.params[19]};
			this.startAlphaRange = new int[]{(int) this.params[20],(int) this.params[21],(int) this.params[22],(int) this.params[23]};
			this.endAlphaBase = new int[]{(int) this.params[24],(int) this.params[25],(int) this.params[26],(int) this.params[27]};
			this.endAlphaRange = new int[]{(int) this.params[28],(int) this.params[29],(int) this.params[30],(int) this.params[31]};
			this.sizeEnd = this.params[32];	
		
	}
	float elapsedTime = 0;
	int stopAt = -1;
	/**
	 * Clears elapsed time, the stop time and spawnInterval while leaving particles and active
	 * untouched. No new particle spawns until init() sets a fresh interval.
	 */
	public void stopParticleEmitter(){
		active = true;
		elapsedTime = 0;
		stopAt = -1;
		spawnInterval = 0;
		spawnAccumulator = 0;
		index = 0;
	}
	
	public void update(float elapsedTime)
	{
		if (active && spawnInterval > 0){
			// Example with 200 particles and base life 300: spawnStep is 1.5. Because the
			// accumulator is an int, one tick leaves it at 1 with no spawn, and the next tick
			// raises it to 2, which spawns a particle and drops it back to 0. The result is one
			// particle every two ticks.
			float spawnStep = 1/spawnInterval;
			spawnAccumulator = (int) (spawnAccumulator+elapsedTime);
			while(particles.size() < particleCount && spawnAccumulator > spawnStep)
			{
				particles.add(addParticle());
				spawnAccumulator = (int) (spawnAccumulator-spawnStep);
			}
			
			this.elapsedTime += elapsedTime;
			if(stopAt != -1 && stopAt < this.elapsedTime)
				stopParticleEmitter();
		}
		index = 0;
		while(index<particles.size())
		{
			Particle particle = (Particle)particles.get(index);
			if(particle.lifeRemaining > 0 )
			{
				// particles that left the bottom of the screen are replaced by new ones
				if(particle.position.y - particle.size > height)
				{
					// The removal shifts the next particle into this slot, so index is not
					// advanced, and the replacement appended at the end is visited later in this
					// same pass.
					particles.remove(index);
					particles.add(addParticle());
				}
				else
				{
					particle.position.add(particle.velocity);
					// Life, fade and size change with elapsedTime, but the position moves by one
					// whole velocity per call regardless of it.
					particle.lifeRemaining = particle.lifeRemaining - elapsedTime;
					particle.alphaAccum += elapsedTime*particle.alphaStep;
					particle.alpha = particle.alphaAccum;
					
					if(sizeEnd !=0)
					{
						float s = particle.size + elapsedTime*particle.sizeStep;
						particle.size = s;
						if(!(s < sizeEnd)) s=sizeEnd;
							particle.renderSize = s;
					}
					else particle.renderSize = particle.size;
					index++;
				}				
			}
			else
			{
				// The replacement keeps the pool size unchanged, so a full pool stays full.
				particles.remove(index);
				particles.add(addParticle());
			}
		}	

	}
}
