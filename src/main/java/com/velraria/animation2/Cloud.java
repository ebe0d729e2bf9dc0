/*
 * Holds one cloud sprite's position, shape and eased animations, and draws it twice so it wraps
 * across the screen edge. Each frame, update moves x by baseY scaled to seconds and advances both
 * animations, and draw picks a texture and column from sizeType and the shape flag. setTargetY
 * eases baseY, which sets the drift speed, while setTargetX eases y, the vertical position. The
 * constructor and setters keep exactly one of large, stretched and small true.
 */
package com.velraria.animation2;

import android.opengl.Matrix;

import com.velraria.animation3.AspectScale;
import com.velraria.easing.Easing;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.SpriteDrawer;
import com.velraria.render.TextureSet;

public class Cloud {

	float x, y;
	int sizeType;

	float baseY;

	float[] transform;

	boolean large = true;
	boolean stretched = false;
	boolean small = false;

	boolean moving;
	float startY, targetY;
	int durationY, elapsedY, easeY;

	boolean moving2;
	float startX, targetX;
	int durationX, elapsedX, easeX;

	public Cloud(float x, float y, float baseY, boolean large, boolean stretched, boolean small, int sizeType) {
		transform = new float[16];
		this.x = x;
		this.y = y;
		// A negative sizeType becomes 0, values above 4 become 3, and 0 to 4 pass through
		// unchanged.
		if(sizeType < 0) sizeType = 0;
		this.sizeType = sizeType>4?3:sizeType;

		// Flags are checked in the order large, stretched, small; if all are false, the field
		// default leaves large true.
		if(large) {
			this.large = true;
		}
		else
		if(stretched) {
			this.large = false;
			this.stretched = true;
		}
	else
		if(small) {
			this.large = false;
			this.small = true;
		}

		this.baseY = baseY;

		moving = false;
		startY = baseY;
		targetY = baseY;
		durationY = elapsedY = 0;
		easeY = Easing.TYPE_IDLE;

		moving2 = false;
		// The X animation drives y, so it starts from y.
		startX = y;
		targetX = y;
		durationX = elapsedX = 0;
		easeX = Easing.TYPE_IDLE;

	}

	public float getY() {
		// Returns -2 only when no shape flag is set.
		return large||stretched||small?y:-2;
	}

	/**
	 * Subtracts the sprite's drawn height from y: 1.4 for large and 1.3 for stretched, matching
	 * the scales in draw. With a drawn height of 1, a large cloud at y=0.5 gives -0.9.
	 */
	public float getReflectionY(AspectScale aspectScale) {
		float s = 2f * SpriteDrawer.halfSize;
		float y = getY();
		if(large) s*=1.4f;
		return y - (stretched?s*1.3f:s);
	}

	public void setTargetY(float targetY, float duration, int ease) {
		// A call that repeats the current target is ignored, so an animation in flight is not
		// restarted. Duration is given in seconds and stored in ms: 0.5 gives 500.
		if(this.targetY == targetY) return;
		startY = baseY;
		this.targetY = targetY;
		easeY = ease;
		durationY = (int)(1000f*duration);
		elapsedY = 0;
		moving = true;
	}

	public void setSizeType(int sizeType) {
		large=true;
		stretched=false;
		small=false;
		if(sizeType < 0) sizeType = 0;
		this.sizeType = sizeType>4?3:sizeType;
	}

	public void update(int delta, AspectScale aspectScale, TextureSet textureSet, boolean allow) {
		float s = 0.001f * delta;

		// baseY acts as horizontal speed in units per second: delta 16 with baseY 0.5 moves x by
		// 0.008.
		if(allow) x+=s*baseY;

		// One shift of 4 per call keeps x and y within about -2..2 for small steps.
		if(x>2) x-=4;
		if(x<-2) x+=4;

		if(y>2) y-=4;
		if(y<-2) y+=4;

		if(moving) {
			elapsedY += delta;
			// A zero duration finishes on the first update, so the division below never sees zero.
			// Finishing snaps to the exact target.
			if(elapsedY>=durationY) {
				moving = false;
				baseY = targetY;
			} else {
				float change = elapsedY / ((float)durationY);
				baseY = startY + (targetY - startY) * change;
				baseY = Easing.ease(baseY, startY, targetY, 1, easeY);
			}
		}
		if(moving2) {
			elapsedX += delta;
			if(elapsedX>=durationX) {
				moving2 = false;
				y = targetX;
			} else {
				float change = elapsedX / ((float)durationX);
				y = startX + (targetX - startX) * change;
				y = Easing.ease(y, startX, targetX, 1, easeX);
			}
		}

	}

	/**
	 * Width of one texture column; every column offset in draw is a whole multiple of it.
	 */
	public static final float texW = 0.15625f;

	public void prepareDraw(Renderer renderer, InputState inputState) {
		renderer.initializeDefaults(true, true);
	}

	public void draw(Renderer renderer, InputState inputState, boolean quality, boolean aspect) {

		if(quality) return;

		// sizeType 0 and 1 use texture 8 and larger values use 9. sizeType 1 or 3 selects columns
		// 3 to 5 instead of 0 to 2. For example, stretched with sizeType 3 uses texture 9 at
		// 4*texW = 0.625.
		int textureID = sizeType<2?8:9;

		float cloudTypeX=0;
		if(large) {
			cloudTypeX = (sizeType==1||sizeType==3)?3*texW:0*texW;
		} else
		if(stretched) {
			cloudTypeX = (sizeType==1||sizeType==3)?4*texW: 1*texW;
		} else
		if(small) {
			cloudTypeX = (sizeType==1||sizeType==3)?5*texW: 2*texW;
		}


		prepareDraw(renderer, inputState);

		Matrix.setIdentityM(transform, 0);
		Matrix.translateM(transform, 0, x, y, 0);

		if(large)		Matrix.scaleM(transform, 0, 1f, 1.4f, 1);
		if(stretched)	Matrix.scaleM(transform, 0, 1f, 1.3f, 1);

		float frame[] = {1, texW, 0, cloudTypeX};
		renderer.drawTextured(textureID, transform, frame, true, aspect);

		// second copy for horizontal wrap-around
		if(x<0) Matrix.translateM(transform, 0, 2, 0, 0);
			else Matrix.translateM(transform, 0, -2, 0, 0);
		// The shift is applied after the scale, but the x scale is 1, so this copy lands 2 units
		// away on the side opposite x's sign.
		renderer.drawTextured(textureID, transform, frame, true, aspect);

	}

	public void setTargetX(float targetX, float duration, int ease) {
		// Follows the same rules as setTargetY, but eases y from its current value toward targetX.
		if(this.targetX == targetX) return;
		startX = y;
		this.targetX = targetX;
		easeX = ease;
		durationX = (int)(1000f*duration);
		elapsedX = 0;
		moving2 = true;
	}

	public void setStretched(int sizeType) {
		// Forces the stretched shape and clamps sizeType the same way the constructor does.
		large=false;
		stretched=true;
		small=false;
		if(sizeType < 0) sizeType = 0;
		this.sizeType = sizeType>4?3:sizeType;
	}

	public void setSmall(int sizeType) {
		large=false;
		stretched=false;
		small=true;
		if(sizeType < 0) sizeType = 0;
		this.sizeType = sizeType>4?3:sizeType;
	}

}
