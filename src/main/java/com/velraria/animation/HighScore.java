/*
 * Shows a high-score screen with a spinning icon, a pulsing duplicate of that icon, a flashing
 * "HIGH SCORE" label and the score as an eight-or-more digit number. `setup` converts the score to
 * digits, lays everything out relative to the screen edges, and starts the intro tweens. `update`
 * ticks the sprites and drives a four-step pulse cycle on the duplicate icon. While waiting, it
 * also restarts the label flash every 8 s and the number's scrolling motion every 24 s. A tap
 * while paused starts the reverse tweens in `startDisappearing`, and `update` reports bit 1 once
 * completed.
 */
package com.velraria.animation;

import com.velraria.render.IconId2;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.DigitDisplay;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.easing.Easing;

public class HighScore extends PausableAnimation {
	
	static float titleSize = 20.0f;
	static float labelSize = 8.0f;
	static float numberSize = 8.0f;
	/**
	 * Seconds per pulse stage: grow, hold, shrink, hold.
	 */
	static float stageDurations[] = { 2.5f, 1.0f, 2.5f, 1.0f };
	static float flashSeconds = 8.0f;
	static float scrollSeconds = 24.0f;
	
	int scrollElapsed;
	int scrollLimit;
	float scoreY;
	float dialY;
	float dialScale;
	float stageScale;
	float labelY;
	float labelDrift;
	float labelScale;
	float numberY;
	float numberBottomY;
	float numberScale;
	int stage;
	int stageElapsed;
	int stageLimit;
	int flashElapsed;
	int flashLimit;
	
	/**
	 * Reused between `setup` calls when the digit count is unchanged.
	 */
	int[] digits = null;
	
	SpriteGroup scoreSprites = new SpriteGroup(1.0f);
	DigitDisplay labelSprite;
	DigitDisplay numberSprite;
	
	public HighScore() {
		super();
		scoreSprites.add(new Sprite(true));
		scoreSprites.add(new Sprite(true));
		labelSprite = new DigitDisplay(true);
		numberSprite = new DigitDisplay(true);
		reset();
	}
	
	/**
	 * Restarts the label's flash timer at 8000 ms and its color cycle, with a cycle time of 8 ×
	 * 0.08 = 0.64 s.
	 */
	private void flashLabel() {
		flashElapsed = 0;
		flashLimit = (int) (flashSeconds * 1000.0f);
		labelSprite.setColorCycle(1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1, 1, 5, 
				-0.1f, -0.1f, -0.1f, 0.0f, 0.05f, 0.05f, 0.05f, 0.0f,
				5, 0.1f, 0.1f, 0.1f, 0.0f, -0.05f, -0.05f, -0.05f, 0.0f,
				false, false, true, false, true, false, flashSeconds * 0.08f, 0.0f);
	}
	
	public int update(int deltaMillis, InputState input, AspectScale aspect, Renderer renderingContext) {
		int output = 0;
		super.update(deltaMillis);

		if (isPassive()) {
			startAppearing(1.0f);
		}
		// Sprites and the pulse cycle advance only while the screen is neither passive nor
		// completed.
		if (!isPassive() && !isCompleted()) {
			scoreSprites.updateAll(deltaMillis, aspect, renderingContext.getTextures());

			labelSprite.setOffset(0.0f, 0.0f, 1.0f);
			labelSprite.update(deltaMillis, aspect, 1.0f, renderingContext.getTextures());

			numberSprite.setOffset(0.0f, 0.0f, 1.0f);
			numberSprite.update(deltaMillis, aspect, 1.0f, renderingContext.getTextures());
			
			stageElapsed += deltaMillis;
			// On rollover the stage wraps from 3 to 0 and loads that stage's limit. Entering stage
			// 0 starts a fade-out of the duplicate icon, and entering stage 2 starts a fade back
			// to white, each lasting the whole stage.
			if (stageElapsed >= stageLimit) {
				stageElapsed = 0;
				stage++;
				if (stage >= 4) {
					stage = 0;
				}
				stageLimit = (int) (stageDurations[stage] * 1000.0f);
				if (stage == 0) {
					scoreSprites.get(1).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, stageDurations[stage]);					
				}
				if (stage == 2) {
					scoreSprites.get(1).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, stageDurations[stage]);
				}
			}
			float extraScale = stageScale;
			if (stage == 0) {
				// The grow stage scales from 1 up to 2 linearly over 2.5 s. For example, at 1250
				// ms the proportion is 0.5, so the scale is 1.5.
				float growthProportion = (float)stageElapsed / (float)stageLimit;
				extraScale = 1.0f + growthProportion;
				scoreSprites.get(1).setScale(extraScale);
			}
			else {
				if (stage == 1) {
				}
				else {
					if (stage == 2) {
						// The shrink stage goes from `stageScale` + 1 = 2.5 down to 1. For
						// example, at 1250 of 2500 ms the subtraction is 1.5 × 0.5 = 0.75, giving
						// a scale of 1.75. Stages 1 and 3 leave the scale as it was.
						float shrinkProportion = (float)stageElapsed / (float)stageLimit;
						float subExtra = stageScale * shrinkProportion;
						extraScale = stageScale - subExtra + 1.0f;
						scoreSprites.get(1).setScale(extraScale);
					}
					else {
					}
				} 
			}
		}

		if (!isDisappearing() && !isCompleted() && !isAppearing() && !isPassive()) {
			if (input.getIntValue(InputState.IDX_SAMPLE_A) == 0) {
				pause();
			}
		}
		// The appearing phase is turned into waiting on its first frame, so the flash and scroll
		// start immediately while the intro tweens keep running.
		if (isAppearing()) {
			startWaiting();
		}
		if (isWaiting()) {
			flashElapsed += deltaMillis;
			if (flashElapsed >= flashLimit) {
				flashLabel();
			}
			scrollElapsed += deltaMillis;
			if (scrollElapsed >= scrollLimit) {
				resetScroll();
			}			
		}
		
		if (isDisappearing()) {
			
		}
		
		if (isCompleted()) {
			output |= 1;
		}
		return output;
	}
	
	/**
	 * Returns bit 524288 (bit 19) when a double-click accompanies the dismissing tap, otherwise 0.
	 */
	public int onTap(InputState tapState, boolean hasDoubleClick) {
		int output = 0;
		if (isPaused() && tapState.getIntValue(InputState.IDX_SAMPLE_A) != 0) {
			if (!isDisappearing() && !isCompleted()) {
				startDisappearing(1.0f);
				SoundManager.playSound(GameEvent.DOUBLECLICK.ordinal(), 1.25f);
				if (hasDoubleClick) {
					// double-click output flag
					output |= 524288;
				}
			}
		}
		return output;
	}

	@Override
	public void reset() {
		super.reset();
	}
	
	public void setup(long referenceValue, float duration, AspectScale aspect) {
		super.startAppearing(duration);
		// Leading zeros pad the score to at least eight characters; for example, 1234 becomes
		// "00001234". Longer values keep their length, and the digit array is reallocated only
		// when that length changes. Any character other than 1–9 maps to digit 0.
		String rawString = Long.toString(referenceValue);
		while (rawString.length() < 8) {
			rawString = "0" + rawString;
		}
		int digitCount = rawString.length();
		if (digits == null) {
			digits = new int[digitCount];
		}
		if (digitCount != digits.length) {
			digits = null;
			digits = new int[digitCount];
		}
		for (int digitIdx = 0; digitIdx < digitCount; digitIdx++) {
			String atom = rawString.substring(digitIdx, digitIdx+1);
			if (atom.equals("9"))
				digits[digitIdx] = 9;
			else if (atom.equals("8"))
				digits[digitIdx] = 8;
			else if (atom.equals("7"))
				digits[digitIdx] = 7;
			else if (atom.equals("6"))
				digits[digitIdx] = 6;
			else if (atom.equals("5"))
				digits[digitIdx] = 5;
			else if (atom.equals("4"))
				digits[digitIdx] = 4;
			else if (atom.equals("3"))
				digits[digitIdx] = 3;
			else if (atom.equals("2"))
				digits[digitIdx] = 2;
			else if (atom.equals("1"))
				digits[digitIdx] = 1;
			else
				digits[digitIdx] = 0;
		}
		// The title scale is derived from `titleSize` and the sad icon's frame scale. The score
		// icon starts half a frame height at the top edge and tweens to one frame height away from
		// it.
		dialScale = AnimationPlayer.verticalFractionScale(titleSize, 
				AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.SAD_ICON.ordinal(), aspect), aspect);
		float scaledHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal(), dialScale, aspect);
		scoreY = aspect.getTopEdge() + 0.5f * scaledHeight;
		dialY = aspect.getTopEdge() - scaledHeight;
		stageScale = 1.5f;

		labelScale = AnimationPlayer.verticalFractionScale(labelSize, 
				AnimationPlayer.verticalFrameScale(ResourceId.STANDARDSTRING.ordinal(), 0, aspect), aspect);
		scaledHeight = AnimationPlayer.verticalFrameExtent(ResourceId.STANDARDSTRING.ordinal(), 0, labelScale, aspect);
		labelY = aspect.getBottomEdge() - 0.5f * scaledHeight;
		labelDrift = 0.0f;
		
		numberScale = AnimationPlayer.verticalFractionScale(numberSize, 
				AnimationPlayer.verticalFrameScale(ResourceId.NUMBERSTRING.ordinal(), 0, aspect), aspect);
		scaledHeight = AnimationPlayer.verticalFrameExtent(ResourceId.NUMBERSTRING.ordinal(), 0, numberScale, aspect);
		numberY = aspect.getBottomEdge() - 0.5f * scaledHeight;
		// The number starts at `numberY` and tweens to three frame heights past the bottom edge.
		numberBottomY = aspect.getBottomEdge() + scaledHeight * 3.0f;

		scoreSprites.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), 
				IconId2.HAPPY_ICON.ordinal(), 1000, 
				true, false, 0.0f, 
				scoreY, 0.0f, 0.0f, 
				1.0f, 1.0f, 1.0f, 
				1.0f, aspect);
		
		scoreSprites.get(1).configure(1, true, 0, true, ResourceId.INTROICONS.ordinal(), 
				IconId2.HAPPY_ICON.ordinal(), 1000, 
				true, false, 0.0f, 
				0.0f, 0.0f, 0.0f, 
				1.0f, 1.0f, 1.0f, 
				1.0f, aspect);

		
		scoreSprites.get(0).moveTo(0.0f, dialY, 0, duration, Easing.TYPE_SINE);
		scoreSprites.get(0).scaleTo(dialScale, 0, duration, Easing.TYPE_SINE);
		scoreSprites.get(0).yawTo(360.0f, 0, duration, Easing.TYPE_SINE);
		stage = 0;
		stageElapsed = 0;
		stageLimit = (int) (stageDurations[stage] * 1000.0f);
		// The duplicate icon is flipped 180° in roll and begins at the start of the grow stage,
		// fading out over 2.5 s.
		scoreSprites.get(1).setRoll(180.0f, 0);
		scoreSprites.get(1).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, stageDurations[stage]);
		
		labelSprite.configure(0, false, 0, true, 
				ResourceId.STANDARDSTRING.ordinal(), 0, 1000, true, false, 0.0f, labelY, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, aspect);
		labelSprite.moveTo(0.0f, labelDrift, 0, duration, Easing.TYPE_SINE);
		labelSprite.scaleTo(labelScale, 0, duration, Easing.TYPE_SINE);
		labelSprite.pitchTo(-360.0f, 0, duration, Easing.TYPE_SINE);
		flashElapsed = 0;
		flashLimit = (int) (flashSeconds * 1000.0f);
		
		numberSprite.configure(0, false, 0, true, 
				ResourceId.NUMBERSTRING.ordinal(), 0, 1000, true, false, 0.0f, numberY, 0.0f, 180.0f, 1.0f, 1.0f, 1.0f, 1.0f, aspect);
		numberSprite.moveTo(0.0f, numberBottomY, 0, duration, Easing.TYPE_SINE);
		numberSprite.scaleTo(numberScale, 0, duration, Easing.TYPE_SINE);
		numberSprite.yawTo(180.0f, 0, duration, Easing.TYPE_SINE);
		
		scrollElapsed = 0;
		scrollLimit = (int) (scrollSeconds * 1000.0f);

		SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.4f);		
	}
		
	public void draw(Renderer renderingContext, InputState inputState, boolean inPortrait) {
		if (!isPassive()) {
			scoreSprites.drawAll(renderingContext, inputState, true, inPortrait, 1.0f);
			// The label text and the draw flags are reapplied on every frame.
			labelSprite.setText("HIGH SCORE", true, renderingContext);
			labelSprite.setDrawFlags(false, true, false, false, true, false);
			labelSprite.draw(renderingContext, inputState, true, 1.0f, inPortrait, 1.0f);
			
			numberSprite.setDigits(digits, renderingContext);
			numberSprite.setDrawFlags(false, true, false, false, true, false);
			numberSprite.draw(renderingContext, inputState, true, 1.0f, inPortrait, 1.0f);
		}
	}
	
	@Override
	public void startWaiting() {
		super.startWaiting();
		flashLabel();
		resetScroll();
	}

	@Override
 	public void startDisappearing(float dt) {
		super.startDisappearing(dt);
		// Reverses the intro: the icon returns to `scoreY` at double scale while fading, and the
		// label and number go back to their start rows at a fifth of their scale. All of these run
		// over `dt`.
		scoreSprites.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, dt);
		scoreSprites.get(0).moveTo(0.0f, scoreY, 0, dt, Easing.TYPE_COSINE);
		scoreSprites.get(0).scaleTo(dialScale * 2.0f, 0, dt, Easing.TYPE_COSINE);
		scoreSprites.get(0).pitchTo(360.0f, 0, dt, Easing.TYPE_COSINE);

		labelSprite.moveTo(0.0f, labelY, 0, dt, Easing.TYPE_COSINE);
		labelSprite.scaleTo(labelScale * 0.2f, 0, dt, Easing.TYPE_COSINE);
		labelSprite.yawTo(360.0f, 0, dt, Easing.TYPE_COSINE);
		
		numberSprite.moveTo(0.0f, numberY, 0, dt, Easing.TYPE_COSINE);
		numberSprite.scaleTo(numberScale * 0.2f, 0, dt, Easing.TYPE_COSINE);
		numberSprite.yawTo(360.0f, 0, dt, Easing.TYPE_COSINE);
	}
	
	@Override
	public void setCompleted() {
		super.setCompleted();
	}
	
	/**
	 * Restarts the 24-second scroll window, re-arming the number's motion and color cycle with a
	 * timing argument of 24 × 0.08 = 1.92 s.
	 */
	public void resetScroll() {
		scrollElapsed = 0;
		scrollLimit = (int) (scrollSeconds * 1000.0f);
		numberSprite.setMotion(0.0f, 0.0f, 0.0f, 1.0f, 0.1f, -0.1f,
				0.0f, 2.0f, 0.0f, 0.0f, scrollSeconds * 0.08f,
				0.0f, 0.0f, -900.0f, -900.0f, 540.0f, 2, 0, 1, 0, -1.0f, 5, 5);
		numberSprite.setColorCycle(1.0f, 1.0f, 1.0f, 1.0f, 
				0.0f, 0.0f, 0.0f, 0.0f, 1, 1, 5, 
				-0.15f, -0.15f, -0.15f, 0.0f, 0.075f, 0.075f, 0.075f, 0.0f,
				5, 0.15f, 0.15f, 0.15f, 0.0f, -0.075f, -0.075f, -0.075f, 0.0f,
				false, false, false, false, false, false, scrollSeconds * 0.08f, 0.0f);
	}
	
}
