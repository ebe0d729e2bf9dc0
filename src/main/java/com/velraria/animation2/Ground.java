/*
 * Models a ground strip that drifts in x at a rate set by baseAlpha and wraps within -4..4. Its y
 * can be eased with setTargetX, and its type picks a colour and a texture frame. update advances
 * the drift and both eased animations. draw either paints one tinted low-detail icon or, after
 * prepareDraw positions the frame, tiles the ground texture three times to cover the wrap-around.
 */
package com.velraria.animation2;

import com.velraria.easing.Easing;
import com.velraria.math.Vector4;
import com.velraria.render.GlyphRenderer;
import com.velraria.render.GridMesh;
import com.velraria.render.IconAtlas;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.SpriteId;

public class Ground {

	int type;

	float x, y;

	float baseAlpha;

	boolean animatingAlpha;
	float fromAlpha, targetAlpha;
	int alphaDuration, alphaElapsed, alphaEase;

	boolean animatingX;
	float fromX, targetX;
	int xDuration, xElapsed, xEase;

	float tintR, tintG, tintB, tintA;

	/**
	 * Holds RGB values per type, used only for the low-detail icon. type indexes these rows, so it
	 * is clamped to 0..5.
	 */
	public static final float COLORS[][] = {
			{0.40f, 0.80f, 0.0f},
			{0.30f, 0.70f, 0.2f},
			{0.45f, 0.58f, 0.42f},
			{0.60f, 0.58f, 0.2f},
			{0.40f, 0.50f, 0.4f},
			{0.40f, 0.40f, 0.4f},
	};


	public Ground(float x, float y, float baseAlpha, int type) {
		if(type < 0) type = 0;
		// Clamps negatives to 0 and anything past the last row to the last row.
		setType(type<COLORS.length?type:COLORS.length-1);
		this.x = x;
		this.y = y;
		this.baseAlpha = baseAlpha;
		animatingAlpha = false;
		fromAlpha = baseAlpha;
		targetAlpha = baseAlpha;
		alphaDuration = alphaElapsed = 0;
		alphaEase = Easing.TYPE_IDLE;

		animatingX = false;
		// The X animation moves y, so it starts from the current y.
		fromX = y;
		targetX = y;
		xDuration = xElapsed = 0;
		xEase = Easing.TYPE_IDLE;

		tintR = tintG = tintB = tintA = 1.0f;
	}

	public int getType() {
		return type;
	}

	public void setTargetAlpha(float targetAlpha, float duration, int ease) {
		// Ignored when the target is unchanged. Otherwise the eased value starts from the current
		// baseAlpha, and the duration in seconds becomes ms.
		if(this.targetAlpha == targetAlpha) return;
		fromAlpha = baseAlpha;
		this.targetAlpha = targetAlpha;
		alphaEase = ease;
		alphaDuration = (int)(1000f*duration);
		alphaElapsed = 0;
		animatingAlpha = true;
	}

	public void setType(int type) {
		if(type < 0) type = 0;
		this.type = type>=COLORS.length?COLORS.length-1:type;
	}

	public void update(int delta, boolean allow) {
		float s = 0.001f * delta;

		// baseAlpha is the drift speed: delta 20 with baseAlpha 0.5 adds 0.01 to x.
		if(allow) x+=s*baseAlpha;

		// One shift of 8 keeps x within -4..4 after small steps, matching the 4-unit tile spacing
		// in draw.
		if(x>4) x-=8;
		if(x<-4) x+=8;

		if(animatingAlpha) {
			alphaElapsed += delta;
			// A zero duration ends at once and snaps to the target, which keeps the division below
			// from seeing zero.
			if(alphaElapsed>=alphaDuration) {
				animatingAlpha = false;
				baseAlpha = targetAlpha;
			} else {
				float change = alphaElapsed / ((float)alphaDuration);
				baseAlpha = fromAlpha + (targetAlpha - fromAlpha) * change;
				baseAlpha = Easing.ease(baseAlpha, fromAlpha, targetAlpha, 1, alphaEase);
			}
		}
		if(animatingX) {
			xElapsed += delta;
			if(xElapsed>=xDuration) {
				animatingX = false;
				y = targetX;
			} else {
				float change = xElapsed / ((float)xDuration);
				y = fromX + (targetX - fromX) * change;
				y = Easing.ease(y, fromX, targetX, 1, xEase);
			}
		}

	}



	public void prepareDraw(Renderer renderer, InputState inputState) {

		// x is scaled by 2*GridMesh.scale before it is passed, the same factor draw applies to the
		// tile offsets.
		renderer.applyFrame(inputState,
				60, 0.01f, 100,
				new Vector4(x*GridMesh.scale*2f,y,0),
				5,
				0, 0, 0, false, false, false
		);

		// Tints return to opaque white each frame, so the tiled draw is untinted.
		tintR = tintG = tintB = tintA = 1.0f;

	}

	/**
	 * Per type, holds a texture id and which half of the texture to use, which draw turns into a 0
	 * or 0.5 offset.
	 */
	static int FRAMES[][] = {
			{5, 0},
			{5, 1},
			{6, 0},
			{6, 1},
			{7, 0},
			{7, 1},
	};

	public void draw(Renderer renderer, InputState inputState, float quality, boolean aspect) {

		// In aspect mode only the low-detail icon is drawn, and only when quality is above -1. The
		// tiled path is skipped either way.
		if(aspect) {
			if(quality>-1) {

				renderer.initializeDefaults(true, true);

				int id = SpriteId.ICON_GROUND_LOWDETAIL.ordinal();
				int textureID = IconAtlas.getKind(id);

				float quad[] = new float[4];
				GlyphRenderer.fillGlyphQuad(quad, id);
				float colours[] = new float[] {getRed(), getGreen(), getBlue(), tintA};
				renderer.drawSprite(textureID,
					quad,
					colours,
					0, 0, quality, true, aspect
				);
			}
			return;
		}

		prepareDraw(renderer, inputState);

		int textureID = FRAMES[type][0];

		float frame[] = {1, 0.5f, 0, 0.5f * FRAMES[type][1]};
		float tints[] = new float[] {
				tintR, tintG, tintB, tintA
		};

		// Picks the first tile offset: 0 when x>2, -8 when x<-2, else -4. The repeated lines give
		// the same result. Tiles then sit at x2, x2+4 and x2+8, for example -4, 0 and 4 when x=0.
		float x2 = x>2?0:-4;
		x2 = x<-2?-8:x2;
		x2 = x>2?0:x2;
		x2 = x<-2?-8:x2;

		boolean first = true;
		for(int i=0;i<3;i++) {
			renderer.drawSprite(textureID,
					frame,
					tints,
					2f*(GridMesh.scale*x2), 0,0,
					first, false
			);
			// Only the first tile call gets first=true.
			first = false;
			x2+=4;
		}


	}

	public float getRed() {
		// The 0.4 fallback covers types outside COLORS, which setType already prevents.
		return getType()<0||getType()>=COLORS.length?0.4f:COLORS[getType()][0];
	}

	public float getGreen() {
		return getType()<0||getType()>=COLORS.length?0.4f:COLORS[getType()][1];
	}

	public float getBlue() {
		return getType()<0||getType()>=COLORS.length?0.4f:COLORS[getType()][2];
	}

	public void setTargetX(float targetX, float duration, int ease) {
		// Follows the same rules as setTargetAlpha, but eases y from its current value.
		if(this.targetX == targetX) return;
		fromX = y;
		this.targetX = targetX;
		xEase = ease;
		xDuration = (int)(1000f*duration);
		xElapsed = 0;
		animatingX = true;
	}

}
