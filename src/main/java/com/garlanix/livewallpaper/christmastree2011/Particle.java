/*
 * Mutable per-particle state that cParticleEmitter creates, advances each tick and draws.
 */
package com.garlanix.livewallpaper.christmastree2011;

class Particle {
    public RandomPosition position;
    public RandomPosition velocity;
    float lifeRemaining;
	float size; 
	float alpha; 
	float alphaAccum; 
	float alphaStep; 
	float sizeStep;
	float renderSize;	
}
