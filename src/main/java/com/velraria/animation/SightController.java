/*
 * Runs one round of a shooting game as a PausableAnimation. It keeps a magazine and a reserve
 * count for four weapons in each of a main and a side slot, turns fire inputs into shots, spawns
 * targets, drives the sight display and checks ten achievements. The fire methods only record
 * shots in the shared Tally ammoCounts, and the next active update applies them along with the
 * pickups, score and steps gathered in the same Tally. Targets come from a timed random generator
 * (with ammo top-ups and egg rewards) when start was given arcadeMode, and otherwise from
 * SpawnTable, one entry per frame. After every count or slot change refreshState clamps the values
 * and replaces an empty weapon, and the draw methods use the fade opacity left by the last update.
 * The constructor calls initialize, restoreState may replace that state, and update calls start by
 * itself while the animation is passive.
 */
package com.velraria.animation;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.entity.Flag;
import com.velraria.entity.FloatField;
import com.velraria.entity.IntField;
import com.velraria.entity.PageFlipper;
import com.velraria.entity.RoundManager;
import com.velraria.entity.ShotRoller;
import com.velraria.entity.ShotState;
import com.velraria.entity.SpawnTable;
import com.velraria.entity.SplatManager;
import com.velraria.entity.Tally;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.render.SpriteId2;
import com.velraria.animation3.AspectScale;
import com.velraria.easing.Easing;

/**
 * Game work in update happens only in the appearing, waiting and disappearing phases of the
 * PausableAnimation base, and update returns 1 once the base reports the animation completed.
 */
public class SightController  extends PausableAnimation {

	/**
	 * Slot ids 0 to 3 are shared by the main and side slots. They are the weapon argument to
	 * renderPage, the column index in update's ammoCounts loop and the label values for pending
	 * selections, and refreshState clamps mainWeapon and sideWeapon into this range.
	 */
	private static final int HANDGUN = 0;
	private static final int UZI = 1;
	private static final int RIFLE = 2;
	private static final int SHOTGUN = 3;
	
	/**
	 * Mailbox between the fire methods, the sight and weaponState on one side and update on the
	 * other. Shots, pickups, pending weapon selections, score and steps collect here, and update
	 * applies and clears each kind on its next active frame, so nothing is deducted at the moment
	 * of firing.
	 */
	private Tally ammoCounts = new Tally();
	private String touchState = "notouch";
	
	/**
	 * sight, weaponState and splats are assigned only in start, always together, and never set
	 * back to null. Until the first start, the press checks return false, so the fire methods,
	 * draw methods and sweeps all do nothing.
	 */
	private PageFlipper sight = null;
	private RoundManager weaponState = null;
	private SplatManager splats = null;

	// The override flag entries tell us whether the initial speed, direction and scale generator functions
	// should be used or whether they have been overridden by a specific set of values supplied
	// (indicated by a true entry).

	private boolean[] flags;

	// The int values tell us what type of formation the spawned sprite(s) will follow.
	// They also tell us things like the number of items to generate and the time spacing between the items.

	private int[] intFields;

	// The float values tell us the actual inital speed, direction and scale values to be applied.
	// These may be actual units, percentage values or modifiers as specified by the corresponding override flag entry.

	private float[] floatFields;

	/**
	 * Shared cursor for the generated mode. It is passed to every ShotRoller call, and update's
	 * wave logic reads and writes its counter, limit, level, levelStep, scale and index. Its
	 * levelStep is separate from this class's own levelStep field.
	 */
	private ShotState shotState = new ShotState();
	
	/**
	 * levelBase starts at 1 in start and drops by 0.0075 per completed generated wave, floored at
	 * 0, so it reaches 0 on the 134th wave. levelStep is recomputed from it with Easing.sineEase
	 * at each wave and scales spawn counts, the top-up delay, the spawn chance and how much spawn
	 * intervals are shortened.
	 */
	private float levelBase;
	private float levelStep;

	private int timeLimit;
	/**
	 * Progress markers read through isScopeMoved, isScopeDrawn and getPhaseName. initialize clears
	 * all four, start and restoreState clear only the scope pair, and the sight pair stays set
	 * until the next initialize.
	 */
	boolean scopeMoved;
	boolean scopeDrawn;
	boolean sightMoved;
	boolean sightDrawn;
	
	/**
	 * Opacity passed to every draw call. It is 1 except while disappearing, when update lowers it
	 * linearly to 0 over fadeDuration milliseconds.
	 */
	float alphaScale;	
	private int fadeElapsed;
	private int fadeDuration;
	
	/**
	 * Milliseconds of active frames since initialize or restoreState. The scripted spawn table and
	 * achievement 9 are timed against it.
	 */
	private int elapsedMillis;
	/**
	 * Row of LEVEL_BOUNDS in use. It is set only by initialize (0) and by restoreState, which
	 * replaces an invalid value with 0, so getLevelProgress always divides by a non-zero range.
	 */
	private int levelIndex;
	/**
	 * Last SpawnTable entry consumed in scripted mode, where -1 means none yet. finished turns
	 * true when the script reaches an entry of path type one and stops scripted spawning until the
	 * next initialize or restoreState.
	 */
	private int spawnIndex;
	private boolean finished;
	
	/**
	 * Each weapon has a magazine count and a reserve count per slot. Ammo checks always use
	 * magazine plus reserve, negative changes draw down the reserve before the magazine (see
	 * addAmmoMain), and refreshState raises any negative count to 0.
	 */
	private int handgunMag;
	private int sideHandgunMag;	
	private int uziMag;
	private int sideUziMag;	
	private int rifleMag;
	private int sideRifleMag;	
	private int shotgunMag;
	private int sideShotgunMag;
	
	private int handgunReserve;
	private int sideHandgunReserve;	
	private int uziReserve;
	private int sideUziReserve;	
	private int rifleReserve;
	private int sideRifleReserve;	
	private int shotgunReserve;
	private int sideShotgunReserve;	
	
	private int mainWeapon;
	private int sideWeapon;
	/**
	 * Recomputed by every refreshState: allAmmoEmpty is true only when all four main-slot weapons
	 * have no ammo, and sideAllEmpty is the same for the side slot.
	 */
	private boolean allAmmoEmpty;
	private boolean sideAllEmpty;
	
	/**
	 * Set only through restoreState. While true and the slot still has ammo, the sight is given
	 * the slot's alternate state instead of normal; running the slot dry clears the flag in both
	 * update and start.
	 */
	private boolean auxFlag;
	private boolean sideLocked;
	
	private boolean spareFlagC;
	private boolean spareFlagD;
	
	private float spareFloatE;
	private float spareFloatF;
	
	
	/**
	 * totalMillis accumulates the Tally score in update and is clamped at 0 by refreshState;
	 * achievements 1, 3 and 5 fire at 10000, 25000 and 50000. levelValue is raised by half the
	 * Tally steps and kept inside the current level range, and levelRemainder holds an odd step
	 * carried to the next update.
	 */
	private long totalMillis;
	private int levelValue;
	private int levelRemainder;
	
	/**
	 * Copied from arcadeMode in start. It selects generated spawning over the SpawnTable script,
	 * raises the shield factor passed to runTurn to 1.5 and keeps achievement 6 from firing.
	 */
	private boolean perkActive;
	
	/**
	 * resourceIndex is the sprite resource passed to spawnTimed. It starts at BIRD_DUCK_RIGHT and
	 * advances with ShotRoller.nextState after each completed wave, capped at the ordinal of
	 * EX_044. spawnTimer counts milliseconds since the last timed spawn, and spawnInterval is the
	 * wait before the next one.
	 */
	private int resourceIndex;
	private int spawnTimer;
	private int spawnInterval;
	
	/**
	 * bonusTimer is a countdown in milliseconds to the next ammo top-up check, lengthened by the
	 * hit increment from runTurn. bonusCount counts successful top-ups and lengthens the delay
	 * after each.
	 */
	private int bonusTimer;
	private int bonusCount;
	

	/**
	 * The integer part of ammoLevel, clamped to 1..6, is the size of a regular egg reward.
	 * ammoLevel grows by ammoStep per attempt, and bonusStreak counts regular attempts so that the
	 * tryBonus path opens at 4.
	 */
	private float ammoLevel;
	private float ammoStep;
	private int bonusStreak;
	
	/**
	 * One unlocked/done pair for each achievement 0 to 9. applyPerkFlags seeds both from
	 * GameState, update sets unlocked with done false when a condition is met, and setAchievement
	 * writes a pair directly.
	 */
	private boolean unlocked0;
	private boolean done0;
	private boolean unlocked1;
	private boolean done1;
	private boolean unlocked2;
	private boolean done2;
	private boolean unlocked3;
	private boolean done3;
	private boolean unlocked4;
	private boolean done4;
	private boolean unlocked5;
	private boolean done5;
	private boolean unlocked6;
	private boolean done6;
	private boolean unlocked7;
	private boolean done7;
	private boolean unlocked8;
	private boolean done8;
	private boolean unlocked9;
	private boolean done9;
	/**
	 * Compared with elapsedMillis for achievement 9; applyPerkFlags sets it to 300000
	 * milliseconds, which is five minutes of active frames.
	 */
	private int timeThreshold;
	
	// Column indices into LEVEL_BOUNDS.
	private static final int LEVEL_MIN = 0;
	/**
	 * Column 3 of LEVEL_BOUNDS has no named index and is not read anywhere in this class.
	 */
	private static final int LEVEL_POINT_1 = 1;
	private static final int LEVEL_POINT_2 = 2;
	private static final int LEVEL_MAX = 4;
	
	/**
	 * Each row holds ascending level points. The static helpers accept only levels 0 and 1, so
	 * only the first two rows, spanning 0 to 150, are ever read through them.
	 */
	public static final int[][] LEVEL_BOUNDS = 
		{
		 		{0, 50, 100, 140, 150}, 
		 		{0, 50, 100, 140, 150}, 
		 		{0, 25, 50, 90, 100}, 
		 		{0, 25, 50, 90, 100}, 
		 		{0, 25, 50, 90, 100}, 
		 		{0, 25, 50, 90, 100}, 
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		 		{0, 100, 250, 450, 500},
		};

	
	
	private void applyPerkFlags() {
	
		// Reset at each start along with every pair below.
		timeThreshold = 300000;
		
		unlocked0 = false;
		done0 = false;
		// An achievement already unlocked in GameState is marked both unlocked and done, so
		// update's checks skip it; every other pair is cleared. start calls this each time, so
		// every run re-reads GameState.
		if (GameState.isAchievementUnlocked(0)) {		
			unlocked0 = true;
			done0 = true;
		}
	
		unlocked1 = false;
		done1 = false;		
		if (GameState.isAchievementUnlocked(1)) {
			unlocked1 = true;
			done1 = true;
		}
		
		unlocked2 = false;
		done2 = false;		
		if (GameState.isAchievementUnlocked(2)) {
			unlocked2 = true;
			done2 = true;
		}
	
		unlocked3 = false;
		done3 = false;		
		if (GameState.isAchievementUnlocked(3)) {
			unlocked3 = true;
			done3 = true;
		}
		
		unlocked4 = false;
		done4 = false;		
		if (GameState.isAchievementUnlocked(4)) {
			unlocked4 = true;
			done4 = true;
		}
	
		unlocked5 = false;
		done5 = false;		
		if (GameState.isAchievementUnlocked(5)) {
			unlocked5 = true;
			done5 = true;
		}
		
		unlocked6 = false;
		done6 = false;		
		if (GameState.isAchievementUnlocked(6)) {
			unlocked6 = true;
			done6 = true;
		}
		
		unlocked7 = false;
		done7 = false;		
		if (GameState.isAchievementUnlocked(7)) {
			unlocked7 = true;
			done7 = true;
		}
		
		unlocked8 = false;
		done8 = false;		
		if (GameState.isAchievementUnlocked(8)) {
			unlocked8 = true;
			done8 = true;
		}
		
		unlocked9 = false;
		done9 = false;		
		if (GameState.isAchievementUnlocked(9)) {
			unlocked9 = true;
			done9 = true;
		}
		
	}
	
	/**
	 * Construct initial state manually.
	 */
	
	public SightController() {
		
		// Each buffer is sized by the ordinal of its enum's MAX entry, so every ordinal before MAX
		// indexes a slot. The same three arrays are reused for every spawn and overwritten each
		// time.
		flags = new boolean[Flag.MAX.ordinal()];
		intFields = new int[IntField.MAX.ordinal()];
		floatFields = new float[FloatField.MAX.ordinal()];
		
		// Sets the default ammo and level state; sight, weaponState and splats stay null until
		// start.
		initialize();
	}
	
	
	/**
	 * Maps a 0 to 1 fraction onto the range of the specified level.
	 * 
	 * @param level The level to lookup.
	 * @param value The fraction of the range.
	 * @return Return the value within the level range, or 0 for an invalid level.
	 */

	public static int interpolateLevel(int level, float value) {

		int result = 0;
		
		if (isValidLevel(level) == true) {
			int range = levelMax(level) - levelMin(level);
			// The cast truncates toward zero. For level 0 (0 to 150), a value of 0.5 gives 75,
			// 0.999 gives 149, 1.2 gives 180 and is clamped to 150, and -0.1 gives 0. The level
			// minimum is added back last.
			result = (int) (range * value);
			if (result < 0) {
				result = 0;
			}
			if (result > range) {
				result = range;
			}
			result = levelMin(level) + result;
		}
		
		return result;
	}
	
	
	/**
	 * Maps a value within the range of the specified level onto a fraction.
	 * 
	 * @param level The level to lookup.
	 * @param value The value within the level range.
	 * @return Return the fraction of the range, or 0 for an invalid level.
	 */

	public static float inverseLevel(int level, float value) {

		float result = 0.0f;
		
		if (isValidLevel(level) == true) {
			// Not clamped: level 0 with value 75 gives 0.5, 300 gives 2.0 and -15 gives -0.1.
			result = (value - levelMin(level)) / ((float) levelMax(level) - (float) levelMin(level));
		}
		
		return result;
	}
	
	
	/**
	 * Checks whether the specified level can be used.
	 * 
	 * @param level The level to lookup.
	 * @return Return true if the specified level is valid, false otherwise.
	 */

	public static boolean isValidLevel(int level) {

		boolean result = true;

		// Only 0 and 1 pass, even though LEVEL_BOUNDS has more rows, so every lookup helper
		// returns 0 for any other level.
		if ((level != 0 && level != 1)) {
			result = false;
		}

		return result;
	}
	
	
	/**
	 * Looks up minimum range value for the specified level.
	 * 
	 * @param level The level to lookup.
	 * @return Return the value when the level starts.
	 */

	public static int levelMin(int level) {

		int result = 0;
		
		if (isValidLevel(level) == true) {
			result = LEVEL_BOUNDS[level][LEVEL_MIN];
		}
		
		return result;
	}
	
	
	/**
	 * Looks up trigger point 1 value for the specified level.
	 * 
	 * @param level The level to lookup.
	 * @return Return the first trigger point value.
	 */

	public static int levelThreshold1(int level) {

		int result = 0;
		
		if (isValidLevel(level) == true) {
			result = LEVEL_BOUNDS[level][LEVEL_POINT_1];
		}
		
		return result;
	}
	
	
	/**
	 * Looks up middle range value for the specified level.
	 * 
	 * @param level The level to lookup.
	 * @return Return the middle value.
	 */

	public static int levelThreshold2(int level) {

		int result = 0;

		if (isValidLevel(level) == true) {
			// initialize takes this as the starting levelValue, which is 100 for level 0.
			result = LEVEL_BOUNDS[level][LEVEL_POINT_2];
		}

		return result;
	}
	
	
	/**
	 * Looks up maximum range value for the specified level.
	 * 
	 * @param level The level to lookup.
	 * @return Return the value when the level finishes.
	 */

	public static int levelMax(int level) {

		int result = 0;

		if (isValidLevel(level) == true) {
			result = LEVEL_BOUNDS[level][LEVEL_MAX];
		}

		return result;
	}
	
	
	public boolean isSideLocked() {
		return sideLocked;
	}
		
	
	/**
	 * Each of the eight total getters adds one magazine to its reserve. update and drawSight sum
	 * this one, getRifleTotal, getSideRifleTotal and getSideShotgunTotal to get all main-slot
	 * ammo, and the other four to get all side-slot ammo. This one sums the main-slot handgun
	 * counts.
	 */
	public int getHandgunTotal() {
		return handgunMag + handgunReserve;
	}
	
	
	/**
	 * Sums the side-slot handgun counts.
	 */
	public int getUziTotal() {
		return sideHandgunMag + sideHandgunReserve;
	}
	
	
	/**
	 * Sums the main-slot uzi counts.
	 */
	public int getRifleTotal() {
		return uziMag + uziReserve;
	}
	

	/**
	 * Sums the side-slot uzi counts.
	 */
	public int getShotgunTotal() {
		return sideUziMag + sideUziReserve;
	}
	
	
	/**
	 * Sums the main-slot rifle counts.
	 */
	public int getSideRifleTotal() {
		return rifleMag + rifleReserve;
	}
	
	
	/**
	 * Sums the side-slot rifle counts.
	 */
	public int getSideUziTotal() {
		return sideRifleMag + sideRifleReserve;
	}
	
	
	/**
	 * Sums the main-slot shotgun counts.
	 */
	public int getSideShotgunTotal() {
		return shotgunMag + shotgunReserve;
	}
	
	
	/**
	 * Sums the side-slot shotgun counts.
	 */
	public int getSideHandgunTotal() {
		return sideShotgunMag + sideShotgunReserve;
	}
	
	
	/**
	 * Returns the score accumulated from the Tally, which refreshState never lets drop below 0.
	 */
	public long getMillis() {
		return totalMillis;
	}
	

	
	public float getLevelProgress() {

		// Same formula as inverseLevel on the current level and value. refreshState keeps
		// levelValue inside the range, so the result stays within 0 to 1; for example, 100 on
		// level 0 gives about 0.667.
		return ((float) levelValue - (float) levelMin(levelIndex)) / ((float) levelMax(levelIndex) - (float) levelMin(levelIndex));
	}
	
	
	public float getSeconds() {
		// Converts elapsedMillis, so 1500 milliseconds of active frames gives 1.5.
		return elapsedMillis * 0.001f;
	}

	
	public boolean isFinished() {
		return finished;
	}

	
	public void fireLeftTrigger() {
		
		if (sight != null) {
			// Pages 0 and 1 belong to the main weapon and pages 2 and 3 to the side weapon,
			// matching the fire methods and the press checks.
			sight.stopPage(0);
		}
	}
	
	
	public void fireRightTrigger() {
		
		if (sight != null) {
			sight.stopPage(1);
		}
	}


	public void fireUpTrigger() {
		
		if (sight != null) {
			sight.stopPage(2);
		}
	}


	public void fireDownTrigger() {
		
		if (sight != null) {
			sight.stopPage(3);
		}
	}


	
	/**
	 * Moves to the next main weapon in the order handgun, uzi, rifle, shotgun and back to handgun,
	 * skipping any with no magazine or reserve and playing the chosen weapon's reload sound. If
	 * none of the other three has ammo, the selection stays. For example, from the rifle with an
	 * empty shotgun and 5 handgun rounds, it picks the handgun. Unlike selectMainWeapon, it does
	 * not call refreshState.
	 */
	public void cycleMainSlot() {
				
		if (mainWeapon == HANDGUN) {
			if (uziMag + uziReserve > 0) {
				mainWeapon = UZI;
				SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
			}
			else if (rifleMag + rifleReserve > 0) {
				mainWeapon = RIFLE;
				SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
			}
			else if (shotgunMag + shotgunReserve > 0) {
				mainWeapon = SHOTGUN;
				SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
			}
		}
		else if (mainWeapon == UZI) {
			if (rifleMag + rifleReserve > 0) {
				mainWeapon = RIFLE;
				SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
			}
			else if (shotgunMag + shotgunReserve > 0) {
				mainWeapon = SHOTGUN;
				SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
			}
			else if (handgunMag + handgunReserve > 0) {
				mainWeapon = HANDGUN;
				SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
			}
		}
		else if (mainWeapon == RIFLE) {
			if (shotgunMag + shotgunReserve > 0) {
				mainWeapon = SHOTGUN;
				SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
			}
			else if (handgunMag + handgunReserve > 0) {
				mainWeapon = HANDGUN;
				SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
			}
			else if (uziMag + uziReserve > 0) {
				mainWeapon = UZI;
				SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
			}
		}
		else if (mainWeapon == SHOTGUN) {
			if (handgunMag + handgunReserve > 0) {
				mainWeapon = HANDGUN;
				SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
			}
			else if (uziMag + uziReserve > 0) {
				mainWeapon = UZI;
				SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
			}
			else if (rifleMag + rifleReserve > 0) {
				mainWeapon = RIFLE;
				SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
			}
		}
	}
	
	
	/**
	 * Same rotation as cycleMainSlot, using the side-slot counts and sideWeapon.
	 */
	public void cycleSideSlot() {
		
		if (sideWeapon == HANDGUN) {
			if (sideUziMag + sideUziReserve > 0) {
				sideWeapon = UZI;
				SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
			}
			else if (sideRifleMag + sideRifleReserve > 0) {
				sideWeapon = RIFLE;
				SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
			}
			else if (sideShotgunMag + sideShotgunReserve > 0) {
				sideWeapon = SHOTGUN;
				SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
			}
		}
		else if (sideWeapon == UZI) {
			if (sideRifleMag + sideRifleReserve> 0) {
				sideWeapon = RIFLE;
				SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
			}
			else if (sideShotgunMag + sideShotgunReserve > 0) {
				sideWeapon = SHOTGUN;
				SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
			}
			else if (sideHandgunMag + sideHandgunReserve > 0) {
				sideWeapon = HANDGUN;
				SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
			}
		}
		else if (sideWeapon == RIFLE) {
			if (sideShotgunMag + sideShotgunReserve > 0) {
				sideWeapon = SHOTGUN;
				SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
			}
			else if (sideHandgunMag + sideHandgunReserve > 0) {
				sideWeapon = HANDGUN;
				SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
			}
			else if (sideUziMag + sideUziReserve > 0) {
				sideWeapon = UZI;
				SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
			}
		}
		else if (sideWeapon == SHOTGUN) {
			if (sideHandgunMag + sideHandgunReserve > 0) {
				sideWeapon = HANDGUN;
				SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
			}
			else if (sideUziMag + sideUziReserve > 0) {
				sideWeapon = UZI;
				SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
			}
			else if (sideRifleMag + sideRifleReserve > 0) {
				sideWeapon = RIFLE;
				SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
			}
		}
	}

			
	/**
	 * A page counts as pressed once PageFlipper reports it done. The result is false while sight
	 * is null, which keeps fireLeft from reaching sight.renderPage before start.
	 */
	public boolean isLeftPressed() {
		boolean result = false;
		
		if (sight != null) {
			if (sight.isPageDone(0) == true) {
				result = true;
			}
		}
		
		return result;
	}

	
	public boolean isRightPressed() {
		boolean result = false;
		
		if (sight != null) {
			if (sight.isPageDone(1) == true) {
				result = true;
			}
		}
		
		return result;
	}
	
	
	public boolean isUpPressed() {
		boolean result = false;
		
		if (sight != null) {
			if (sight.isPageDone(2) == true) {
				result = true;
			}
		}
		
		return result;
	}

	
	public boolean isDownPressed() {
		boolean result = false;
		
		if (sight != null) {
			if (sight.isPageDone(3) == true) {
				result = true;
			}
		}
		
		return result;
	}
	

	/**
	 * Advances one frame and returns 1 once the animation is completed, otherwise 0. Game work
	 * (applying the Tally, spawning, turning the sight and checking achievements) runs only while
	 * appearing, waiting or disappearing; other phases only report completion.
	 */
	public int update(Renderer renderer, int timeMillis, InputState inputState, float zoomLevel, 
					float xp, float yp, AspectScale gameScale, GameHud hud, 
					boolean arcadeMode, boolean bossLevel) {

		int result = 0;

		// Runs first, so the phase tests below see this frame's phase.
		super.update(timeMillis);

		
		alphaScale = 1.0f;
		
		// A passive animation is restarted here with the caller's arcadeMode, which becomes
		// perkActive for the run.
		if (super.isPassive() == true) {
			start(zoomLevel, xp, gameScale, arcadeMode);
		}

		if (isDisappearing() == false && isCompleted() == false) {
			if (isAppearing() == false && isPassive() == false) {
				
				// Outside the appearing and disappearing transitions, a zero in InputState sample
				// A pauses the animation.
				int prevValue = inputState.getIntValue(InputState.IDX_SAMPLE_A); 
				if (prevValue == 0) {		
					pause();
				}	
			}
		}
		
		// actions is 1 in the appearing, waiting or disappearing phase; every other phase skips
		// all game work below.
		int actions = 0;
		
		if (isAppearing() == true)
			actions = 1;
		if (isWaiting() == true)
			actions = 1;
		if (isDisappearing() == true) {
			// Fade out over the disappearing time.
			fadeElapsed += timeMillis;
			// fadeElapsed is clamped, so alphaScale reaches exactly 0 and stays there. For
			// example, with fadeDuration 2000 and 500 milliseconds elapsed, alphaScale is 0.75.
			if (fadeElapsed >= fadeDuration) {
				fadeElapsed = fadeDuration;
			}
			alphaScale = 1.0f - (float) fadeElapsed / fadeDuration;
			actions = 1;
		}
		else {
			alphaScale = 1.0f;
		}
		
		if (actions != 0) {

			// Normalises counts and weapon choice before the spawn logic reads the totals.
			refreshState();
			
			elapsedMillis += timeMillis;
			
			float addShield = 1.0f;
			if (perkActive == true) {
				addShield = 1.5f;
			}
			
			if (weaponState != null) {

				// weaponState advances its items with the sight, hud, splats and ammoCounts it is
				// given. Its return is scaled by 5 and, in generated mode, added to the top-up
				// delay.
				float hitIncrement = weaponState.runTurn(timeMillis, zoomLevel, xp, 
						gameScale, renderer, sight, hud, ammoCounts, splats, bossLevel, true, 
						addShield);
				hitIncrement = 5.0f * hitIncrement;
				
				if (perkActive == true) {
					
					// totalHandguns sums every main-slot weapon and totalUzis every side-slot
					// weapon (see the total getters).
					int totalHandguns = getHandgunTotal() + getRifleTotal() + getSideRifleTotal() + getSideShotgunTotal();
					int totalUzis = getUziTotal() + getShotgunTotal() + getSideUziTotal() + getSideHandgunTotal();
					
					float scaledLevel = inverseLevel(levelIndex, levelValue); 
					
					// bonusTimer is an int, so the compound add truncates the float increment.
					// Hits push the next top-up check later, and frame time pulls it nearer.
					bonusTimer += hitIncrement;

					bonusTimer = bonusTimer - timeMillis;
					// The top-up check runs when the timer drops below zero. If the spawn below
					// fails or is not needed, the timer stays at 0, so the check repeats on later
					// frames.
					if (bonusTimer < 0) {
													
						bonusTimer = 0;
						int minHandguns = 0;
						
						// The required combined ammo rises with level progress: none below half
						// the range, 2 from 0.5, and up to 10 from 0.95.
						if (scaledLevel >= 0.95f) {
							minHandguns = 10;
						}
						else if (scaledLevel >= 0.85f) {
							minHandguns = 8;
						}
						else if (scaledLevel >= 0.75f) {
							minHandguns = 6;
						}
						else if (scaledLevel >= 0.65f) {
							minHandguns = 4;
						}
						else if (scaledLevel >= 0.55f) {
							minHandguns = 3;
						}
						else if (scaledLevel >= 0.50f) {
							minHandguns = 2;
						}
						
						// A top-up spawns when combined ammo is below that minimum, or when one
						// slot is empty and the other holds fewer than 10. For example, main 0
						// with side 8 qualifies, while main 12 with side 0 does not unless the
						// minimum applies.
						if (totalHandguns + totalUzis < minHandguns || ((totalHandguns == 0) && (totalUzis < 10)) || ((totalUzis == 0) && (totalHandguns < 10))) {

							int ammoType = SpriteId2.HANDGUN.ordinal();
							int countBase = 1;
							
							// Two are spawned instead of one when both slots hold fewer than 5.
							if (totalHandguns < 5 && totalUzis < 5) {
								countBase = 2;
							}

							int flipType = SpriteId2.SHOTGUN_FLIPPED.ordinal();
							if (ShotRoller.spawnShots(flags, intFields, floatFields, 0.6f * levelStep, countBase, ammoType, flipType, 
									weaponState.queue, shotState) > 0) {
								
								bonusCount++;
								// The next check waits ((1 - levelStep) * 15 + 2 + bonusCount)
								// seconds. With levelStep 1 after the first top-up, that is 3000
								// milliseconds; with levelStep 0.5 after the second, it is 11500
								// milliseconds.
								bonusTimer = (int) (((1.0f - levelStep) * 15.0f + 2.0f + 1.0f * bonusCount) * 1000.0f);
							}
						}
					}
											
					// While GameState.eggCount is at least 5, a reward is attempted every frame. A
					// successful spawn resets eggCount to 0, and a failed one leaves it set, so
					// the attempt repeats on the next frame.
					if (GameState.eggCount >= 5) {
												
						int eggCounterUsed = 0;
						
						if (bonusStreak >= 4) {

							// After four regular attempts, the tryBonus path is tried.
							// shotState.posX gives the segment count, clamped to 1..4, and posY
							// gives the start, clamped to 3..4.
							int segmentCount = (int) (shotState.posX);
							int segmentStart = (int) (shotState.posY);
							
							if (segmentCount < 1) {
								segmentCount = 1;
							}
							if (segmentCount > 4) {
								segmentCount = 4;
							}
							
							if (segmentStart < 3) {
								segmentStart = 3;
							}
							if (segmentStart > 4) {
								segmentStart = 4;
							}
							
							
							if (ShotRoller.tryBonus(flags, intFields, floatFields, 1.0f * levelStep, segmentCount, 1, segmentStart, 
									weaponState.queue, shotState) == true) {
								
								// A third of the spawned amount (integer division) is added to
								// spawnInterval, which delays the next timed spawn.
								spawnInterval += shotState.amount / 3;
								
								GameState.eggCount = 0;
								eggCounterUsed = 1;
								
									
								int prevX = (int) (shotState.posX);
								int newX = (int) (shotState.posX);
								shotState.posX += shotState.deltaX;
								if (newX > prevX) {
									shotState.posY = 0.0f;
								}
								// posY advances by deltaY on each success and wraps back to 1.5
								// once its integer part passes 5.
								shotState.posY += shotState.deltaY;
								
								if ((int) (shotState.posY) > 5) {
									shotState.posY = 1.5f;
								}
								
								// Only a successful tryBonus resets the streak; after a failure,
								// the regular path below runs in the same frame.
								bonusStreak = 0;
							}
						}

						if (eggCounterUsed == 0) {
							
							// ammoLevel starts at 1.0 and grows by 0.15 per attempt (spawned or
							// not), so the first seven attempts spawn 1 and the eighth spawns 2.
							// The count never exceeds 6.
							int amount = (int) ammoLevel;
							if (amount < 1) {
								amount = 1;
							}
							if (amount > 6) {
								amount = 6;
							}
							ammoLevel += ammoStep;								
							
							// Ammo sprites are the default. Weapon sprites are used once both
							// slots hold over 20 and more than 50 together, or whenever more than
							// two are spawned.
							int colourIndex = SpriteId2.HANDGUN_AMMO.ordinal();
							int flipType = SpriteId2.SHOTGUN_AMMO.ordinal();
							
							if ((totalHandguns + totalUzis) > 50 && totalHandguns > 20 && totalUzis > 20) {
								colourIndex = SpriteId2.HANDGUN.ordinal();
								flipType = SpriteId2.SHOTGUN_FLIPPED.ordinal();
							}
							
							
							if (amount > 2) {

								flipType = SpriteId2.SHOTGUN_FLIPPED.ordinal();																	
								colourIndex = SpriteId2.HANDGUN.ordinal();
							}
															
							// Counted before the spawn, so failed attempts also move toward the
							// tryBonus path.
							bonusStreak++;
							
							if (ShotRoller.spawnShots(flags, intFields, floatFields, levelStep, amount, colourIndex, flipType, 
									weaponState.queue, shotState) > 0) {

								spawnInterval += shotState.amount / 3;
								
								GameState.eggCount = 0;
							}
						}
					}
						
					// The generator spawns when the accumulated time passes spawnInterval. At
					// start, that is 3000 milliseconds.
					spawnTimer += timeMillis;
					if (spawnTimer > spawnInterval) {
						
						// scaleValue is 0.35 times a factor of levelStep * 0.5 + 0.5, varied by up
						// to 12.5% either way. With levelStep 1, it falls between 0.30625 and just
						// under 0.39375.
						float percentage = levelStep * 0.5f + 0.5f;
						float randomRange = (float) Math.random() * 0.25f - 0.125f;
						float base = percentage * 0.35f;
						float scaleValue = base + randomRange * base;
						
						// true with probability levelStep * 0.65, so 0.65 when levelStep is 1.
						boolean sometimes = Math.random() < levelStep * 0.65f;

						int numberOfBaddies = ShotRoller.spawnTimed(flags, intFields, floatFields, yp, false, false, levelStep, 
								scaleValue, sometimes, resourceIndex, weaponState.queue, shotState);
						if (numberOfBaddies > 0) {

							// After a spawn, the next interval starts from shotState.amount and is
							// shortened by spawnMod times a random share from 0.35 to 1. For
							// example, amount 3000, levelStep 1 and a share of 0.5 give 3000 - 900
							// = 2100 milliseconds; the int cast truncates toward zero.
							spawnInterval = shotState.amount;
							
							float spawnFraction = 0.35f + (float) Math.random() * 0.65f;
							float spawnMod = levelStep * 0.6f;
							if (spawnMod > 0.6f) {
								spawnMod = 0.6f;
							}

							// Shorten the next interval by a random part of it.
							spawnInterval += (int) (-(spawnMod * spawnFraction) * spawnInterval);
							
							// The timer restarts only after a spawn. After a failed attempt, it
							// stays above the interval and the attempt repeats on the next frame
							// with index reset to 0.
							spawnTimer = 0;

							// When a wave's counter reaches its limit, a new wave begins.
							// shotState's level rises by its own levelStep within 1..15, that step
							// shrinks by 5%, and the new limit is the eased scale varied by up to
							// 25%, clamped to 1..15 and raised by one, so it ends between 2 and
							// 16.
							if (shotState.counter >= shotState.limit) {
								
								shotState.index = 0;									
								shotState.cycles++;
								shotState.counter = 0;
								
								shotState.level += shotState.levelStep;
								
								if (shotState.level < 1.0f) {
									shotState.level = 1.0f;
								}
								if (shotState.level > 15.0f) {
									shotState.level = 15.0f;
								}
								
								float shotEasing = shotState.level;
								float shotMin = 1.0f;
								float shotMax = 15.0f;
								float shotModifier = 1.0f;
								shotState.scale = Easing.sineEase(shotEasing, shotMin, shotMax, shotModifier);
								
								shotState.levelStep -= (0.05f * shotState.levelStep);
								
								shotState.limit = (int) Math.floor(shotState.scale + ((float) Math.random() * 0.5f - 0.25f) * shotState.scale);
								
								if (shotState.limit < 1) {
									shotState.limit = 1;
								}
								if (shotState.limit > 15) {
									shotState.limit = 15;
								}
								shotState.limit++;
								
								// From 1.0, levelBase reaches 0 on the 134th completed wave and
								// then stays there.
								levelBase -= 0.0075f;
								if (levelBase < 0.0f) {
									levelBase = 0.0f;
								}
								
								levelStep = Easing.sineEase(levelBase, 1.0f, 0.0f, 0.75f);
								
								// Each wave moves to the next sprite resource, but never past
								// EX_044.
								resourceIndex = ShotRoller.nextState(resourceIndex);
								if (resourceIndex > ResourceId.EX_044.ordinal()) {
									resourceIndex = ResourceId.EX_044.ordinal();
								}
							}
							else {
								
								// Within a wave, the index advances on about half of the spawns.
								if (Math.random() > 0.5) {
									shotState.index = ShotRoller.nextIndex(shotState.index);
								}
							}
						}
						else {
							shotState.index = 0;
						}
					}
				}
				else {
					// Scripted mode consumes at most one SpawnTable entry per frame, so entries
					// due together are spread over consecutive frames. When the entry after the
					// current one has path type one, the script is marked finished and spawning
					// stops.
					if (finished == false) {						
						if (SpawnTable.isNextElementWithin(levelIndex, spawnIndex, elapsedMillis) == true) {
							
							boolean scriptEnds = SpawnTable.isPathTypeOne(levelIndex, spawnIndex + 1);
							if (scriptEnds == true) {
								finished = true;
							}
							else {
								spawnIndex++;

								int index = spawnIndex;										

								// The entry's arguments are copied into the shared buffers,
								// overwriting the previous spawn's values, and then handed to
								// weaponState.fillQueue.
								flags[Flag.ACTIVE.ordinal()] = true;
								flags[Flag.RANDOM_DIST.ordinal()] = SpawnTable.getBoolArg1(levelIndex, index);
								flags[Flag.SPAWN_HEAD.ordinal()] = SpawnTable.getBoolArg2(levelIndex, index);
								flags[Flag.BOOL_ARG3.ordinal()] = SpawnTable.getBoolArg3(levelIndex, index);
								intFields[IntField.TYPE.ordinal()] = SpawnTable.getSpawnProbability(levelIndex, index);
								intFields[IntField.DIR_FLAGS.ordinal()] = SpawnTable.getSpawnZ(levelIndex, index);
								intFields[IntField.VARIANT.ordinal()] = SpawnTable.getSpawnGroup(levelIndex, index);
								intFields[IntField.MILLIS_START.ordinal()] = elapsedMillis - SpawnTable.getFrameElement(levelIndex, index);
								intFields[IntField.MILLIS_TOT.ordinal()] = SpawnTable.getSpawnDelay(levelIndex, index);
								intFields[IntField.MILLIS_PAUSE.ordinal()] = SpawnTable.getDespawnDelay(levelIndex, index);
								intFields[IntField.PATH_VARIANT.ordinal()] = SpawnTable.getMaxRange(levelIndex, index);
								intFields[IntField.COLLECTABLE.ordinal()] = SpawnTable.getMaxAmmo(levelIndex, index);
								intFields[IntField.FORMATION_ID.ordinal()] = SpawnTable.getProjectile(levelIndex, index);
								intFields[IntField.FORMATION_COUNT.ordinal()] = SpawnTable.getMagazine(levelIndex, index);
								intFields[IntField.INT_ARG_1.ordinal()] = SpawnTable.getIntArg1(levelIndex, index);
								intFields[IntField.INT_ARG_2.ordinal()] = SpawnTable.getIntArg2(levelIndex, index);
								intFields[IntField.INT_ARG_3.ordinal()] = SpawnTable.getIntArg3(levelIndex, index);
								floatFields[FloatField.XP_UNIT.ordinal()] = SpawnTable.getScale(levelIndex, index);
								floatFields[FloatField.YP_UNIT.ordinal()] = SpawnTable.getSpawnX(levelIndex, index);
								floatFields[FloatField.ZP_0TO1.ordinal()] = SpawnTable.getSpawnY(levelIndex, index);
								floatFields[FloatField.DIR_ANGLE.ordinal()] = SpawnTable.getDirectionAngle(levelIndex, index);
								floatFields[FloatField.DIR_SPEED.ordinal()] = SpawnTable.getDirectionSpeed(levelIndex, index);
								floatFields[FloatField.SCALE.ordinal()] = SpawnTable.getSpread(levelIndex, index);
								floatFields[FloatField.BOUND_ROT_OFF.ordinal()] = SpawnTable.getFireRate(levelIndex, index);
								floatFields[FloatField.RED.ordinal()] = SpawnTable.getProjectileSpeed(levelIndex, index);
								floatFields[FloatField.GREEN.ordinal()] = SpawnTable.getReloadTime(levelIndex, index);
								floatFields[FloatField.BLUE.ordinal()] = SpawnTable.getAccuracy(levelIndex, index);
								floatFields[FloatField.X_TGT_UNIT.ordinal()] = SpawnTable.getFloatArg1(levelIndex, index);
								floatFields[FloatField.Y_TGT_UNIT.ordinal()] = SpawnTable.getFloatArg2(levelIndex, index);
								floatFields[FloatField.FLOAT_ARG3.ordinal()] = SpawnTable.getFloatArg3(levelIndex, index);

								weaponState.fillQueue(floatFields, intFields, flags);
							}
						}
					}
				}
			}	

			// Applies the Tally for each slot id 0..3. Shots fired from the main and side slots
			// are subtracted first, then pickups are added. Each pickup row normally feeds one
			// slot but goes to the other slot when that slot has run completely dry, and then also
			// queues a switch to that weapon.
			for (int index = 0; index < 4; index++) {

				if (ammoCounts.getSum(index) != 0) {
					addAmmoMain(index, -ammoCounts.getSum(index));
					ammoCounts.clearSum(index);
				}					
			
				if (ammoCounts.getBonus(index) != 0) {
					addAmmoSide(index, -ammoCounts.getBonus(index));
					ammoCounts.clearBonus(index);
				}					
			
				if (ammoCounts.getTally(0, index) > 0) {
					if (isSideEmpty() == true) {
						addAmmoSide(index, ammoCounts.getTally(0, index));
						// The pending switch moves to the side slot: label 2 takes this weapon and
						// this row's own label is cleared.
						ammoCounts.setLabel(2, index);
						ammoCounts.clearTally(0, index);
						ammoCounts.clearLabel(0);
						// Runs after every row, so the next row's isSideEmpty and isMainEmpty see
						// the counts just changed.
						refreshState();
					}
					else {	
						addAmmoMain(index, ammoCounts.getTally(0, index));
						ammoCounts.clearTally(0, index);								
						refreshState();
					}
				}
			
				if (ammoCounts.getTally(1, index) > 0) {
					if (isSideEmpty() == true) {
						addAmmoSide(index, ammoCounts.getTally(1, index));
						ammoCounts.setLabel(2, index);
						ammoCounts.clearTally(1, index);							
						ammoCounts.clearLabel(1);
						refreshState();
					}
					else {	
						addAmmoMain(index, ammoCounts.getTally(1, index));
						ammoCounts.clearTally(1, index);								
						refreshState();
					}
				}
			
			
				if (ammoCounts.getTally(2, index) > 0) {
					if (isMainEmpty() == true) {	
						addAmmoMain(index, ammoCounts.getTally(2, index));
						// The reverse case: the main slot was dry, so label 0 takes this weapon
						// for a main switch.
						ammoCounts.setLabel(0, index);
						ammoCounts.clearTally(2, index);								
						ammoCounts.clearLabel(2);
						refreshState();
					}
					else {
						addAmmoSide(index, ammoCounts.getTally(2, index));
						ammoCounts.clearTally(2, index);								
						refreshState();
					}
				}
			
				if (ammoCounts.getTally(3, index) > 0) {
					if (isMainEmpty() == true) {
						addAmmoMain(index, ammoCounts.getTally(3, index));
						ammoCounts.setLabel(0, index);
						ammoCounts.clearTally(3, index);								
						ammoCounts.clearLabel(3);
						refreshState();
					}
					else {
						addAmmoSide(index, ammoCounts.getTally(3, index));
						ammoCounts.clearTally(3, index);								
						refreshState();
					}
				}
			}


			// Labels 0 and 1 select a main weapon and 2 and 3 a side weapon; a value below 0 is
			// treated as nothing pending. The select methods ignore a slot with no ammo.
			if (ammoCounts.getLabel(0) >= 0) {
				selectMainWeapon(ammoCounts.getLabel(0));
				ammoCounts.clearLabel(0);
			}
			if (ammoCounts.getLabel(1) >= 0) {										
				selectMainWeapon(ammoCounts.getLabel(1));												
				ammoCounts.clearLabel(1);
			}			
			if (ammoCounts.getLabel(2) >= 0) {										
				selectSideWeapon(ammoCounts.getLabel(2));												
				ammoCounts.clearLabel(2);
			}
			if (ammoCounts.getLabel(3) >= 0) {										
				selectSideWeapon(ammoCounts.getLabel(3));												
				ammoCounts.clearLabel(3);
			}
			
			if (ammoCounts.getScore() != 0) {
				
				// Score is added to totalMillis and then cleared, so each amount counts once.
				totalMillis += ammoCounts.getScore();
				ammoCounts.resetScore();
				 
				refreshState();
			}
			
			
			if (ammoCounts.getSteps() != 0) {
				
				// Steps count at half rate; an odd step is carried over to the next one.
				
				int details = (int) (ammoCounts.getSteps());
				
				// Steps count at half rate. For example, 3 steps with no carry add 1 and carry 1;
				// a following single step adds 1 using that carry, so 4 steps raise levelValue by
				// 2.
				int remainder = details / 2;
				int carry = 0;
				if ((remainder * 2) < details) {
					carry = 1;
					if (levelRemainder != 0) {
						remainder++;
						carry = 0;
					}
				}
				levelValue = remainder + levelValue;
				levelRemainder = carry;
				ammoCounts.resetSteps();
				
				// Clamps levelValue back into the level range after the addition.
				refreshState();
			}
			
			// Each slot shows one of three states: empty, normal or alternate. Empty takes
			// priority and clears that slot's auxFlag or sideLocked; otherwise a set flag selects
			// the alternate state.
			boolean mainEmpty = false;
			boolean mainNormal = true;
			boolean mainWeed = false;
			boolean sideEmpty = false;
			boolean sideNormal = true;
			boolean sideWeed = false;

			if (allAmmoEmpty == true) {
				
				mainEmpty = true;
				mainNormal = false;
				
				auxFlag = false;
			}
			else if (auxFlag == true) {
				mainNormal = false;
				mainWeed = true;
			}
			
			if (sideAllEmpty == true) {
				sideEmpty = true;
				sideNormal = false;
				
				sideLocked = false;
			}
			else if (sideLocked == true) {
				sideNormal = false;
				sideWeed = true;
			}
			
			// Set when both slots are dry and not cleared again until start, restoreState or
			// initialize.
			if (mainEmpty == true && sideEmpty == true) {
				scopeDrawn = true;
			}

			// levelMin(0) is 0, the same as row 1's minimum, so this marks levelValue sitting at
			// the bottom of its range.
			if (levelValue <= levelMin(0)) {
				scopeMoved = true;
			}
			
			if (sight != null) {
				// Hands the current weapons and display states to the sight for this frame.
				sight.turnPage(timeMillis, mainEmpty, mainNormal, mainWeed, mainWeapon, sideEmpty, sideNormal, sideWeed, sideWeapon, gameScale, renderer);
				sightMoved = true;
			}
			
			if (splats != null) {
				splats.advanceAll(timeMillis, inputState, gameScale);
			}
			
			// Each check below runs only while its achievement is pending and not done. On
			// success, it marks the achievement unlocked with done false, so it cannot fire again
			// this run.
			if (isAchievementPending(0) == true) {
				
				if (isAchievementUnlocked(0) == false && isAchievementDone(0) == false) {

					if (GameState.fullSets >= 5) {
						setAchievement(0, true, false);	
					}
				}
			}
			
			
			if (isAchievementPending(1) == true) {
				
				if (isAchievementUnlocked(1) == false && isAchievementDone(1) == false) {
				
					if (totalMillis >= 10 * 1000) {
						setAchievement(1, true, false);
					}
				}
			}
			
			if (isAchievementPending(2) == true) {
				
				if (isAchievementUnlocked(2) == false && isAchievementDone(2) == false) {

					if (GameState.ufoCount >= 10) {
						setAchievement(2, true, false);	
					}
				}
			}
			
			if (isAchievementPending(3) == true) {
				
				if (isAchievementUnlocked(3) == false && isAchievementDone(3) == false) {
				
					if (totalMillis >= 25 * 1000) {
						setAchievement(3, true, false);
					}
				}
			}
			
			
			if (isAchievementPending(4) == true) {
				
				if (isAchievementUnlocked(4) == false && isAchievementDone(4) == false) {

					// Requires beeCount to be exactly 64, not at least 64.
					if (GameState.beeCount == 64) {
						setAchievement(4, true, false);	
					}
				}
			}
			
			if (isAchievementPending(5) == true) {
				
				if (isAchievementUnlocked(5) == false && isAchievementDone(5) == false) {
				
					if (totalMillis >= 50 * 1000) {
						setAchievement(5, true, false);
					}
				}
			}
			
			if (isAchievementPending(6) == true) {
				
				if (isAchievementUnlocked(6) == false && isAchievementDone(6) == false) {
				
					// Requires a finished script, which only scripted mode sets, and scripted mode
					// means perkActive is false.
					if (perkActive == false && isFinished() == true) { 
						setAchievement(6, true, false);	
					}
				}
			}
			
			if (isAchievementPending(7) == true) {
				if (isAchievementUnlocked(7) == false && isAchievementDone(7) == false) {
				
					if (GameState.swallowCount > 0) {
						setAchievement(7, true, false);
					}
				}
			}
			
			if (isAchievementPending(8) == true) {
				if (isAchievementUnlocked(8) == false && isAchievementDone(8) == false) {
				
					// Checked only while the animation is disappearing.
					if (isDisappearing() == true) {
						if (GameState.rockCount == 0 && GameState.birdCount > 0) {															
							
							setAchievement(8, true, false);							
						}
					}
				}
			}
			
			if (isAchievementPending(9) == true) {
				if (isAchievementUnlocked(9) == false && isAchievementDone(9) == false) {
				
					// More than 300000 milliseconds of active frames, as set by applyPerkFlags.
					if (elapsedMillis > timeThreshold) {
						setAchievement(9, true, false);
					}
				}
			}
		}
		
		// Checked in every phase, including frames where no game work ran.
		if (isCompleted() == true) {
			result = 1;
		}
	
		return result;
	}
	

	/**
	 * Only defers to the base. initialize and restoreState call it as their last step.
	 */
	@Override
	public void reset() {
		super.reset();
	}
	

	/**
	 * perkActive follows arcadeMode for the whole run. sight, weaponState and splats are
	 * created once and reused across starts, then cleared.
	 */
	public void start(float zoomLevel, float xp, AspectScale gameScale, boolean arcadeMode) {
		
		// perkActive takes arcadeMode for the whole run.
		perkActive = arcadeMode;
		applyPerkFlags();
		
		// Generator tuning restarts on every start: full levelStep, 3000 milliseconds before the
		// first timed spawn and 2000 milliseconds before the first top-up check.
		levelBase = 1.0f;
		levelStep = 1.0f;
		spawnTimer = 0;
		spawnInterval = 3000;
		bonusTimer = 2000;
		bonusCount = 0;
		
		resourceIndex = ResourceId.BIRD_DUCK_RIGHT.ordinal();
		shotState.reset();

		ammoLevel = 1.0f;
		ammoStep = 0.15f;
		bonusStreak = 0;
		
		super.startAppearing(0.01f);
		
		scopeMoved = false;
		scopeDrawn = false;

		// ammoCounts is already created by its field initializer; reset discards anything a
		// previous run left in it.
		if (ammoCounts == null) {
			ammoCounts = new Tally();
		}
		
		ammoCounts.reset();

		if (sight == null) {
			sight = new PageFlipper();
		}

		if (weaponState == null) {
			weaponState = new RoundManager();
		}

		if (splats == null) {
			splats = new SplatManager();
		}

		// Updates allAmmoEmpty and sideAllEmpty and fixes the weapon choice before the sight's
		// starting state is built from them.
		refreshState();
		
		// Unlike update, normal starts false here and is set by the final else, which gives the
		// same one-of-three result per slot.
		boolean mainEmpty = false;
		boolean mainNormal = false;																									 
		boolean mainWeed = false;
		boolean sideEmpty = false;
		boolean sideNormal = false;																									 
		boolean sideWeed = false;

		if (allAmmoEmpty == true) {
			mainEmpty = true;
			auxFlag = false;
		}
		else if (auxFlag == true) {
			mainWeed = true;
		}
		else {
			mainNormal = true;
		}																						 
		
		if (sideAllEmpty == true) {
			sideEmpty = true;
			sideLocked = false;
		}
		else if (sideLocked == true) {
			sideWeed = true;
		}
		else {
			sideNormal = true;
		}

		sight.startTurn(mainEmpty, mainNormal, mainWeed, mainWeapon, sideEmpty, sideNormal, sideWeed, sideWeapon, gameScale);

		// Clears targets and splats from any earlier run.
		weaponState.clearAll();
		splats.clear();
	}

	
	public void updateLeft(float yp, AspectScale gameScale) {
		
		if (splats != null) {
			// splats and weaponState are assigned together in start, so a non-null splats means
			// getQueue has a weaponState to read.
			splats.sweepHitsLeft(yp, gameScale, weaponState.getQueue());
		}
	}
	
	
	
	public void updateRight(float yp, AspectScale gameScale) {
		
		if (splats != null) {
			splats.sweepHitsRight(yp, gameScale, weaponState.getQueue());
		}
	}

	
	public void drawScope(Renderer renderer, InputState input, AspectScale gameScale, boolean arcadeMode) {

		if (splats != null) {
			// alphaScale is the value left by the last update, so the splats fade with the rest
			// while disappearing.
			splats.drawAll(renderer, input, gameScale, arcadeMode, alphaScale);
		}
	}


	public void drawSight(Renderer renderer, InputState input, AspectScale gameScale, float zoomLevel) {

		// Render the projectiles
		
		if (weaponState != null) {
			// Projectiles are drawn first, so the sight pages below are layered on top of them.
			weaponState.renderItems(renderer, input, alphaScale);
		}

		// Now render the page flipping graphics over the top.			
		
		if (sight != null) {
			
			// All main-slot ammo and all side-slot ammo, the same sums update uses.
			int endHandguns = getHandgunTotal() + getRifleTotal() + getSideRifleTotal() + getSideShotgunTotal();							
			int endUzis = getUziTotal() + getShotgunTotal() + getSideUziTotal() + getSideHandgunTotal();
			
			sight.drawPages(renderer, input, gameScale, 1.0f, zoomLevel, zoomLevel, endHandguns, endUzis, alphaScale);

			sightDrawn = true;
		}
	}


	/**
	 * Applies a signed change to one main-slot weapon. For example, reserve 3 and magazine 10 with
	 * count -5 empties the reserve and leaves magazine 8, while reserve 7 with the same count
	 * leaves reserve 2 and magazine 10. The reload sound plays for a matching slot on every call,
	 * including the negative counts update passes for fired shots. An unknown slot changes
	 * nothing, but refreshState still runs.
	 */
	public void addAmmoMain(int slotIndex, int count) {
			
		// Negative counts take from the reserve before the magazine.
	
		if (slotIndex == HANDGUN) {
			if (count < 0) {
				if (handgunReserve > 0) {
					if (handgunReserve >= -count) {						
						handgunReserve += count;
						count = 0;
					}
					else {
						count += handgunReserve;
						handgunReserve = 0;
					}
				}
				
				// If the reserve covered the whole change, count is 0 here and the magazine is
				// unchanged. A magazine pushed below 0 is raised back to 0 by refreshState.
				handgunMag = handgunMag + count;
			}
			else {
				handgunMag = handgunMag + count;
			}
			
			SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);			
		}
			
		if (slotIndex == UZI) {
			if (count < 0) {
				if (uziReserve > 0) {
					if (uziReserve >= -count) {						
						uziReserve += count;
						count = 0;
					}
					else {
														// reserve value is less than count taking so take it all and adjust count
						count += uziReserve;					// add reserve to the -ve count
						uziReserve = 0;
					}
				}
				
				uziMag += count;
			}
			else {
				uziMag += count;
			}
			
			SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);			
		}
	
	
		if (slotIndex == RIFLE) {
			if (count < 0) {
				if (rifleReserve > 0) {
					if (rifleReserve >= -count) {						
						rifleReserve += count;
						count = 0;
					}
					else {
														// reserve value is less than count taking so take it all and adjust count
						count += rifleReserve;					// add reserve to the -ve count
						rifleReserve = 0;
					}
				}
				
				rifleMag += count;
			}
			else {
				rifleMag += count;
			}
			
			SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
		}
	
	
		if (slotIndex == SHOTGUN) {
			if (count < 0) {
				if (shotgunReserve > 0) {
					if (shotgunReserve >= -count) {						
						shotgunReserve += count;
						count = 0;
					}
					else {
						count += shotgunReserve;
						shotgunReserve = 0;
					}
				}
				
				shotgunMag += count;
			}
			else {
				shotgunMag += count;
			}
			
			SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
		}
	
		// Clamps negatives and, if this weapon ran dry, switches the slot to another weapon.
		refreshState();
	}
	
	
	/**
	 * Same reserve-first rule and sounds as addAmmoMain, applied to the side-slot counts.
	 */
	public void addAmmoSide(int slotIndex, int count) {
		
		if (slotIndex == HANDGUN) {
			if (count < 0) {
				if (sideHandgunReserve > 0) {
					if (sideHandgunReserve >= -count) {						
						sideHandgunReserve += count;					
						count = 0;
					}
					else {
														
						count += sideHandgunReserve;					
						sideHandgunReserve = 0;
					}
				}
				
				sideHandgunMag += count;
			}
			else {
				sideHandgunMag += count;
			}
			
			SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
		}
			
		if (slotIndex == UZI) {
			if (count < 0) {
				if (sideUziReserve > 0) {
					if (sideUziReserve >= -count) {						
						sideUziReserve += count;
						count = 0;
					}
					else {
																
						count += sideUziReserve;											// add reserve to the -ve count
						sideUziReserve = 0;
					}
				}
				
				sideUziMag += count;
			}
			else {
				sideUziMag += count;
			}	
			
			SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);			
		}
	
	
		if (slotIndex == RIFLE) {
			if (count < 0) {
				if (sideRifleReserve > 0) {
					if (sideRifleReserve >= -count) {						
						sideRifleReserve += count;
						count = 0;
					}
					else {
																// reserve value is less than count taking so take it all and adjust count
						count += sideRifleReserve;											// add reserve to the -ve count
						sideRifleReserve = 0;
					}
				}
				
				sideRifleMag += count;
			}
			else {
				sideRifleMag += count;
			}
			
			SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
		}
	
	
		if (slotIndex == SHOTGUN) {
			if (count < 0) {
				if (sideShotgunReserve > 0) {
					if (sideShotgunReserve >= -count) {						
						sideShotgunReserve += count;
						count = 0;
					}
					else {
														// reserve value is less than count taking so take it all and adjust count
						count += sideShotgunReserve;					// add reserve to the -ve count
						sideShotgunReserve = 0;
					}
				}
				
				sideShotgunMag += count;
			}
			else {
				sideShotgunMag += count;
			}
			
			SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
		}
		
		refreshState();
	}
	
	
    /**
     * Reloads a saved run. Counts are taken as given, with arguments alternating main and side for
     * each weapon. An invalid level index falls back to 0, the script position and elapsed time
     * restart, and refreshState clamps negatives and picks a usable weapon before reset. The
     * generator tuning set by start is left as it is.
     */
    public void restoreState(int levelIndex, int handgun, int sideHandgun, 
    		int uzi, int sideUzi, int rifle, int sideRifle, int shotgun, int sideShotgun,
    		int handgunReserve, int sideHandgunReserve, 
    		int uziReserve, int sideUziReserve, int rifleReserve, int sideRifleReserve, 
    		int shotgunReserve, int sideShotgunReserve, 
    		int mainWeaponSlot, int sideWeaponSlot, boolean auxFlag, boolean sideLocked,
    		long totalMillis, int levelValue) {
    	
    	// Clears the generator cursor, so a restored run starts waves afresh.
    	shotState.reset();
    	
		scopeMoved = false;
		scopeDrawn = false;

    	this.levelIndex = levelIndex;
    	if (isValidLevel(levelIndex) == false) {
    		this.levelIndex = 0;
    	}
    	
    	spawnIndex = -1;
    	finished = false;
    	
    	elapsedMillis = 0;
  	
        // Set initial reserve bank
    	
    	this.handgunMag = handgun;
    	this.sideHandgunMag = sideHandgun;	
    	this.uziMag = uzi;
    	this.sideUziMag = sideUzi;	
    	this.rifleMag = rifle;
    	this.sideRifleMag = sideRifle;	
    	this.shotgunMag = shotgun;
    	this.sideShotgunMag = sideShotgun;
    	
    	this.handgunReserve = handgunReserve;
    	this.sideHandgunReserve = sideHandgunReserve;	
    	this.uziReserve = uziReserve;
    	this.sideUziReserve = sideUziReserve;	
    	this.rifleReserve = rifleReserve;
    	this.sideRifleReserve = sideRifleReserve;	
    	this.shotgunReserve = shotgunReserve;
    	this.sideShotgunReserve = sideShotgunReserve;
    	
    	this.mainWeapon = mainWeaponSlot;
    	this.sideWeapon = sideWeaponSlot;
    	
    	this.allAmmoEmpty = false;
    	this.sideAllEmpty = false;
    	
    	this.auxFlag = auxFlag;
    	this.sideLocked = sideLocked;
    	
    	spareFlagC = false;
    	spareFlagD = false;
    	
    	spareFloatE = 0.0f;
    	spareFloatF = 0.0f;

    	this.totalMillis = totalMillis;
    	this.levelValue = levelValue;
    	// Any half step carried before the save is dropped.
    	this.levelRemainder = 0;
    	
    	// Must run before reset, so the empty flags cleared just above are recomputed from the
    	// restored counts.
    	refreshState();
    	
    	reset();
    }
	

	/**
	 * Fires the main weapon through page 0 when that page is done and the weapon has ammo. The
	 * shot is only recorded with addSum; update deducts it through addAmmoMain on its next active
	 * frame.
	 */
	public void fireLeft(AspectScale gameScale, Renderer renderer) {
		
		if (isLeftPressed() == true) {
			
			if (mainWeapon == HANDGUN) {
				if (handgunMag + handgunReserve > 0) {			
					
					sight.renderPage(0, HANDGUN, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addSum(HANDGUN, 1);
					SoundManager.playSound(GameEvent.FIRE_HANDGUN.ordinal(), 1.0f);													
				}
			}
			else if (mainWeapon == UZI) {
				if (uziMag + uziReserve > 0) {
				
					sight.renderPage(0, UZI, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addSum(UZI, 1);
					SoundManager.playSound(GameEvent.FIRE_UZI.ordinal(), 1.0f);
				}
			}
			else if (mainWeapon == RIFLE) {
				if (rifleMag + rifleReserve > 0) {
				
					sight.renderPage(0, RIFLE, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addSum(RIFLE, 1);
					SoundManager.playSound(GameEvent.FIRE_RIFLE.ordinal(), 1.0f);
				}
			}
			else if (mainWeapon == SHOTGUN) {
				if (shotgunMag + shotgunReserve > 0) {
				
					sight.renderPage(0, SHOTGUN, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addSum(SHOTGUN, 1);
					
					SoundManager.playSound(GameEvent.FIRE_SHOTGUN.ordinal(), 1.0f);
				}
			}
		}
	}
	
	
	/**
	 * Writes one achievement's pair directly. Returns false and changes nothing for an id outside
	 * 0..9.
	 */
	public boolean setAchievement(int achievementId, boolean unlocked, boolean done) {
		
		boolean result = true;
		
		if (achievementId == 0) {
			unlocked0 = unlocked;
			done0 = done;
		}
		else if (achievementId == 1) {
			unlocked1 = unlocked;
			done1 = done;
		}
		else if (achievementId == 2) {
			unlocked2 = unlocked;
			done2 = done;
		}
		else if (achievementId == 3) {
			unlocked3 = unlocked;
			done3 = done;
		}
		else if (achievementId == 4) {
			unlocked4 = unlocked;
			done4 = done;
		}
		else if (achievementId == 5) {
			unlocked5 = unlocked;
			done5 = done;
		}
		else if (achievementId == 6) {
			unlocked6 = unlocked;
			done6 = done;
		}
		else if (achievementId == 7) {
			unlocked7 = unlocked;
			done7 = done;
		}
		else if (achievementId == 8) {
			unlocked8 = unlocked;
			done8 = done;
		}
		else if (achievementId == 9) {
			unlocked9 = unlocked;
			done9 = done;
		}
		else {
			result = false;
		}
		
		return result;
	}
	
	
	@Override
	public void startWaiting() {
		super.startWaiting();
	}

	
	/**
	 * fadeDuration is numSeconds in whole milliseconds (1.5 gives 1500), and update's fade divides
	 * by it.
	 */
	@Override
	public void startDisappearing(float numSeconds) {
		super.startDisappearing(numSeconds);
		
		alphaScale = 1.0f;
		fadeElapsed = 0;
		fadeDuration = (int) (numSeconds * 1000.0f);
	}


	@Override
	public void setCompleted() {
		super.setCompleted();
	}


	public boolean isScopeMoved() {
		return scopeMoved;
	}

	
	/**
	 * Same as fireLeft, but through page 1.
	 */
	public void fireRight(AspectScale gameScale, Renderer renderer) {
		if (isRightPressed() == true) {

			if (mainWeapon == HANDGUN) {
				if (handgunMag + handgunReserve > 0) {			
					
					sight.renderPage(1, HANDGUN, weaponState, gameScale, renderer, ammoCounts);

					ammoCounts.addSum(HANDGUN, 1);
					SoundManager.playSound(GameEvent.FIRE_HANDGUN.ordinal(), 1.0f);													
				}
			}
			else if (mainWeapon == UZI) {
				if (uziMag + uziReserve > 0) {
				
					sight.renderPage(1, UZI, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addSum(UZI, 1);
					SoundManager.playSound(GameEvent.FIRE_UZI.ordinal(), 1.0f);
				}
			}
			else if (mainWeapon == RIFLE) {
				if (rifleMag + rifleReserve > 0) {
				
					sight.renderPage(1, RIFLE, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addSum(RIFLE, 1);
					SoundManager.playSound(GameEvent.FIRE_RIFLE.ordinal(), 1.0f);
				}
			}
			else if (mainWeapon == SHOTGUN) {
				if (shotgunMag + shotgunReserve > 0) {
				
					sight.renderPage(1, SHOTGUN, weaponState, gameScale, renderer, ammoCounts);
										
					ammoCounts.addSum(SHOTGUN, 1);
					
					SoundManager.playSound(GameEvent.FIRE_SHOTGUN.ordinal(), 1.0f);
				}
			}
		}
	}


	/**
	 * Fires the side weapon through page 2. The shot goes to addBonus, which update subtracts from
	 * the side slot through addAmmoSide.
	 */
	public void fireUp(AspectScale gameScale, Renderer renderer) {
		if (isUpPressed() == true) {
		
			if (sideWeapon == HANDGUN) {
				if (sideHandgunMag + sideHandgunReserve > 0) {			
					
					sight.renderPage(2, HANDGUN, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(HANDGUN, 1);
					SoundManager.playSound(GameEvent.FIRE_HANDGUN.ordinal(), 1.0f);													
				}
			}
			else if (sideWeapon == UZI) {
				if (sideUziMag + sideUziReserve > 0) {
				
					sight.renderPage(2, UZI, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(UZI, 1);
					SoundManager.playSound(GameEvent.FIRE_UZI.ordinal(), 1.0f);
				}
			}
			else if (sideWeapon == RIFLE) {
				if (sideRifleMag + sideRifleReserve > 0) {
				
					sight.renderPage(2, RIFLE, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(RIFLE, 1);
					SoundManager.playSound(GameEvent.FIRE_RIFLE.ordinal(), 1.0f);
				}
			}
			else if (sideWeapon == SHOTGUN) {
				if (sideShotgunMag + sideShotgunReserve > 0) {
				
					sight.renderPage(2, SHOTGUN, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(SHOTGUN, 1);
					
					SoundManager.playSound(GameEvent.FIRE_SHOTGUN.ordinal(), 1.0f);
				}
			}		
		}
	}


	/**
	 * Same as fireUp, but through page 3.
	 */
	public void fireDown(AspectScale gameScale, Renderer renderer) {
		if (isDownPressed() == true) {
		
			if (sideWeapon == HANDGUN) {
				if (sideHandgunMag + sideHandgunReserve > 0) {			
					
					sight.renderPage(3, HANDGUN, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(HANDGUN, 1);
					SoundManager.playSound(GameEvent.FIRE_HANDGUN.ordinal(), 1.0f);													
				}
			}
			else if (sideWeapon == UZI) {
				if (sideUziMag + sideUziReserve > 0) {
				
					sight.renderPage(3, UZI, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(UZI, 1);
					SoundManager.playSound(GameEvent.FIRE_UZI.ordinal(), 1.0f);
				}
			}
			else if (sideWeapon == RIFLE) {
				if (sideRifleMag + sideRifleReserve > 0) {
				
					sight.renderPage(3, RIFLE, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(RIFLE, 1);
					SoundManager.playSound(GameEvent.FIRE_RIFLE.ordinal(), 1.0f);
				}
			}
			else if (sideWeapon == SHOTGUN) {
				if (sideShotgunMag + sideShotgunReserve > 0) {
					
					sight.renderPage(3, SHOTGUN, weaponState, gameScale, renderer, ammoCounts);
					
					ammoCounts.addBonus(SHOTGUN, 1);
					
					SoundManager.playSound(GameEvent.FIRE_SHOTGUN.ordinal(), 1.0f);
				}
			}		
		}
	}

	
	/**
	 * Pending means not yet unlocked. Unknown ids are never pending, so update never checks them.
	 */
	public boolean isAchievementPending(int achievementId) {
		
		boolean result = false;
		
		if (achievementId == 0) {
			if (unlocked0 == false) {
				result = true;
			}
		}
		else if (achievementId == 1) {
			if (unlocked1 == false) {
				result = true;
			}
		}
		else if (achievementId == 2) {
			if (unlocked2 == false) {
				result = true;
			}
		}
		else if (achievementId == 3) {
			if (unlocked3 == false) {
				result = true;
			}
		}
		else if (achievementId == 4) {
			if (unlocked4 == false) {
				result = true;
			}
		}
		else if (achievementId == 5) {
			if (unlocked5 == false) {
				result = true;
			}
		}
		else if (achievementId == 6) {
			if (unlocked6 == false) {
				result = true;
			}
		}
		else if (achievementId == 7) {
			if (unlocked7 == false) {
				result = true;
			}
		}
		else if (achievementId == 8) {
			if (unlocked8 == false) {
				result = true;
			}
		}
		else if (achievementId == 9) {
			if (unlocked9 == false) {
				result = true;
			}
		}
				
		return result;
	}
	
	
	/**
	 * Returns false for any id outside 0..9.
	 */
	public boolean isAchievementUnlocked(int achievementId) {
		
		boolean result = false;		
		
		if (achievementId == 0) {
			return unlocked0;
		}
		if (achievementId == 1) {
			return unlocked1;
		}
		if (achievementId == 2) {
			return unlocked2;
		}
		if (achievementId == 3) {
			return unlocked3;
		}
		if (achievementId == 4) {
			return unlocked4;
		}
		if (achievementId == 5) {
			return unlocked5;
		}
		if (achievementId == 6) {
			return unlocked6;
		}
		if (achievementId == 7) {
			return unlocked7;
		}
		if (achievementId == 8) {
			return unlocked8;
		}
		if (achievementId == 9) {
			return unlocked9;
		}
				
		return result;
	}
	
	
	public boolean isAchievementDone(int achievementId) {
				
		// done counts only for an achievement that is also unlocked; otherwise the result is
		// false.
		if (isAchievementUnlocked(achievementId) == true) {		
			if (achievementId == 0) {
				return done0;
			}
			if (achievementId == 1) {
				return done1;
			}
			if (achievementId == 2) {
				return done2;
			}
			if (achievementId == 3) {
				return done3;
			}
			if (achievementId == 4) {
				return done4;
			}
			if (achievementId == 5) {
				return done5;
			}
			if (achievementId == 6) {
				return done6;
			}
			if (achievementId == 7) {
				return done7;
			}
			if (achievementId == 8) {
				return done8;
			}
			if (achievementId == 9) {
				return done9;
			}
		}
			
		return false;
	}
	
	
	/**
	 * Switches only to a different weapon that has ammo, playing its reload sound; a same, empty
	 * or unknown slot leaves the choice alone. refreshState runs either way, so an empty current
	 * weapon can still be replaced by the fallback order there.
	 */
	public void selectMainWeapon(int slotIndex) {
		
		if (slotIndex != mainWeapon) {
		
			if (slotIndex == HANDGUN) {
				if (handgunMag + handgunReserve > 0) {
					mainWeapon = HANDGUN;
					SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
				}
			}
				
			if (slotIndex == UZI) {
				if (uziMag + uziReserve > 0) {
					mainWeapon = UZI;
					SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
				}
			}
		
			if (slotIndex == RIFLE) {
				if (rifleMag + rifleReserve > 0) {
					mainWeapon = RIFLE;
					SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
				}
			}
		
			if (slotIndex == SHOTGUN) {
				if (shotgunMag + shotgunReserve > 0) {
					mainWeapon = SHOTGUN;
					SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
				}
			}
		}
		
		refreshState();
	}

	
	/**
	 * Same rule as selectMainWeapon, using the side-slot counts and sideWeapon.
	 */
	public void selectSideWeapon(int slotIndex) {
		
		if (slotIndex != sideWeapon) {
		
			if (slotIndex == HANDGUN) {
				if (sideHandgunMag + sideHandgunReserve > 0) {
					sideWeapon = HANDGUN;
					SoundManager.playSound(GameEvent.RELOAD_HANDGUN.ordinal(), 1.0f);
				}
			}
			
			if (slotIndex == UZI) {
				if (sideUziMag + sideUziReserve > 0) {
					sideWeapon = UZI;
					SoundManager.playSound(GameEvent.RELOAD_UZI.ordinal(), 1.0f);
				}
			}
		
			if (slotIndex == RIFLE) {
				if (sideRifleMag + sideRifleReserve > 0) {
					sideWeapon = RIFLE;
					SoundManager.playSound(GameEvent.RELOAD_RIFLE.ordinal(), 1.0f);
				}
			}
		
			if (slotIndex == SHOTGUN) {
				if (sideShotgunMag + sideShotgunReserve > 0) {
					sideWeapon = SHOTGUN;
					SoundManager.playSound(GameEvent.RELOAD_SHOTGUN.ordinal(), 1.0f);
				}
			}
		}
		
		refreshState();
	}
	

	@Override
	public String getPhaseName() {

		// Builds a phrase such as "sight created moved drawn" from the markers set in update and
		// drawSight.
		String result = "sight ";

		if (sight != null) {
			result += "created ";
			if (sightMoved == true) {
				result += "moved ";
			}
			
			if (sightDrawn == true) {
				result += "drawn";
			}
		}

		return result;
	}
	
	
	/**
	 * These four each return one weapon's reserve across both slots, without magazines: handgun
	 * here, then uzi, rifle and shotgun.
	 */
	public int getMainAmmoCount() {
		return handgunReserve + sideHandgunReserve;
	}
	
	public int getSideAmmoCount() {
		return uziReserve + sideUziReserve;
	}
	
	public int getRifleAmmoCount() {
		return rifleReserve + sideRifleReserve;
	}
	
	public int getShotgunAmmoCount() {
		return shotgunReserve + sideShotgunReserve;
	}
	
	
	public boolean isScopeDrawn() {
		return scopeDrawn;
	}
	
	
	/**
	 * Default run state: 10 magazine and 10 reserve handgun rounds in each slot, all other weapons
	 * empty, and level 0 with levelValue at its second point (100). Unlike start, it leaves
	 * perkActive, the achievement pairs and the top-up and spawn timers unchanged, and it clears
	 * the queue and splats only if start has already created them.
	 */
	public void initialize() {
				
    	shotState.reset();
    	
    	ammoLevel = 1.0f;
    	ammoStep = 0.15f;
    	bonusStreak = 0;
    	
		timeLimit = 5000;
		
		scopeMoved = false;
		scopeDrawn = false;
		
		sightDrawn = false;
		sightMoved  = false;
		
    	levelIndex = 0;
    	spawnIndex = -1;
    	finished = false;
    	
    	elapsedMillis = 0;
  	
        // Set initial reserve bank
    	
    	handgunMag = 10;
    	sideHandgunMag = 10;	
    	uziMag = 0;
    	sideUziMag = 0;	
    	rifleMag = 0;
    	sideRifleMag = 0;	
    	shotgunMag = 0;
    	sideShotgunMag = 0;
    	
    	handgunReserve = 10;
    	sideHandgunReserve = 10;	
    	uziReserve = 0;
    	sideUziReserve = 0;	
    	rifleReserve = 0;
    	sideRifleReserve = 0;	
    	shotgunReserve = 0;
    	sideShotgunReserve = 0;
    	
    	mainWeapon = HANDGUN;
    	sideWeapon = HANDGUN;
    	
    	allAmmoEmpty = false;
    	sideAllEmpty = false;
    	
    	auxFlag = false;
    	sideLocked = false;
    	
    	spareFlagC = false;
    	spareFlagD = false;
    	
    	spareFloatE = 0.0f;
    	spareFloatF = 0.0f;

    	totalMillis = 0;
    	levelValue = levelThreshold2(levelIndex);
    	levelRemainder = 0;
		
		refreshState();
		
		if (weaponState != null) {	
			weaponState.clearAll();
		}
		
		if (splats != null) {
			splats.clear();
		}
		
		reset();
	}
	
	
	
	/**
	 * Normalises everything the other methods may leave out of range: negative counts and score
	 * become 0, levelValue is clamped to the current level's range, and slot ids are clamped to
	 * 0..3. It then makes sure each slot holds a weapon with ammo if one exists, and records a
	 * fully dry slot in allAmmoEmpty or sideAllEmpty.
	 */
	public void refreshState() {

		allAmmoEmpty = false;
		sideAllEmpty = false;
				
		if (totalMillis < 0) {
			totalMillis = 0;
		}
		
		if (levelValue < levelMin(levelIndex)) {
			levelValue = levelMin(levelIndex);
		}
		
		if (levelValue > levelMax(levelIndex)) {
			levelValue = levelMax(levelIndex);
		}
		
		if (handgunMag < 0) {
			handgunMag = 0;
		}
		if (sideHandgunMag < 0) {
			sideHandgunMag = 0;
		}
		if (uziMag < 0) {
			uziMag = 0;
		}
		if (sideUziMag < 0) {
			sideUziMag = 0;
		}
		if (rifleMag < 0) {
			rifleMag = 0;
		}
		if (sideRifleMag < 0) {
			sideRifleMag = 0;
		}
		if (shotgunMag < 0) {
			shotgunMag = 0;
		}
		if (sideShotgunMag < 0) {
			sideShotgunMag = 0;
		}		
		
		if (handgunReserve < 0) {
			handgunReserve = 0;
		}
		if (sideHandgunReserve < 0) {
			sideHandgunReserve = 0;
		}
		if (uziReserve < 0) {
			uziReserve = 0;
		}
		if (sideUziReserve < 0) {
			sideUziReserve = 0;
		}
		if (rifleReserve < 0) {
			rifleReserve = 0;
		}
		if (sideRifleReserve < 0) {
			sideRifleReserve = 0;
		}
		if (shotgunReserve < 0) {
			shotgunReserve = 0;
		}
		if (sideShotgunReserve < 0) {
			sideShotgunReserve = 0;
		}

		if (mainWeapon < HANDGUN) {
			mainWeapon = HANDGUN;
		}
		if (sideWeapon < HANDGUN) {
			sideWeapon = HANDGUN;
		}
		
		if (mainWeapon > SHOTGUN) {
			mainWeapon = SHOTGUN;
		}
		if (sideWeapon > SHOTGUN) {
			sideWeapon = SHOTGUN;
		}
		
		// When the current main weapon is empty, the fallback prefers the shotgun, then the rifle,
		// then the uzi, then the handgun, skipping the current one, and switches with no sound.
		// Only when all four are empty is allAmmoEmpty set. For example, with the handgun and
		// shotgun empty, rifle 4 and uzi 9, the rifle is chosen.
		if (mainWeapon == HANDGUN) {
			if (handgunMag + handgunReserve <= 0) {
				if (shotgunMag + shotgunReserve > 0) {
					mainWeapon = SHOTGUN;
				}
				else if (rifleMag + rifleReserve > 0) {
					mainWeapon = RIFLE;
				}
				else if (uziMag + uziReserve > 0) {
					mainWeapon = UZI;
				}
				else {
					allAmmoEmpty = true;
				}
			}
		}
		else if (mainWeapon == UZI) {
			if (uziMag + uziReserve <= 0) {
				if (shotgunMag + shotgunReserve > 0) {
					mainWeapon = SHOTGUN;
				}
				else if (rifleMag + rifleReserve > 0) {
					mainWeapon = RIFLE;
				}
				else if (handgunMag + handgunReserve > 0) {
					mainWeapon = HANDGUN;
				}
				else {
					allAmmoEmpty = true;
				}
			}
		}
		else if (mainWeapon == RIFLE) {
			if (rifleMag + rifleReserve <= 0) {
				if (shotgunMag + shotgunReserve > 0) {
					mainWeapon = SHOTGUN;
				}
				else if (uziMag + uziReserve > 0) {
					mainWeapon = UZI;
				}
				else if (handgunMag + handgunReserve > 0) {
					mainWeapon = HANDGUN;
				}
				else {
					allAmmoEmpty = true;
				}
			}
		}
		else if (mainWeapon == SHOTGUN) {
			if (shotgunMag + shotgunReserve <= 0) {
				if (rifleMag + rifleReserve > 0) {
					mainWeapon = RIFLE;
				}
				else if (uziMag + uziReserve > 0) {
					mainWeapon = UZI;
				}
				else if (handgunMag + handgunReserve > 0) {
					mainWeapon = HANDGUN;
				}
				else {
					allAmmoEmpty = true;
				}
			}
		}
	
	
		// Same fallback order for the side slot, setting sideAllEmpty when all four side-slot
		// weapons are dry.
		if (sideWeapon == HANDGUN) {
			if (sideHandgunMag + sideHandgunReserve <= 0) {
				if (sideShotgunMag + sideShotgunReserve > 0) {
					sideWeapon = SHOTGUN;
				}
				else if (sideRifleMag + sideRifleReserve > 0) {
					sideWeapon = RIFLE;
				}
				else if (sideUziMag + sideUziReserve > 0) {
					sideWeapon = UZI;
				}
				else {
					sideAllEmpty = true;
				}
			}
		}
		else if (sideWeapon == UZI) {
			if (sideUziMag + sideUziReserve <= 0) {
				if (sideShotgunMag + sideShotgunReserve > 0) {
					sideWeapon = SHOTGUN;
				}
				else if (sideRifleMag + sideRifleReserve > 0) {
					sideWeapon = RIFLE;
				}
				else if (sideHandgunMag + sideHandgunReserve > 0) {
					sideWeapon = HANDGUN;
				}
				else {
					sideAllEmpty = true;
				}
			}
		}
		else if (sideWeapon == RIFLE) {
			if (sideRifleMag + sideRifleReserve <= 0) {
				if (sideShotgunMag + sideShotgunReserve > 0) {
					sideWeapon = SHOTGUN;
				}
				else if (sideUziMag + sideUziReserve > 0) {
					sideWeapon = UZI;
				}
				else if (sideHandgunMag + sideHandgunReserve > 0) {
					sideWeapon = HANDGUN;
				}
				else {
					sideAllEmpty = true;
				}
			}
		}
		else if (sideWeapon == SHOTGUN) {
			if (sideShotgunMag + sideShotgunReserve <= 0) {
				if (sideRifleMag + sideRifleReserve > 0) {
					sideWeapon = RIFLE;
				}
				else if (sideUziMag + sideUziReserve > 0) {
					sideWeapon = UZI;
				}
				else if (sideHandgunMag + sideHandgunReserve > 0) {
					sideWeapon = HANDGUN;
				}
				else {
					sideAllEmpty = true;
				}
			}
		}

	}
	
	
	public int getMainWeapon() {
		return mainWeapon;
	}


	public int getSideWeapon() {
		return sideWeapon;
	}


	/**
	 * Reflects the last refreshState, so it can lag behind a count changed directly without one.
	 */
	public boolean isMainEmpty() {
		return allAmmoEmpty;
	}


	public boolean isSideEmpty() {
		return sideAllEmpty;
	}


	public boolean isAuxFlag() {
		return auxFlag;
	}
	
}
