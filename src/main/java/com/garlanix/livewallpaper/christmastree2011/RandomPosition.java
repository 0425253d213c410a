/*
 * Mutable 2D float vector for particle positions, velocities and gravity; its operations change
 * their operands in place.
 */
package com.garlanix.livewallpaper.christmastree2011;

class RandomPosition {
	
	  public RandomPosition(float i, float j){

	        x = i;
	        y = j;
	    }

	    /**
	     * Mutates v1 and returns it; the receiver itself is left unchanged.
	     */
	    public RandomPosition addVectors(RandomPosition v1, RandomPosition v2){
	        v1.x += v2.x;
	        v1.y += v2.y;
	        return v1;
	    }
	    
	    public void scale(float f){
	        x *= f;
	        y *= f;
	    }
	    
	    public void add(RandomPosition v){
	        x += v.x;
	        y += v.y;
	    }	    
	    
	    public float x;
	    public float y;

}
