/*
 * Holds a 2D position and can set either axis after multiplying it by the AspectScale factor.
 */
package com.velraria.animation3;

public class Vec2 {
	
	private float posX;   
	private float posY;

    public float getPosX() { return posX; }
    public void setPosX(float posX_) { posX = posX_; }
    
    public void setScaledX(float posX_, AspectScale scaling) { setPosX(scaling.applyScaleX(posX_)); }
    
    public float getPosY() { return posY; }
    public void setPosY(float posY_) { posY = posY_; }

    public void setScaledY(float posY_, AspectScale scaling) { setPosY(scaling.applyScaleY(posY_)); }
    
    public void setPosition(float posX_, float posY_) {
    	posX = posX_;
    	posY = posY_;
    }
    

    public Vec2()
    {
    	// setPosition is overridable, so in a Rect2 this call runs Rect2.setPosition and computes
    	// the edges while width and height are still zero.
    	setPosition(0, 0);
    }

}
