/*
 * Runs a start-of-round countdown: a themed icon and a border image animate in, then a number
 * sprite steps through five digits about once per second with a beep each time, and the whole
 * thing fades out. `setup` must be called first to configure the sprites and put `stage` at 5.
 * `update` then advances the phase and the timer each frame, and `draw` renders the current
 * `stage` as a digit. The countdown ends either on its own after 4 seconds of waiting or when a
 * tap arrives while it is paused.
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

public class Countdown extends PausableAnimation {
	
	/**
	 * Stored by `setup` but not read anywhere in this class.
	 */
	int mode;
	int variant;
	/**
	 * Milliseconds spent in the waiting phase, and the only input to the stage thresholds in
	 * `update`.
	 */
	int elapsedMillis;
	/**
	 * Digit index shown by `draw`. It is 5 after `setup`, then counts 4, 3, 2, 1, 0 as time
	 * passes. Each value is assigned once, and that assignment is when the beep and the number pop
	 * happen.
	 */
	int stage;
	
	SpriteGroup timerSprites = new SpriteGroup(1.0f);
	SpriteGroup borderSprites;
	
	
	DigitDisplay numberSprite;
	
	public Countdown() {
		super();
		timerSprites.add(new Sprite(true));
		borderSprites = new SpriteGroup(1.0f);
		borderSprites.add(new Sprite(true));
		numberSprite = new DigitDisplay(true);
		reset();
	}
	
	/**
	 * Returns bit 1 once the animation has completed, otherwise 0. All sprites are ticked before
	 * the phase logic runs, so any tweens started below take effect from the next frame.
	 */
	public int update(int deltaMillis, InputState input, AspectScale aspect, Renderer renderingContext) {
		int result = 0;
		super.update(deltaMillis);
		timerSprites.updateAll(deltaMillis, aspect, renderingContext.getTextures());
		borderSprites.updateAll(deltaMillis, aspect, renderingContext.getTextures());
		
		numberSprite.setOffset(0.0f, 0.0f, 1.0f);
		numberSprite.update(deltaMillis, aspect, 1.0f, renderingContext.getTextures());

		if (isPassive()) {
			startAppearing(1.0f);
		}
		// Once fully shown, the countdown pauses whenever the sample-A input reads 0. `onTap` only
		// acts in the paused state.
		if (!isDisappearing() && !isCompleted() && !isAppearing() && !isPassive() && input.getIntValue(InputState.IDX_SAMPLE_A) == 0) {
			pause();
		}
		// Keeps the countdown clock at zero while the appearing phase is still running.
		if (isAppearing() && isWaiting()) {
			elapsedMillis = 0;
		}
		if (isWaiting()) {
			// The rolls and moves are restarted only after the previous one has finished, so
			// re-issuing them every frame cannot restart a tween that is still running.
			if (!timerSprites.get(0).isRolling()) {
				timerSprites.get(0).rollTo(0.0f, 0, 3.0f, Easing.TYPE_COSINE);
			}
			
			if (!borderSprites.get(0).isMoving()) {
				borderSprites.get(0).moveTo(0.0f, 0.0f, 0, 2.0f, Easing.TYPE_SINE);
				borderSprites.get(0).depthTo(0.0f, 0, 2.5f, Easing.TYPE_SINE);
			}
			elapsedMillis += deltaMillis;
			// Thresholds are checked from highest to lowest, so only the current second's branch
			// runs. For example, `elapsedMillis` 2500 fails the >4000 and >3000 tests and passes
			// >2000, which gives stage 2. The `stage != n` guard makes the sound and number reset
			// happen only on the first frame of each second.
			if (elapsedMillis > 4000) {
				if (stage != 0) {
					resetNumber();
					numberSprite.setOffset(0.0f, 0.0f, 1.0f);
					numberSprite.update(0, aspect, 1.0f, renderingContext.getTextures());
					stage = 0;
					startDisappearing(1.0f);
					// The beep's last argument rises from 1.0 at stage 4 to 1.4 at stage 0.
					SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.4f);
				}
			}
			else {
				if (elapsedMillis > 3000) {
					if (stage != 1) {
						stage = 1;
						resetNumber();
						numberSprite.setOffset(0.0f, 0.0f, 1.0f);
						numberSprite.update(0, aspect, 1.0f, renderingContext.getTextures());
						SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.3f);
					}
				}
				else {
					if (elapsedMillis > 2000) {
						if (stage != 2) {
							stage = 2;
							resetNumber();
							numberSprite.setOffset(0.0f, 0.0f, 1.0f);
							numberSprite.update(0, aspect, 1.0f, renderingContext.getTextures());
							SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.2f);
						}
					}
					else {
						if (elapsedMillis > 1000) {
							if (stage != 3) {
								stage = 3;
								resetNumber();
								numberSprite.setOffset(0.0f, 0.0f, 1.0f);
								numberSprite.update(0, aspect, 1.0f, renderingContext.getTextures());
								SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.1f);
							}
						}
						else {
							// `setup` leaves `stage` at 5, so this branch fires on the very first
							// waiting frame.
							if (stage != 4) {
								stage = 4;
								resetNumber();
								numberSprite.setOffset(0.0f, 0.0f, 1.0f);
								numberSprite.update(0, aspect, 1.0f, renderingContext.getTextures());
								SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.0f);
							}
						}
					}
				} 
			}
		}

		if (isDisappearing()) {
			
		}
		else {
			
		}
		
		if (isCompleted()) {
			result |= 1;
		}
		return result;
	}
	
	/**
	 * Always returns 0. The tap is honoured only while paused and not already fading out or done.
	 */
	public int onTap(InputState tapState) {
		if (isPaused() && tapState.getIntValue(InputState.IDX_SAMPLE_A) != 0) {
			if (!isDisappearing() && !isCompleted()) {
				startDisappearing(1.0f);
				SoundManager.playSound(GameEvent.GETREADY.ordinal(), 1.4f);
			}
		}
		return 0;
	}

	@Override
	public void reset() {
		super.reset();
	}
	
	/**
	 * `inMode` 0 selects the forest icon and any other value selects the city icon. The border
	 * sprite starts at the given landscape position. `scaledHeight` is the frame height of the
	 * formation icon at `landscapeY`, and the border then slides to the midpoint of that height
	 * and the top edge.
	 */
	public void setup(int inMode, float duration, float landscapeX, float landscapeY, int countdownImageVariant, AspectScale aspect) {
		super.startAppearing(0.01f);
		variant = inMode;
		int iconIndex = IconId2.FOREST_ICON.ordinal();
		if (inMode != 0) {
			iconIndex = IconId2.CITY_ICON.ordinal();
		}
		timerSprites.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), iconIndex, 1000,
				true, false, 0.0f, 0.0f, duration, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, aspect);
		
		// The icon starts rolled to 75 and eases to 25 here. During waiting, `update` eases it on
		// to 0.
		timerSprites.get(0).setRoll(75.0f, 0);

		timerSprites.get(0).rollTo(25.0f, 0, 2.5f, Easing.TYPE_SINE);
		timerSprites.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 6.0f);

		
		borderSprites.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), countdownImageVariant, 1000,
				true, false, 0.0f, landscapeX, landscapeY, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, aspect);
		
		float scaledHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.FORMATION.ordinal(), landscapeY, aspect);
		
		borderSprites.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 5.0f);
		borderSprites.get(0).moveTo(0.0f, aspect.getTopEdge() * 0.5f + scaledHeight * 0.5f, 0, 2.5f, Easing.TYPE_SINE);
		mode = inMode;
		elapsedMillis = 0;

		stage = 5;
		
		numberSprite.configure(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 5, 1000,
				true, false, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, aspect);
		
		SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.4f);
	}
		
	public void draw(Renderer renderingContext, InputState inputState, boolean inPortrait) {
		borderSprites.drawAll(renderingContext, inputState, true, inPortrait, 1.0f);
		timerSprites.drawAll(renderingContext, inputState, true, inPortrait, 1.0f);
		// Wraps the single stage value as a one-element digit array, so `stage` 0–5 selects that
		// frame of the number strip.
		int[] indices = new int[1];
		indices[0] = stage;
		
		numberSprite.setDigits(indices, renderingContext);
		numberSprite.draw(renderingContext, inputState, true, 1.0f, false, 1.0f);
		
	}
	
	@Override
	public void startWaiting() {
		super.startWaiting();
		// Pops the number so that waiting opens with a fresh scale-and-fade.
		resetNumber();
		elapsedMillis = 0;
	}

	@Override
 	public void startDisappearing(float dt) {
		super.startDisappearing(dt);
		// Every sprite fades to transparent over 0.5 s, regardless of `dt`.
		timerSprites.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.5f);
		borderSprites.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.5f);
		numberSprite.colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.5f);
	}
	
	@Override
	public void setCompleted() {
		super.setCompleted();
	}
	
	@Override
	public String getPhaseName() {
		String name = super.getPhaseName();
		name += " millis ";
		// `timer` belongs to the superclass, and this appends its elapsed value for debugging.
		name += Integer.toString(timer.elapsed);
		return  name;
	} 
	
	public void resetNumber() {
		// Restarts the number pop: the number jumps to scale 0 at full white, then over 0.95 s
		// grows to 10 while fading to transparent. Each stage change therefore reads as a burst
		// that vanishes before the next second.
		numberSprite.setScale(0.0f);
		numberSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		numberSprite.colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.95f);
		numberSprite.scaleTo(10.0f, 0, 0.95f, Easing.TYPE_IDLE);
	}

}
