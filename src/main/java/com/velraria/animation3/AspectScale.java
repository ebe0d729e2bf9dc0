/*
 * Turns a window size into scale factors that stretch a unit square across the screen. The shorter
 * side keeps scale 1, and the longer side gets the ratio of the longer side to the shorter one;
 * the edge and unit getters read those factors. The first resize sets them up. After that, a
 * different size is only stored as pending, and reset makes the next resize set the factors up
 * again.
 */
package com.velraria.animation3;

public class AspectScale {

	private float scaleX;
	private float scaleY;	
	private float aspect;
	private int refWidth;
	private int refHeight;
		
	private float prevScaleX;
	private float prevScaleY;
	private float prevAspect;
	private int prevWidth;
	private int prevHeight;
	
	private int pendingWidth;
	private int pendingHeight;
	
	private boolean initialized;
	private boolean wide;
	private boolean tall;
	private boolean resizePending;
	private boolean stale;
	

	public AspectScale()
	{
		reset();
	}

    /**
     * Scales a length by half the horizontal span between the left and right edges.
     * @param length the length to scale
     * @return the scaled length
     */
	public float fractionOfWidth(float length)
	{
		return length / 2f * (getRightEdge() - getLeftEdge());
	}

	/**
	 * Leaves x unchanged while scaleX is zero, as it is before the first resize.
	 */
	public float unscaleX(float x) 
	{
		if (scaleX != 0.0f) return (x / scaleX);
		return x;
	}
	
	public float unscaleY(float y) 
	{
		if (scaleY != 0.0f) return (y / scaleY);
		return y;
	}
	
	public float getAspect() { return aspect; }
	public boolean getWide() { return wide; }
	public boolean getTall() { return tall; }

	/**
	 * 1920 by 1080 gives an aspect of about 1.78, so scaleX is 1.78 and scaleY is 1. 600 by 800
	 * gives 0.75, so scaleX is 1 and scaleY is about 1.33. A square window counts as tall, with
	 * both scales at 1.
	 */
	private void initialize(int windowWidth, int windowHeight)
	{
		initialized = true;
		refWidth = windowWidth;
		refHeight = windowHeight;
		aspect = (float)windowWidth / (float)windowHeight;
		if (aspect > 1f)
		{
			wide = true;
			tall = false;
			scaleX = 1f;
			scaleX *= aspect;
			scaleY = 1f;
		}
		else 
		{
			wide = false;
			tall = true;
			scaleX = 1f;
			scaleY = 1f;
			scaleY /= aspect;
		}
	}
	
	private void saveState()
	{
		prevScaleX = scaleX;
		prevScaleY = scaleY;
		prevAspect = aspect;
		prevWidth = refWidth;
		prevHeight = refHeight;
	}
	
	public void reset()
	{
		initialized = false;
		wide = false;
		tall = false;
		resizePending = false;
		stale = false;
	}
	
	public void resize(int newWindowWidth, int newWindowHeight)
	{
		if (initialized)
		{
			if (newWindowWidth != refWidth || newWindowHeight != refHeight)
			{
				resizePending = true;
				pendingWidth  = newWindowWidth;
				pendingHeight = newWindowHeight;
			}
		}
		else
		{
			resizePending = false;
			stale = false;
			initialize(newWindowWidth, newWindowHeight);
			saveState();
		}
	}
	
	public float applyScaleX(float x) { return x * scaleX; }
	public float applyScaleY(float y) { return y * scaleY; }	
	public float getLeftEdge() { return -scaleX; }
	public float getRightEdge() { return scaleX; }
	public float getBottomEdge() { return -scaleY; }
	public float getTopEdge() { return scaleY; }
	public float getWidthUnits() { return scaleX * 2f; }
	public float getHeightUnits() { return scaleY * 2f; }
	/** One unit of height in screen units. */
	public float dropY() { return applyScaleY(1f); }

}
