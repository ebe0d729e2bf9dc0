/*
 * Holds a 2D camera whose zoom, position, rotation and RGBA colour can be set at once or eased
 * over time, and turns them into a 4x4 transform. Each tween call starts an animator and sets its
 * mode to 1; a spin sets the rotation mode to 2. updateTweens advances every animator whose mode
 * is nonzero and returns the mode to 0 once it stops. updateMatrices then rebuilds the combined
 * matrix and its flat copy. Every change sets the dirty flag, which stays set until the caller
 * clears it.
 */
package com.velraria.animation3;

import com.velraria.easing.Motion;
import com.velraria.easing.Rotation;
import com.velraria.easing.Slider;
import com.velraria.easing.Tween;
import com.velraria.math.Matrix4;
import com.velraria.math.Transforms;
import com.velraria.math.Vector4;

public class Camera {
	
	
	
	Slider zoom;
	Motion origin;
	Motion position;
	Rotation rotation;	
	Tween alpha;
	Tween red;
	Tween green;
	Tween blue;
	
	Vector4 offset;
	
	Matrix4 combined;
	Matrix4 tmpA;
	Matrix4 tmpB;
	
	/**
	 * Flat copy of combined, refilled row by row each time updateMatrices runs.
	 */
	public float[] matrix;
	
	Matrix4 originMatrix;
	Matrix4 translationMatrix;
	Matrix4 rotationMatrix;
	Matrix4 frameMatrix;
	Matrix4 scaleMatrix;
	
	Vector4 scratchVec;
	Vector4 scratchVec2;
	
	/**
	 * Mode 0 means idle; a nonzero mode makes updateTweens advance that animator and mark the
	 * camera dirty on every call.
	 */
	int positionMode;
	int zoomMode;
	int rotationMode;
	int colorMode;
	
	boolean dirty;
	
	public Camera()
	{
		zoom = new Slider(true, 1f);
		offset = new Vector4(0f, 0f, 0f);
		position = new Motion(true, 0f, 0f);
		rotation = new Rotation(true, 0f);
		alpha = new Tween(true, 1f);
		red   = new Tween(true, 1f);
		green = new Tween(true, 1f);
		blue  = new Tween(true, 1f);
		origin = new Motion(true, 0f, 0f);
		
		tmpA = new Matrix4();
		tmpB = new Matrix4();
		combined = new Matrix4();

		matrix = new float[16];
		
		originMatrix = new Matrix4();
		translationMatrix = new Matrix4();
		rotationMatrix = new Matrix4();
		frameMatrix = new Matrix4();
		scaleMatrix = new Matrix4();
		
		scratchVec  = new Vector4();
		scratchVec2  = new Vector4();
		
		reset();
	}
	
	/**
	 * Reads combined with 1-based row and column indices, so matrix[0..3] holds row 1 and
	 * matrix[12..15] holds row 4.
	 */
	private void buildMatrix()
	{
		int i = 0;
		// Copy the combined matrix row by row into the flat array
		for (int row = 1; row <= 4; ++row)
		{			
			for (int col = 1; col <= 4; ++col)
			{
				matrix[i] = combined.get(row, col);
				i++;				
			}		
		}
	}
	
	private boolean isZero(int state) { return (state == 0); }
	private boolean isOne(int state) { return (state == 1); }
	private boolean isTwo(int state) { return (state == 2); }
	private boolean isThree(int state) { return (state == 3); }
	
	public boolean isPositionStateZero() { return isZero(positionMode); }
	public boolean isPositionStateOne() { return isOne(positionMode); }
	public boolean isPositionStateTwo() { return isTwo(positionMode); }
	public boolean isPositionStateThree() { return isThree(positionMode); }
	
	public boolean isRotationStateZero() { return isZero(rotationMode); }
	public boolean isRotationStateOne() { return isOne(rotationMode); }
	public boolean isRotationStateTwo() { return isTwo(rotationMode); }
	public boolean isRotationStateThree() { return isThree(rotationMode); }
	
	public boolean isZoomStateZero() { return isZero(zoomMode); }
	public boolean isZoomStateOne() { return isOne(zoomMode); }
	public boolean isZoomStateTwo() { return isTwo(zoomMode); }
	public boolean isZoomStateThree() { return isThree(zoomMode); }
	
	public boolean isColorStateZero() { return isZero(colorMode); }
	public boolean isColorStateOne() { return isOne(colorMode); }
	public boolean isColorStateTwo() { return isTwo(colorMode); }
	public boolean isColorStateThree() { return isThree(colorMode); }

	
	public void resetPosition()
	{
		if (!isPositionStateZero())
		{
			position.commit();
			positionMode = 0;
			setDirty();
		}
	}
	
	public void resetZoom()
	{
		if (!isZoomStateZero())
		{
			zoom.settle();
			zoomMode = 0;
			setDirty();
		}
	}
	
	public void resetRotation()
	{
		if (!isRotationStateZero())
		{
			rotation.stop();
			rotation.stopSpin();
			rotationMode = 0;
			setDirty();
		}
	}
	
	/**
	 * Stops a colour tween by resetting each channel to its current value, which freezes the
	 * colour where it is.
	 */
	public void resetColor()
	{
		if (!isColorStateZero())
		{
			red.reset(red.getCurrentValue());
			green.reset(green.getCurrentValue());
			blue.reset(blue.getCurrentValue());
			alpha.reset(alpha.getCurrentValue());		
			colorMode = 0;
			setDirty();
		}
	}
	
	public void updateTweens(int elapsedMillis, float offsetX, float offsetY)
	{
		// Only a changed offset marks the camera dirty; the offset is added to the position in the
		// translation matrix and in getX and getY.
		if (offsetX != offset.getX() || offsetY != offset.getY())
		{
			setDirty();
			offset.setXYZ(offsetX, offsetY, 0);
		}
		
		if (!isPositionStateZero())
		{			
			setDirty();
			position.advance(elapsedMillis);
			// Modes one to three all drop back to 0 once the animator reports it is no longer
			// running.
			if (!position.isRunning()) 
			{
				if (isPositionStateThree()) positionMode = 0;
				else if (isPositionStateTwo()) positionMode = 0;
				else if (isPositionStateOne()) positionMode = 0;
			}
		}
		
		if (!isZoomStateZero())
		{			
			setDirty();
			zoom.advance(elapsedMillis);
			if (!zoom.isRunning()) 
			{
				if (isZoomStateThree()) zoomMode = 0;
				else if (isZoomStateTwo()) zoomMode = 0;
				else if (isZoomStateOne()) zoomMode = 0;
			}
		}
		
		if (!isRotationStateZero())
		{			
			setDirty();
			rotation.advance(elapsedMillis);			
			if (!rotation.isRunning()) 
			{
				if (isRotationStateThree()) rotationMode = 0;
				else if (isRotationStateTwo()) rotationMode = 0; 
				else if (isRotationStateOne()) rotationMode = 0;
			}
		}
		
		// red, green, blue and alpha are advanced together; the mode ends when all have stopped
		if (!isColorStateZero())
		{			
			setDirty();
			red.advance(elapsedMillis);
			green.advance(elapsedMillis);
			blue.advance(elapsedMillis);
			alpha.advance(elapsedMillis);
			if (!red.isRunning() && !green.isRunning() && !blue.isRunning() && !alpha.isRunning()) 
			{
				if (isColorStateThree()) colorMode = 0;
				else if (isColorStateTwo()) colorMode = 0;
				else if (isColorStateOne()) colorMode = 0;
			}
		}
	}

	/**
	 * Every matrix starts from identity on each call, so no earlier state carries over.
	 */
	public void updateMatrices(int frameKind, int frameId, float basicScale, float aspect)
	{		
		originMatrix.setIdentity();
		translationMatrix.setIdentity();
		frameMatrix.setIdentity();
		scaleMatrix.setIdentity();
		rotationMatrix.setIdentity();
		
		originMatrix.translate(origin.getCurrentX(), origin.getCurrentY(), 0f);
		frameMatrix.scale(AnimationPlayer.frameWidth(frameKind, frameId), AnimationPlayer.frameHeight(frameKind, frameId), 1f);		
		
		// Undoes the screen stretch on the longer axis: with aspect 2, zoom 1 and basicScale 1,
		// the scale is 0.5 by 1; with aspect 0.5, it is 1 by 0.5.
		if (aspect > 1f)
		{
			scaleMatrix.scale(zoom.getCurrentValue() * basicScale / aspect, zoom.getCurrentValue() * basicScale, 1f);
		}
		else
		{
			scaleMatrix.scale(zoom.getCurrentValue() * basicScale, zoom.getCurrentValue() * basicScale * aspect, 1f);			
		}
		
		rotationMatrix.rotateZ(rotation.getAngle());			
		translationMatrix.translate(position.getCurrentX() + offset.getX(), position.getCurrentY() + offset.getY(), 0f);
		
		/** Combine origin, frame size, rotation, scale and translation into one matrix */
		
		Transforms.multiply(tmpA, originMatrix, frameMatrix);
		// tmpA and tmpB take turns as the destination, so no multiply writes into a matrix it is
		// still reading; matrix products do not commute, so reordering the factors changes the
		// transform.
		Transforms.multiply(tmpB, tmpA, rotationMatrix);
		Transforms.multiply(tmpA, tmpB, scaleMatrix);
		Transforms.multiply(combined, tmpA, translationMatrix);
		
		buildMatrix();
	}

	/**
	 * Uses the matrix from the last updateMatrices call, so it reflects tween state only as of
	 * that call; it always returns true.
	 */
	public boolean transformVector(Vector4 target, Vector4 source)
	{
		Transforms.transformVector(target, source, combined, false);
		return true;
	}

	/**
	 * Goes through the setters, so every mode returns to 0 and the camera is marked dirty.
	 */
	public void reset()
	{
		setOrigin(0f, 0f);
		setZoom(1f);
		setRotation(0f);
		setPosition(0f, 0f);
		setColor(1f, 1f, 1f, 1f);
		resetOffset();
	}
	
	public void setZoom(float value)
	{
		zoom.settle();
		zoom.enable();
		zoom.setValue(value);
		zoomMode = 0;
		setDirty();
	}
	
	public float getZoom()
	{
		return zoom.getCurrentValue();
	}
	
	public void setPosition(float x, float y)
	{
		position.initialize(true, x, y);
		positionMode = 0;
		setDirty();
	}
	
	/**
	 * Moves the position with moveTo using unscaled coordinates but leaves positionMode unchanged.
	 * By contrast, setPositionUnscaled reinitializes the position and sets the mode to 0.
	 */
	public void setPositionScaled(float x, float y, AspectScale scaling)
	{		
		position.moveTo(scaling.unscaleX(x), scaling.unscaleY(y));
		setDirty();
	}
	
	public void setPositionUnscaled(float x, float y, AspectScale scaling)
	{
		position.initialize(true, scaling.unscaleX(x), scaling.unscaleY(y));
		positionMode = 0;
		setDirty();
	}
	
	public void setColor(float r, float g, float b, float a)
	{
		red.reset(r);
		red.enable();
		green.reset(g);
		green.enable();
		blue.reset(b);
		blue.enable();
		alpha.reset(a);
		alpha.enable();
		colorMode = 0;
		setDirty();
	}
	
	/**
	 * Resets each channel to its current value first, so a tween started mid-tween begins from the
	 * colour now showing; all four channels share the duration and the easing.
	 */
	public void tweenColor(float r, float g, float b, float a, float millis, int easingFunction)
	{				
		red.reset(red.getCurrentValue());
		green.reset(green.getCurrentValue());
		blue.reset(blue.getCurrentValue());
		alpha.reset(alpha.getCurrentValue()); 
		
		red.setEasingType(easingFunction);
		green.setEasingType(easingFunction);
		blue.setEasingType(easingFunction);
		alpha.setEasingType(easingFunction);
		
		red.animate(red.getCurrentValue(), r, millis);
		green.animate(green.getCurrentValue(), g, millis);
		blue.animate(blue.getCurrentValue(), b, millis);
		alpha.animate(alpha.getCurrentValue(), a,  millis);
		
		colorMode = 1;
		setDirty();
	}
	
	/**
	 * Target coordinates are divided by the AspectScale factors before the tween starts.
	 */
	public void tweenPositionTo(float x, float y, float millis, int easingFunction, AspectScale scaling)
	{
		position.setEasingType(easingFunction);
		position.animateTo(scaling.unscaleX(x), scaling.unscaleY(y), millis);
		positionMode = 1;
		setDirty();
	}
	
	public void tweenZoom(float toZoom, float millis, int easingFunction)
	{
		zoom.setEasingType(easingFunction);
		zoom.moveTo(toZoom, millis);
		zoomMode = 1;
		setDirty();
	}
	
	/**
	 * Stops any spin and any running turn before easing to the end angle; shortest and clockwise
	 * are passed on to rotateTo.
	 */
	public void tweenRotation(float endAngleDegrees, float millis, int easingFunction, boolean shortest, boolean clockwise)
	{
		rotation.stopSpin();
		rotation.stop();
		rotation.enable();
		rotation.setEasingType(easingFunction);
		rotation.rotateTo(endAngleDegrees, millis, shortest, clockwise);
		rotationMode = 1;
		setDirty();
	}

	public void setOrigin(float x, float y)
	{
		origin.initialize(true, x, y);
		setDirty();
	}
	
	public void setRotation(float angleDegrees)
	{
		rotation.stopSpin(); 
		rotation.stop();
		rotation.enable();
		rotation.setAngle(angleDegrees);
		rotationMode = 0;
		setDirty();
	}
	
	public void setRotationDirect(float nextSpeed)
	{
		// Restarts only when the camera is not already spinning at nextSpeed, so repeated calls
		// with the same speed leave the mode and the dirty flag untouched.
		boolean dirty = !(rotation.isSpinning() && rotation.getSpinSpeed() == nextSpeed);			
		if (dirty)
		{
			rotation.stopSpin();
			rotation.stop();
			rotation.enable();
			rotation.startSpin(nextSpeed);			
			rotationMode = 2;
			setDirty();
		}		
	}
	
	/**
	 * Returns the spin speed only while rotationMode is 2; a tween or a fixed angle reports 0.
	 */
	public float getAnimatedRotation()
	{
		if (rotationMode == 2) return rotation.getSpinSpeed();
		return 0;
	}
	
	public float getRotation()
	{
		return rotation.getAngle();
	}
	
	public float getX() { return position.getCurrentX() + offset.getX(); }
	public float getY() { return position.getCurrentY() + offset.getY(); }
	public float getRed() { return red.getCurrentValue(); }
	public float getGreen() { return green.getCurrentValue(); }
	public float getBlue() { return blue.getCurrentValue(); }
	public float getAlpha() { return alpha.getCurrentValue(); }
	
	public boolean getDirty() { return dirty; }
	public void clearDirty() { dirty = false; }
	public void setDirty() { dirty = true; }
	public void resetOffset() { offset.setXYZ(0, 0, 0); }	
	
}
