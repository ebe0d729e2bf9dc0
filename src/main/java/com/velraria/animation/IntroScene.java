/*
 * Drives an intro overlay made of two sprite groups and a digit text display through the appear,
 * disappear and completed states inherited from PausableAnimation. layoutScene starts the appear
 * transition, computes sizes and positions from the aspect scale, and seeds the phase cycles and
 * effect timers that update then advances each frame. update runs three independent four-phase
 * cycles that pulse sprites by scale and tint, and periodically re-triggers the text effects. It
 * also pauses when the sampled input value is 0 and no transition state holds. While paused,
 * tryDoubleClick starts the disappear transition; addAmmoBonus draws everything, and update
 * reports 1 once the animation is completed.
 */
package com.velraria.animation;

import com.velraria.animation3.AspectScale;
import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.DigitDisplay;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.easing.Easing;
import com.velraria.render.IconId2;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.SoundManager;

public class IntroScene extends PausableAnimation {
	/**
	 * Index 0 is the icon that flies in and out; index 1 is a second copy whose scale and tint
	 * follow the ammo cycle.
	 */
	SpriteGroup happyGroup;
	/**
	 * Index 0 is the ammo icon, index 1 pulses with the tick cycle, and index 2 pulses with the
	 * bonus cycle.
	 */
	SpriteGroup lockGroup;
	DigitDisplay textGroup;
	static float happyIconSize = 20.0f;
	static float lockIconSize = 17.5f;
	
	static float stringSize = 6.0f;
	
	/**
	 * Milliseconds since the text intro effect was last started; layoutScene preloads it so the
	 * first restart comes soon after appearing.
	 */
	int introElapsed;
	int introDurationMs;
	static float introDurationSeconds = 8;
	
	int ammoElapsed;
	int ammoDurationMs;
	
	static float ammoDurationSeconds = 24;
	
	/**
	 * Start and target Y of happyGroup sprite 0, computed in layoutScene; startDisappearing moves
	 * the sprite back to happyHiddenY.
	 */
	float happyHiddenY;
	float happyShownY;
	float happySize;
	
	/**
	 * Seconds per ammo phase: even phases animate scale and odd phases hold it. update wraps the
	 * phase index at 4, so this array needs exactly four entries.
	 */
	static float[] ammoPhaseDurations = 	{     2.5f,    1,    2.5f,    1};
	
	/**
	 * Current ammo phase (0-3), its length in ms and the ms already spent in it; layoutScene
	 * restarts all three at phase 0.
	 */
	int ammoPhase;
	int ammoPhaseLength;
	int ammoPhaseElapsed;
	
	/**
	 * Extra scale that happyGroup sprite 1 starts from in ammo phase 2; layoutScene sets it to
	 * 1.5.
	 */
	float maxScale;
	
	/**
	 * Same phase triple as the ammo cycle, driving lockGroup sprite 1.
	 */
	int tickPhase;
	int tickPhaseLength;
	int tickElapsed;
	static float[] tickPhaseDurations = 	{     1,   0.25f ,   1,  0.25f};
	
	/**
	 * Same phase triple and timing as the tick cycle, driving lockGroup sprite 2 with opposite
	 * tints.
	 */
	int bonusPhase;
	int bonusPhaseLength;
	int bonusElapsed;
	static float[] bonusPhaseDurations = 	{     1,   0.25f ,   1,  0.25f};

	float lockHiddenY;
	float lockShownY;
	float lockSize;
	/**
	 * Ratio of the unlock icon size to lockSize; it is the peak scale of lockGroup sprite 2 during
	 * the bonus cycle.
	 */
	float lockScale;
	
	float stringHiddenY;
	float stringShownY;
	float stringScale;
	private static final int ALPHA = 0;

	/**
	 * Creates fixed sprite slots that layoutScene, update and startDisappearing address by index
	 * (happyGroup 0-1, lockGroup 0-2), so adding or removing sprites here shifts those references.
	 */
	public IntroScene() {
		
		
		happyGroup = new SpriteGroup(1);
		happyGroup.add(new Sprite(true));
		happyGroup.add(new Sprite(true));
		
		lockGroup = new SpriteGroup(1);
		lockGroup.add(new Sprite(true));
		lockGroup.add(new Sprite(true));
		lockGroup.add(new Sprite(true));
		
		textGroup = new DigitDisplay(true);

		reset();

	}

	/**
	 * Restarts the text intro effect and its 8000 ms timer; update calls it each time introElapsed
	 * reaches introDurationMs, so the effect repeats every 8 s.
	 */
	private void resetIntroTimer()  {


		introElapsed = 0;
		introDurationMs = (int)(introDurationSeconds * 1000);		
		
		// The time handed to the effect is a fraction of the timer period: 8 × 0.08 = 0.64 s.
		float introTextFadeSpeed = 0.08f;

		
		textGroup.setIntroEffect(1,
				1,
				1,
				1,
				0,0,0,0,
				1,1,
				5, -0.15f,-0.15f,-0.15f, 0.0f,0.075f,0.075f, 0.075f, 0.0f,
				5,0.15f,0.15f,0.15f, 0.0f,-0.075f,-0.075f, -0.075f, 0.0f,
				false,
				false,
				true,
				false,
				true,
				false,
				introDurationSeconds*introTextFadeSpeed,
				0
		);
	}
	
	/**
	 * Advances everything by elapsedMs and returns 1 when completed, 0 otherwise; the inherited
	 * state is updated first so the checks below use it.
	 */
	public int update(int elapsedMs, InputState input, AspectScale ar, Renderer renderer) {
		super.update(elapsedMs);


		// A passive scene starts its own 1 s appear transition from update.
		if(isPassive()) {
			startAppearing(1.0f);
		}

		// Pausing happens only when no transition state holds; tryDoubleClick reacts to a nonzero
		// value of the same input once paused.
		if (isDisappearing() == false && isCompleted() == false && isAppearing() == false && isPassive() == false)  {
			if(input.getIntValue(InputState.IDX_SAMPLE_A) == 0) {
				super.pause();
			}	
		}

		// Sprites, text, timers and cycles advance in every state except passive and completed, so
		// they keep moving while paused and while disappearing.
		if(isCompleted() == false && isPassive() == false) {
			happyGroup.updateAll(elapsedMs, ar, renderer.getTextures());

			introElapsed += elapsedMs;

			// Overrun is dropped: resetIntroTimer sets introElapsed to 0 rather than carrying the
			// excess.
			if(introElapsed >= introDurationMs) {
				resetIntroTimer();	
			}

			ammoElapsed += elapsedMs;

			if(ammoElapsed >= ammoDurationMs) {
				resetAmmoTimer();	
			}


			textGroup.setPosition(0, 0, 1);
			textGroup.update(elapsedMs, ar, 1, renderer.getTextures());

			lockGroup.updateAll(elapsedMs, ar, renderer.getTextures());
			ammoPhaseElapsed += elapsedMs;
			float a;

			// Moves to the next ammo phase. The index wraps after 3 before it is used on
			// ammoPhaseDurations, and the leftover ms of the finished phase are discarded.
			if(ammoPhaseElapsed >= ammoPhaseLength) {
				ammoPhaseElapsed = 0;
				ammoPhase++;
				if(ammoPhase >= 4) {
					ammoPhase = 0;
				}

				ammoPhaseLength = (int)(ammoPhaseDurations[ammoPhase]*1000);

				// Entering phase 0 fades sprite 1 over the 2.5 s in which it grows. Entering phase
				// 2 tints it back while it shrinks, but not during disappear, so the fade from
				// startDisappearing holds.
				if(ammoPhase == 0) {
					Sprite s = happyGroup.get(1);
					s.setTint(0,0,0,0, ALPHA, ammoPhaseDurations[ammoPhase]);
				}

				if(ammoPhase == 2 && isDisappearing() == false) {
					Sprite s = happyGroup.get(1);
					s.setTint(1,1,1,1, ALPHA, ammoPhaseDurations[ammoPhase]);
				}
			}

			float finalY = maxScale;

			// Phase 0 grows the scale linearly from 1 to 2: 1250 ms into the 2500 ms phase gives 1
			// + 0.5 = 1.5.
			if(ammoPhase == 0) {

				float b = 1.0f + (float)ammoPhaseElapsed/ammoPhaseLength;
				Sprite s = happyGroup.get(1);
				s.setScale(b);
			}
			else if(ammoPhase == 1) {

			}
			else if(ammoPhase == 2){

				// Phase 2 shrinks from maxScale + 1 to 1: with maxScale 1.5, halfway gives 1.5 −
				// 0.75 + 1 = 1.75. Phases 1 and 3 keep whatever scale was set last.
				a = finalY * ((float)ammoPhaseElapsed/ammoPhaseLength);
				float b = maxScale - a + 1.0f;
				Sprite s = happyGroup.get(1);
				s.setScale(b);
			}



			tickElapsed += elapsedMs;


			// Same advance-and-wrap pattern as the ammo cycle, using 1 s animated phases and 0.25
			// s holds.
			if(tickElapsed >= tickPhaseLength) {
				tickElapsed = 0;
				tickPhase++;
				if(tickPhase >= 4) {
					tickPhase = 0;
				}
				tickPhaseLength = (int)(tickPhaseDurations[tickPhase]*1000);

				if(tickPhase == 0) {

					Sprite s = lockGroup.get(1);
					s.setTint(0,0,0,0,ALPHA, tickPhaseDurations[tickPhase]);
					
				}

				if(tickPhase == 2) {
					Sprite s = lockGroup.get(1);
					s.setTint(1,1,1,1,ALPHA, tickPhaseDurations[tickPhase]);

				}

			}

			final float startSize = 1.0f;

			// The tick sprite shrinks from 1 to 0 in phase 0 and grows back from 0 to 1 in phase
			// 2; 500 ms into the 1000 ms phase 0 gives 0.5.
			if(tickPhase == 0) {
				a = 1.0f - startSize * ((float)tickElapsed/tickPhaseLength);
				lockGroup.get(1).setScale(a);
			}
			else if(tickPhase == 1) {	

			}
			else if(tickPhase == 2){

				a = startSize * ((float)tickElapsed/tickPhaseLength);
				lockGroup.get(1).setScale(a);
			}


			bonusElapsed += elapsedMs;

			// Runs on the same timing as the tick cycle but with inverted tints: the sprite is
			// tinted to 1 on entering phase 0 and to 0 on entering phase 2.
			if(bonusElapsed >= bonusPhaseLength) {
				bonusElapsed = 0;
				bonusPhase++;
				if(bonusPhase >= 4) {
					bonusPhase = 0;
				}

				bonusPhaseLength = (int)(bonusPhaseDurations[bonusPhase]*1000);
				if(bonusPhase == 0) {
					Sprite s = lockGroup.get(2);
					s.setTint(1, 1, 1, 1,ALPHA, bonusPhaseDurations[bonusPhase]);
				}

				if(bonusPhase == 2) {
					Sprite s = lockGroup.get(2);
					s.setTint(0, 0, 0, 0,ALPHA,  bonusPhaseDurations[bonusPhase]);
				}

			}
			finalY = lockScale;
			a = finalY;
			// Scale ramps from 0 to lockScale in phase 0 and back down in phase 2. a holds the
			// peak, so b = lockScale × (1 − fraction); with lockScale 2, 250 ms into phase 2 gives
			// 1.5.
			if(bonusPhase == 0) {

				float b = finalY * ((float)bonusElapsed/bonusPhaseLength);
				Sprite s = lockGroup.get(2);
				s.setScale(b);
			}
			else if(bonusPhase == 1) {	

			}			
			else if(bonusPhase == 2){

				float b = finalY * ((float)bonusElapsed/bonusPhaseLength);
				b = a - b;
				Sprite s = lockGroup.get(2);
				s.setScale(b);
			}


		}
		// Only the completed state makes update return 1.
		boolean isFinished = false;


		if(isAppearing()) {
		}

		if(isWaiting()) {
		}

		if(isDisappearing()) {
		}

		if(isCompleted()) {
			isFinished = true;
		}

		return (isFinished ? 1 : 0);	
		
	}
	
	/**
	 * Returns 0 unless the animation is paused, the sampled value is nonzero and it is neither
	 * disappearing nor completed. In that case it starts a 1 s disappear, plays the double-click
	 * sound and returns a bit mask.
	 */
	public int tryDoubleClick(InputState input, boolean hardwareButton) {
		int doubleClickCatchedOK = 0;
		if(isPaused() == true) {


			if (input.getIntValue(InputState.IDX_SAMPLE_A) == 0) 	{

			}
			else {
				if(isDisappearing() == false && isCompleted() == false) {

					// Bit 9: double click was processed
					doubleClickCatchedOK = 1 << 9;

					
					// With the hardware flag the mask is 512 | 524288 = 524800; without it the
					// mask stays 512.
					if(hardwareButton == true) {
						// Bit 19 is also set for the hardware button
						doubleClickCatchedOK = (1 << 9) | (1 << 19);
					}
					
		
					
					startDisappearing(1.0f);
					SoundManager.playSound(GameEvent.DOUBLECLICK.ordinal(), 1.25f);

				}


			}
		}

		return doubleClickCatchedOK;
	}

	@Override
	public void reset() {
		super.reset();

	}

	/**
	 * Starts the appear transition over appearSeconds and places every sprite and the text for the
	 * given aspect scale. It also restarts all three phase cycles, preloads both effect timers and
	 * plays the timer beep.
	 */
	public void layoutScene(float appearSeconds, AspectScale ar) {

		super.startAppearing(appearSeconds);	

		happySize = AnimationPlayer.verticalFractionScale(happyIconSize,AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(),IconId2.HAPPY_ICON.ordinal(), ar), ar);
		// The frame height at the target scale sets the positions: hidden sits half a height past
		// the top edge and shown sits one height back, 1.5 heights apart.
		float happyHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.HAPPY_ICON.ordinal(), happySize, ar);
		happyHiddenY = ar.getTopEdge() + happyHeight*0.5f;
		happyShownY = ar.getTopEdge() - happyHeight ;
		maxScale = 1.5f;

		lockSize = AnimationPlayer.verticalFractionScale(lockIconSize,AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(),IconId2.FREELOCKED.ordinal(), ar), ar);
		float freelockHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.FREELOCKED.ordinal(), lockSize, ar);
		// Unlock icon is sized at twice the lock icon size
		float unlockButtonSize = AnimationPlayer.verticalFractionScale(lockIconSize*2,AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(),IconId2.UNLOCK.ordinal(), ar), ar);
		lockHiddenY = ar.getBottomEdge() - freelockHeight * 0.5f;
		lockShownY = 0;
		// The clamp keeps the divisor of lockScale at 0.05 or more. freelockHeight above was
		// already computed from the unclamped size.
		if (lockSize <= 0.05f) {
			lockSize = 0.05f;
		}
		// Example: unlockButtonSize 0.2 and lockSize 0.1 give lockScale 2.
		lockScale = unlockButtonSize/lockSize;

		stringScale = AnimationPlayer.verticalFractionScale(stringSize,AnimationPlayer.verticalFrameScale(ResourceId.STANDARDSTRING.ordinal(),0, ar), ar);


		float upgradeStringHeight = AnimationPlayer.verticalFrameExtent(ResourceId.STANDARDSTRING.ordinal(), 0, stringScale, ar);

		stringHiddenY = ar.getBottomEdge() - upgradeStringHeight*0.5f;
		stringShownY = ar.getBottomEdge() + upgradeStringHeight*2.0f;

		Sprite s;

		// Appearing
		s = happyGroup.get(0);
		s.setAnimation(
				0, false, 0, true
				, ResourceId.INTROICONS.ordinal(), IconId2.HAPPY_ICON.ordinal()
				, 1000, true
				, false, 0.0f,
				happyHiddenY,
				0,0,1,1,1,1,
				ar);


		s = happyGroup.get(1);
		s.setAnimation(
				1, true, 0, true
				, ResourceId.INTROICONS.ordinal(), IconId2.HAPPY_ICON.ordinal()
				, 1000, true
				, false, 0.0f,
				0,0,0,1,1,1,1,
				ar);		

		happyGroup.get(0).moveTo(0, happyShownY,    0, appearSeconds, Easing.TYPE_SINE);	
		happyGroup.get(0).scaleTo(happySize,     0, appearSeconds, Easing.TYPE_SINE);	
		happyGroup.get(0).spinTo(360,  0, appearSeconds, Easing.TYPE_SINE);	

		// Restarting at phase 0 makes the first 2500 ms grow sprite 1. update applies phase-0
		// tints only when the cycle wraps back, so the first fade is set here.
		ammoPhase = 0; 	
		ammoPhaseLength = (int)(1000 * ammoPhaseDurations[ammoPhase] );
		ammoPhaseElapsed = 0;

		happyGroup.get(1).setAngle(180, 0);
		happyGroup.get(1).setTint(0,0,0,0, ALPHA, ammoPhaseDurations[ammoPhase]);
		

		s = lockGroup.get(0);
		s.setAnimation(
				0, false, 0, true
				, ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal()
				, 1000, true
				, false, 0.0f,
				lockHiddenY,
				0,0,0,0,0,0,
				ar);		

		s = lockGroup.get(1);
		s.setAnimation(
				1, true, 0, true
				, ResourceId.INTROICONS.ordinal(), IconId2.TICK_ICON.ordinal()
				, 1000, true
				, false, 0.0f,
				0,1,0,0,0,0,0,
				ar);		

		s = lockGroup.get(2);
		s.setAnimation(
				2, true, 0, true
				, ResourceId.INTROICONS.ordinal(), IconId2.TICK_ICON.ordinal()
				, 1000, true
				, false, 0.0f,
				0,0,0,0,0,0,0,
				ar);		

		lockGroup.get(0).setTint(1,1,1,1, ALPHA, appearSeconds);

		lockGroup.get(0).moveTo(0,     	lockShownY,        0, appearSeconds, Easing.TYPE_SINE);
		lockGroup.get(0).scaleTo(lockSize,  	0, appearSeconds, Easing.TYPE_SINE);
		lockGroup.get(0).spinTo(360,  0, appearSeconds, Easing.TYPE_SINE);

		// The tick and bonus cycles restart together. Their first tints last half a phase, 0.5 s,
		// while update uses full phase durations later.
		tickPhase = 0;
		tickElapsed = 0;
		tickPhaseLength = (int)(1000 * tickPhaseDurations[tickPhase]);

		lockGroup.get(1).setTint(0,0,0,0,ALPHA,tickPhaseDurations[tickPhase]*0.5f);


		bonusPhase = 0;
		bonusElapsed = 0;
		bonusPhaseLength = (int)(1000 * bonusPhaseDurations[bonusPhase]);
		
		lockGroup.get(2).setTint(1,1,1,1,ALPHA,bonusPhaseDurations[bonusPhase]*0.5f);

		
		textGroup.setupAnimation(
				0, false, 0, true
				, ResourceId.STANDARDSTRING.ordinal(), 0
				, 50, true
				, false, 0.0f,
				stringHiddenY,
				0,0,1,1,1,1,
				ar);

		// The text eases from stringHiddenY to stringShownY while scaling to stringScale and
		// turning a full negative rotation.
		textGroup.moveTo(0,     		stringShownY,     0, appearSeconds, Easing.TYPE_SINE);
		textGroup.scaleTo(stringScale,    		0, appearSeconds, Easing.TYPE_SINE);
		textGroup.rotateTo(-360,		0, appearSeconds, Easing.TYPE_SINE);



		// Both timers expire 250 ms after the appear time
		introDurationMs = (int) (introDurationSeconds*1000);
		// With appearSeconds 1: 8000 − 1000 − 250 = 6750, so the intro effect first restarts 1250
		// ms after layout; the ammo timer starts at 24000 − 1250 = 22750.
		introElapsed =  introDurationMs - (int)(1000 * appearSeconds) - 250;

		ammoDurationMs = (int) (ammoDurationSeconds*1000);
		ammoElapsed =  ammoDurationMs - (int)(1000 * appearSeconds) - 250;

		SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.4f);

	}

	/**
	 * Draws the happy group, then the lock group, then the text, so the text is drawn on top. The
	 * text string and style are set again on every call, and nothing is drawn while passive.
	 */
	public void addAmmoBonus(Renderer renderer, InputState input, boolean second) {

		if(!isPassive()) {
			happyGroup.drawAll(renderer, input,true, second, 1);


			lockGroup.drawAll(renderer, input,true, second, 1);


			textGroup.setText("AMMO BONUS", true, renderer);	
			textGroup.setStyle(false,true,false,true,false,false);
			textGroup.draw(renderer, input, true, 1, second, 1);
		}

	}




	@Override
	public void startWaiting() {
		super.startWaiting();
	}

	/**
	 * Reverses the layout over disappearSeconds with cosine easing. It tints every sprite to 0,
	 * sends the flying icons and the text back to their hidden Y, grows the happy icon to twice
	 * its size and shrinks the lock icon to a tenth.
	 */
	@Override
	public void startDisappearing(float disappearSeconds) {

		super.startDisappearing(disappearSeconds);

		// happy
		Sprite s = happyGroup.get(0);

		s.setTint(0,0,0,0,ALPHA, disappearSeconds);
		s.moveTo(0, happyHiddenY, 0, disappearSeconds, Easing.TYPE_COSINE);	
		s.scaleTo(happySize*2.0f, 0, disappearSeconds, Easing.TYPE_COSINE);	
		s.rotateTo(360,   0, disappearSeconds, Easing.TYPE_COSINE);		

		happyGroup.get(1).setTint(0,0,0,0, ALPHA, disappearSeconds);

		lockGroup.get(0).setTint(0,0,0,0, ALPHA, disappearSeconds);
		lockGroup.get(1).setTint(0,0,0,0, ALPHA, disappearSeconds);
		lockGroup.get(2).setTint(0,0,0,0, ALPHA, disappearSeconds);

		Sprite l = lockGroup.get(0);
		l.moveTo(0, lockHiddenY, 0, disappearSeconds, Easing.TYPE_COSINE);	
		l.scaleTo(lockSize*0.1f, 0, disappearSeconds, Easing.TYPE_COSINE);	
		l.rotateTo(360,   0, disappearSeconds, Easing.TYPE_COSINE);			

		// Text
		textGroup.moveTo(0,     		stringHiddenY,     0, disappearSeconds, Easing.TYPE_COSINE);
		textGroup.scaleTo(happySize*0.2f,    	0, disappearSeconds, Easing.TYPE_COSINE);
		textGroup.spinTo(360,			0, disappearSeconds, Easing.TYPE_COSINE);	
	}

	@Override
	public void setCompleted() {

		super.setCompleted();
	}

	/**
	 * Restarts the ammo text effect and its 24000 ms timer; update calls it each time ammoElapsed
	 * reaches ammoDurationMs. The same 0.08 fraction of the period gives the 1.92 s argument.
	 */
	public void resetAmmoTimer() {

		ammoElapsed = 0;
		ammoDurationMs = (int)(ammoDurationSeconds * 1000);		
		
		textGroup.setAmmoEffect(
				0,
				0.15f, -0.15f, 1.0f,
				0.05f ,-0.05f ,0,
				2,0,0,
				ammoDurationSeconds*0.08f,
				0, 0,
				-900, -900, 540,
				4,
				0,
				2,
				0,
				-1,
				5,
				5
		);
	}
}
