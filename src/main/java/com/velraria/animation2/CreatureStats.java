/*
 * Simulates a small creature's needs and looks over time: each call to tick advances the sleep,
 * play, feed and mood cycles, then refreshes the emote and may reroll the appearance traits. The
 * sleep, play, feed and mood cycles share one pattern. A cooldown counts down to zero, and a try
 * method then starts the action by setting its timer positive and rolling new stats. An external
 * flip call negates the timer, and tick counts the negative timer back up to zero before the
 * cooldown resumes. Energy, mood and the trait cooldown link the cycles, and clampStats pulls the
 * stats back into range after each try.
 */
package com.velraria.animation2;

public class CreatureStats {

	/**
	 * Posture offset rerolled by trySleep, kept within -75..75 by clampStats.
	 */
	int lean;
	/**
	 * Offset rerolled by tryPlay, kept within -75..75; its positive part lengthens the play
	 * cooldown.
	 */
	int sway;
	/**
	 * Kept within 0..100 by tryEat; zero energy gates the trait reroll, and below 25 the mood is
	 * forced to 2.
	 */
	int energy;
	// timers: positive while an action runs, negated by the flip methods and then counted up to zero
	int sleepTimer;
	int playTimer;
	int feedTimer;
	/**
	 * Kept within 0..2; emotes only exist in mood 1.
	 */
	int mood;
	int moodTimer;
	/**
	 * Zero means no emote; otherwise 1..6.
	 */
	int emote;

	/**
	 * Appearance indices rerolled together by tryRandomizeTraits; body, eye and mouth stay in 0..3
	 * and hat in 0..5.
	 */
	int bodyType;
	int eyeType;
	int mouthType;
	int hatType;

	/**
	 * Sleep, play, feed and mood cooldowns are decremented only while their timer is zero and stop
	 * at zero; traitCooldown is decremented whenever it is nonzero.
	 */
	int sleepCooldown;
	int playCooldown;
	int feedCooldown;
	int moodCooldown;
    int traitCooldown;

	// --------------------------------------------------------------------
	// constructor
	// --------------------------------------------------------------------
	public CreatureStats() {
		// With base 6000, every cooldown starts between 6000 and 10999, so no action fires on the
		// first ticks.
		reset(6000);
	}

	// --------------------------------------------------------------------
	// play methods
	// --------------------------------------------------------------------
	private boolean tryPlay() {
		boolean started = false;
		// A play can start only when playTimer is exactly zero: not running and not waiting to be
		// counted back.
		if (!isPlayActive() && !isPlaying()) {
			started = true;
			int max = 50;
			int min = -50;
			// Sway past ±20 is rerolled on the other side of zero, so successive plays alternate;
			// between -20 and 20 the full -50..50 range is used.
			if (sway > 20) {
				max = 0;
				min = -50;
			} else if (sway < -20) {
				max = 50;
				min = 0;
			}
			sway = randomRange(min,max);
			playTimer = randomRange(1000,4000);
			playCooldown = randomRange(3000,15000);
			float temp = sway;
			if (temp < 0) temp = 0;
			// Only positive sway lengthens the wait, by the factor (max(sway,0)+25)/100: sway 30
			// with a rolled 8000 gives 4400, while any sway at or below zero gives a quarter,
			// 2000.
			playCooldown = (int)((temp+25.0f)/100.0f*playCooldown);
			clampStats(true);
		}
		return started;
	}

	// --------------------------------------------------------------------
	// feed methods
	// --------------------------------------------------------------------
	private boolean isFeeding() {
		// A negative feedTimer means the meal has been flipped and is being counted back up to
		// zero.
		return feedTimer < 0;
	}

	private boolean canEat() {
		// Besides a zero cooldown, eating may start early when the trait cooldown has run out and
		// energy is nonzero; tryEat then drains energy to zero so that traits can reroll.
		return !isFeeding() && !isFeedCoolingDown() && (this.feedCooldown == 0 || isTraitReady() && getEnergy() != 0);
	}

	private boolean tryEat() {
		boolean eaten = false;
		if (!isFeeding() && !isFeedCoolingDown()) {
			eaten = true;
			int min = 100;
			int max = 100;
			float cool = 1.0f;
			// Above 85, half the time energy lands in 60..80 with a quarter-length cooldown,
			// otherwise it drops to 0 at full cooldown; from 51 to 85, 75% of the time it drops to
			// 0 with a third of the cooldown, else it fills to 100; at 50 or below it always fills
			// to 100.
			if (energy > 85) {
				if (Math.random() > 0.5) {
					min = 60;
					max = 80;
					cool = 0.25f;
				} else {
					min = 0;
					max = 0;
				}
			} else if (this.energy > 50) {
				if (Math.random() > 0.25) {
					min = 0;
					max = 0;
					cool = 0.33f;
				} else {
					min = 100;
					max = 100;
					cool = 1.0f;
				}

			}
			// A ready trait cooldown overrides the roll: energy goes to 0 and the cooldown factor
			// shrinks tenfold, for example 0.25 becomes 0.025.
			if (isTraitReady()) {
				cool *= 0.1f;
				min = 0;
				max = 0;
			}
			// min 0 marks the drain cases and max 100 the fill cases, so only the 60..80 case is
			// actually rolled.
			if (min == 0) {
				energy = 0;
			} else if (max == 100) {
				energy = 100;
			} else {
				energy = randomRange(min,max);
			}

			feedTimer = randomRange(2000,5000);
			feedCooldown = randomRange(2000,20000);
			// Example: a rolled 12000 with cool 0.33 gives 3960.
			feedCooldown = (int)(cool*feedCooldown);
			clampStats(true);
		}
		return eaten;
	}

	// --------------------------------------------------------------------
	// mood methods
	// --------------------------------------------------------------------
	private boolean isMoodShifted() {
		return moodTimer < 0;
	}

	private boolean canChangeMood() {
		return !isMoodShifted() && !isMoodCoolingDown() && (this.moodCooldown == 0);
	}

	private boolean tryChangeMood() {
		boolean shifted = false;
		if (!isMoodShifted() && !isMoodCoolingDown()) {
			shifted = true;
			float roll = (float)Math.random();
			int newMood;
			// Transitions: from 0, 75% go to 1 and 25% to 2; from 2, 1 or 0 at even odds; from 1,
			// 75% go to 0 and 25% to 2; any other value resets to 0.
			if (getMood() == 0) {
				if (roll > 0.25f) newMood = 1;
				else newMood = 2;
			} else if (getMood() == 2) {
				if (roll > 0.5f) newMood = 1;
				else newMood = 0;
			} else if (getMood() == 1) {
				if (roll > 0.25f) newMood = 0;
				else newMood = 2;
			} else {
				newMood = 0;
			}
			// Low energy wins over the roll, so below 25 energy the mood always ends as 2.
			if (getEnergy() < 25 && newMood != 2) newMood = 2;

			// When the roll repeats the current mood, neither timer nor cooldown is set, so with
			// both still zero the next tick rolls again.
			if (newMood != getMood()) {
				mood = newMood;
				moodTimer = randomRange(1000,2500);
				moodCooldown = randomRange(5000,40000);
				// Three quarters of the short waits after entering mood 1 are doubled, for example
				// 7000 becomes 14000, which keeps mood 1 longer.
				if (mood == 1 && this.moodCooldown < 10000 && Math.random() > 0.25) {
					moodCooldown = (int)(moodCooldown*2.0f);
					if (moodCooldown > 40000) moodCooldown = 40000;
				}
			}
			clampStats(true);
		}
		return shifted;
	}

	private boolean canShowEmote() {
		// An emote appears only in mood 1, when no negative mood timer is being counted, no emote
		// is showing and the mouth is not type 3.
		return mood == 1 && !isMoodShifted() && (emote == 0) && (mouthType != 3);
	}

	private boolean shouldClearEmote() {
		return mood != 1 && emote != 0;
	}

	private void updateEmote() {
		if (canShowEmote() && mouthType != 3) {
			// Hat types 2 and 3 unlock emotes 4..6; other hats roll only 1..3.
			this.emote = randomRange(1,(this.hatType < 4 && this.hatType > 1) ? 6 : 3);
		}
		if (shouldClearEmote()) {
			this.emote = 0;
		}
	}

	// --------------------------------------------------------------------
	// trait methods
	// --------------------------------------------------------------------
	private boolean isTraitReady() {
		return this.traitCooldown == 0;
	}

	private boolean tryRandomizeTraits() {
		boolean randomized = false;
		boolean fedRecently = this.isFeedCoolingDown();
		// Rerolls only when the trait cooldown, energy and feedTimer are all zero, so it waits
		// until a meal that drained energy has been flipped and counted back.
		if (isTraitReady() && energy == 0 && !fedRecently && !isFeeding()) {
			randomized = true;
			bodyType = randomRange(0,4);
			eyeType = randomRange(0,4);
			mouthType = randomRange(0,4);
			hatType = randomRange(0,6);

			// Each body type restricts the other parts. Body 0 allows eyes 0..1 and body 1 eyes
			// 0..2; both allow mouths 0..2 and halve hats 4..6 to 2..3. Body 2 needs eyes 1..2,
			// mouths 0..2 and hats 2..4. Body 3 and a rolled 4 need eyes 2..3, mouth 3 and hats
			// 4..6, and clampStats then turns hat 6 into 5 and body 4 into 3.
			if (bodyType == 0) {
				if (eyeType != 0 && eyeType != 1) eyeType = 0;
				if (mouthType != 0 && mouthType != 1 && mouthType != 2) mouthType = 0;
				if (hatType >= 4) hatType = hatType / 2;
			} else if (bodyType == 1) {
				if (eyeType != 0 && eyeType != 1 && eyeType != 2) eyeType = 0;
				if (mouthType != 0 && mouthType != 1 && mouthType != 2) mouthType = 0;
				if (hatType >= 4) hatType = hatType / 2;
			} else if (bodyType == 2) {
				if (eyeType != 1 && eyeType != 2) eyeType = 2;
				if (mouthType != 0 && mouthType != 1 && mouthType != 2) mouthType = 2;
				if (hatType != 2 && hatType != 3 && hatType != 4) hatType = 2;
			} else if (bodyType >= 3) {
				if (eyeType != 3 && eyeType != 2) eyeType = 3;
				if (mouthType != 3) mouthType = 3;
				if (hatType < 4) hatType = 5;
			}

			traitCooldown = randomRange(10000,60000);
			clampStats(true);
		}
		return randomized;
	}

	// --------------------------------------------------------------------
	// utils
	// --------------------------------------------------------------------
	private int randomRange(int min, int max) {
		// Returns min..max inclusive by scaling a random fraction over the max-min+1 values; for
		// example randomRange(1,3) with fraction 0.7 gives floor(2.1)+1=3.
		return (int)Math.floor((float)(max-min+1)*(float)Math.random())+min;
	}

	// --------------------------------------------------------------------
	// tick methods
	// --------------------------------------------------------------------
	private void tickSleep(int elapsed) {
		// A positive timer is left alone until flipSleep negates it. A negative timer counts up by
		// elapsed and stops at zero. Only at zero does the cooldown run down, and once it is zero
		// trySleep starts the next sleep.
		if (!this.isAsleep()) {
			if (isSleepActive()) {
				sleepTimer += elapsed;
				if (sleepTimer > 0) sleepTimer = 0;
			} else if (canSleep()) {
				trySleep();
			} else {
				sleepCooldown -= elapsed;
				if (sleepCooldown < 0) sleepCooldown = 0;
			}
		}
	}

	private void tickPlay(int elapsed) {
		if (!this.isPlaying()) {
			if (isPlayActive()) {
				playTimer += elapsed;
				if (playTimer > 0) playTimer = 0;
			} else if (canPlay()) {
				tryPlay();
			} else {
				playCooldown -= elapsed;
				if (playCooldown < 0) playCooldown = 0;
			}
		}
	}

	private void tickFeed(int elapsed) {
		// Same cycle as sleep; the paused state here is feedTimer > 0, which this class calls
		// isFeedCoolingDown.
		if (!this.isFeedCoolingDown()) {
			if (isFeeding()) {
				feedTimer += elapsed;
				if (feedTimer > 0) feedTimer = 0;
			} else if (canEat()) {
				tryEat();
			} else {
				feedCooldown -= elapsed;
				if (feedCooldown < 0) feedCooldown = 0;
			}
		}
	}

	private void tickMood(int elapsed) {
		if (!this.isMoodCoolingDown()) {
			if (isMoodShifted()) {
				moodTimer += elapsed;
				if (moodTimer > 0) moodTimer = 0;
			} else if (canChangeMood()) {
				tryChangeMood();
			} else {
				moodCooldown -= elapsed;
				if (moodCooldown < 0) moodCooldown = 0;
			}
		}
	}

	private void tickTrait(int elapsed) {
		// The trait cooldown has no action timer: at zero a reroll is attempted every tick until
		// energy and feeding allow it, and the reroll sets a new cooldown.
		if (isTraitReady()) {
			tryRandomizeTraits();
		} else {
			traitCooldown -= elapsed;
			if (traitCooldown < 0) {
				traitCooldown = 0;
			}
		}
	}

	// --------------------------------------------------------------------
	// sleep methods
	// --------------------------------------------------------------------
	private boolean isSleepActive() {
		return sleepTimer < 0;
	}

	private boolean canSleep() {
		return !isSleepActive() && !isAsleep() && this.sleepCooldown == 0;
	}

	private boolean trySleep() {
		boolean started = false;
		if (!isSleepActive() && !isAsleep()) {
			started = true;
			int max = 75;
			int min = -75;
			// Same alternation as tryPlay with wider bounds: lean past ±25 is rerolled on the
			// other side of zero, within -75..75.
			if (lean > 25) {
				max = 0;
				min = -75;
			} else if (lean < -25) {
				max = 75;
				min = 0;
			}
			lean = randomRange(min,max);
			sleepTimer = randomRange(1000,4000);
			sleepCooldown = randomRange(3000,15000);
			float temp = lean;
			if (temp < 0) temp = 0;
			// As for play, positive lean lengthens the wait: lean 75 keeps the whole rolled
			// cooldown, while lean 0 keeps a quarter of it.
			sleepCooldown = (int)((temp+25.0f)/100.0f*sleepCooldown);
			clampStats(true);
		}
		return started;
	}

	// --------------------------------------------------------------------
	// play methods
	// --------------------------------------------------------------------
	private boolean isPlayActive() {
		return playTimer < 0;
	}

	private boolean canPlay() {
		return !isPlayActive() && !isPlaying() && this.playCooldown == 0;
	}

	// --------------------------------------------------------------------
	// getters and setters
	// --------------------------------------------------------------------
	public int getLean() {
		return lean;
	}

	// --------------------------------------------------------------------
	// reset methods
	// --------------------------------------------------------------------
	public void reset(int baseCooldown) {
		// Clears every stat and timer and gives each cooldown baseCooldown plus a random 0..4999,
		// staggering the cycles.
		lean = 0;
		sway = 0;
		energy = 0;
		sleepTimer = 0;
		playTimer = 0;
		feedTimer = 0;
		mood = 0;
		moodTimer = 0;
		emote = 0;

		bodyType = 0;
		eyeType = 0;
		mouthType = 0;
		hatType = 0;

		sleepCooldown = (int)(5000.0f*(float)Math.random())+baseCooldown;
		playCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
		feedCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
		moodCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
        traitCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
    }

	public void restore(int lean, int sway, int energy, int mood, int emote, int bodyType, int eyeType, int mouthType, int hatType, int baseCooldown) {
		// Stores the stats as passed without calling clampStats, zeroes all four action timers and
		// draws fresh cooldowns the same way reset does.
		this.lean = lean;
		this.sway = sway;
		this.energy = energy;
		sleepTimer = 0;
		playTimer = 0;
		feedTimer = 0;
		this.mood = mood;
		moodTimer = 0;
		this.emote = emote;

		this.bodyType = bodyType;
		this.eyeType = eyeType;
		this.mouthType = mouthType;
		this.hatType = hatType;

		this.sleepCooldown = (int)(5000.0f*(float)Math.random())+baseCooldown;
		this.playCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
		this.feedCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
		this.moodCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
		this.traitCooldown  = (int)(5000.0f*(float)Math.random())+baseCooldown;
	}

	public void clampStats(boolean full) {
		// Ranges: lean and sway -75..75, energy 0..100, mood 0..2, body, eye and mouth 0..3, hat
		// 0..5, emote 0..6.
		if (	lean < -75) 			lean = -75;
		if (	lean >  75) 			lean =  75;
		if (	sway < -75) 			sway = -75;
		if (	sway >  75) 			sway =  75;
		if (	energy < 	0) 	energy = 0;
		if (	energy >  	100) 	energy =  100;
		if (	mood < 		0) 		mood = 0;
		if (	mood >= 	3) 	mood =  2;
		if (mood < 		0) 		mood = 0;
		if (	mood >= 	3) 	mood =  2;

		if (bodyType < 		0) 				bodyType = 0;
		if (bodyType >= 	4) 			bodyType = 3;
		if (eyeType < 		0) 			eyeType = 0;
		if (eyeType >= 		4) 		eyeType = 3;
		if (mouthType < 	0) 		mouthType = 0;
		if (mouthType >= 	4) 		mouthType = 3;
		if (hatType < 		0) 			hatType = 0;
		if (hatType >= 		6) 		hatType = 5;

		if (emote < 		0) 			emote = 0;
		if (emote >= 		7) 			emote = 6;
		if (mood != 1 && emote != 0) {
			emote = 0;
		}
	}

	public void tick(int elapsed) {
		// Order matters: tickFeed runs before tickTrait, so a meal started this tick leaves
		// feedTimer positive and blocks the reroll; updateEmote runs after tickMood so it sees the
		// current mood.
		tickSleep(elapsed);
		tickPlay(elapsed);
		tickFeed(elapsed);
		tickMood(elapsed);
		updateEmote();
        tickTrait(elapsed);
	}

	public boolean isAsleep() {
		return sleepTimer > 0;
	}

	public int getSleepRemaining() {
		return sleepTimer > 0 ? sleepTimer : 0;
	}

	public void flipSleep() {
		// Negating hands the action back to tick: a positive, paused timer becomes negative and is
		// counted up to zero, while flipping a negative timer pauses it again.
		sleepTimer = -sleepTimer;
	}

	public int getSway() {
		return sway;
	}

	public boolean isPlaying() {
		return playTimer > 0;
	}

	public int getPlayRemaining() {
		return playTimer > 0 ? playTimer : 0;
	}

	public void flipPlay() {
		playTimer = -playTimer;
	}

	public int getEnergy() {
		return energy;
	}

	public boolean isFeedCoolingDown() {
		// True while a meal's timer is positive, before flipFeed; this is the feeding counterpart
		// of isAsleep.
		return feedTimer > 0;
	}

	public int getFeedRemaining() {
		return feedTimer > 0 ? feedTimer : 0;
	}

	public void flipFeed() {
		feedTimer = -feedTimer;
	}

	public int getMood() {
		return mood;
	}

	public boolean isMoodCoolingDown() {
		return moodTimer > 0;
	}

	public int getMoodRemaining() {
		return moodTimer > 0 ? moodTimer : 0;
	}

	public void flipMood() {
		moodTimer = -moodTimer;
	}

	public int getEmote() {
		return emote;
	}

	public int getBodyType() {
		return bodyType;
	}

	public int getEyeType() {
		return eyeType;
	}

	public int getMouthType() {
		return mouthType;
	}

	public int getHatType() {
		return hatType;
	}
}
