/*
 * Axis-aligned rectangle stored as a centre inherited from Vec2 plus a width and height, with its
 * four edges cached. Every setter that changes the centre or the size recomputes the edges.
 * hitTest checks a point against an optionally enlarged box and records where the point landed.
 */
package com.velraria.animation3;

public class Rect2 extends Vec2 {
			
	private float width;
	private  float height;
	private float left;
	private float right;
	private float bottom;
	private float top;
	private float hitU;
	private float hitV;
	
	public Rect2()
	{
		super.setPosition(0, 0);
		setSize(1, 1);
	}

    /**
     * A centre of (0, 0) with size 1 by 1 gives left -0.5, right 0.5, bottom -0.5 and top 0.5.
     */
    private void updateBounds()
    {
    	left = getPosX() - width * 0.5f;
    	right = left + width;
    	bottom = getPosY() - height * 0.5f;
    	top = bottom + height;
    }
    
    public float getWidth() { return width; }
	public void setWidth(float width_) {
		width = width_;
		updateBounds();
	}
	
	public float getHeight() { return height; }
	public void setHeight(float height_) {
		 height = height_;
		 updateBounds();
	}
	
	public void setPosX(float posX_)  
	{ 
		super.setPosX(posX_);
    	updateBounds();
	}
		
    public void setPosY(float posY_) 
    { 
    	super.setPosY(posY_);
    	updateBounds();
    }
    
    public void setPosition(float posX_, float posY_)
    {
    	super.setPosition(posX_, posY_);
    	updateBounds();
    }
    
    public void setSize(float width_, float height_)
    {
    	width = width_;
    	height = height_;    	
    	updateBounds();
    }	
       
    /**
     * Sets center and size from edges that are scaled by the aspect scale.
     * @param leftPercent left edge
     * @param rightPercent right edge
     * @param bottomPercent bottom edge
     * @param topPercent top edge
     * @param scaling the aspect scale applied to the edges
     */
    public void setBounds(float leftPercent, float rightPercent, float bottomPercent, float topPercent, AspectScale scaling )
    {
    	float left_ = scaling.applyScaleX(leftPercent);
    	float right_ = scaling.applyScaleX(rightPercent);
    	float bottom_ = scaling.applyScaleY(bottomPercent);
    	float top_ = scaling.applyScaleY(topPercent);

    	// With scaleX 1.5, edges of -1 and 1 become -1.5 and 1.5, giving centre 0 and width 3.
    	// super.setPosition is used so the edges are computed once, after the size is stored.
    	float centerX = left_ + (right_ - left_) * 0.5f;
    	float centerY = bottom_ + (top_ - bottom_) * 0.5f;
    	float sizeX =  right_ - left_;
    	float sizeY =  top_ - bottom_;

    	super.setPosition(centerX, centerY);
    	width = sizeX;
    	height = sizeY;    	
    	updateBounds();
    }
    
    public void setScaledX(float posX_, AspectScale scaling) 
    { 
    	super.setScaledX(posX_, scaling);
    	updateBounds();
    }
    
    public void setScaledY(float posY_, AspectScale scaling)
    { 
    	super.setScaledY(posY_, scaling);
    	updateBounds();
    }
    
    public float getHitV() { return hitV; }
    public float getHitU() { return hitU; }
    
    /**
     * fudge is a percentage of the size added on every side, divided by fudgeScale unless that is
     * 0 or 1. Fudge 10, fudgeScale 2 and width 2 widen each side by 0.1. horizontal replaces the
     * enlarged bottom with noFudgeY. The test includes the left and bottom edges but excludes the
     * right and top ones.
     */
    public boolean hitTest(Vec2 input, int fudge, float fudgeScale, boolean horizontal, float noFudgeY)
    {
    	float fudgeAmount = ((float)fudge / 100f);
    	if (fudgeScale != 0 && fudgeScale != 1f) fudgeAmount *= 1f / fudgeScale;
    	float f1 = (width * fudgeAmount); 
    	float f2 = (height * fudgeAmount); 
    	float b = bottom - f2;
    	float t = top + f2;
    	
    	if (horizontal) b = noFudgeY;
    	    	
    	if (input.getPosX() >= (left - f1) && 
    		input.getPosX() < (right + f1) && 
    		input.getPosY() >= b &&  // bottom
    		input.getPosY() < t)  //top
    	{ 
    		// hitU and hitV are the point's fractions across the enlarged box, measured from the
    		// enlarged bottom even when horizontal moved b.
    		hitU = (input.getPosX() - (left - f1)) / ((right + f1) - (left - f1));
    		hitV = (input.getPosY() - (bottom - f2)) / ((top + f2) - (bottom - f2));
    		return true; 
    	}
    	return false;
    }
    
	
}
