/*
 * Keeps all sound-effect state in static fields shared by every method, on top of one SoundPool.
 * initialize, called directly or through start, builds the pool and the per-effect arrays.
 * loadSoundBank must then be called with levels 0, 1, 2 and so on, one step at a time, each adding
 * a group of raw resources. playSound plays an effect by GameEvent ordinal, limits quick repeats
 * and tracks its last stream; queueSound fills a slot table that update counts down and passes to
 * playSound. pause, resume and stopAll drive SoundPool pausing and stopping; release or reset
 * clears everything, so setup and loading must run again.
 */
package com.velraria.androidbbmain;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.velraria.bloodshot.R;

/**
 * Every member is static and the class has no instance fields, so the object from getInstance only
 * gives access to state that all callers share.
 */
public class SoundManager {

	// soundPool, sound and stream needs
	private static SoundPool soundPool = null;
	/**
	 * Read only when initialize creates the pool, so changing it affects only the next pool built
	 * after release or reset. When this many streams are playing, SoundPool stops one, chosen by
	 * priority and then age, to start another.
	 */
	public static int maxStreams = 6;
	/**
	 * Sized to GameEvent.MAX.ordinal() and filled with -1 by initialize; playSound treats any id
	 * that is not above zero as not loaded.
	 */
	private static int[] soundIds = null; // array of soundpool handles for sound effects
	/**
	 * Zero means no tracked stream. A repeat play overwrites the handle, so stopAll can only stop
	 * the newest stream of each effect.
	 */
	private static int[] streamIds = null; // handle of last playing stream per sound effect (in case of duplicates)
	/**
	 * Holds System.currentTimeMillis values; playSound uses them for its 50 ms repeat gate and
	 * releaseExpiredStreams compares them with soundDurations.
	 */
	private static long[] lastPlayTimes = null; // last play times of last playing stream per sound effect
	public static int[] soundDurations = null; // approximate duration of last playing stream per sound effect
	public static int[] soundPriorities = null; // priority of each sound effect
	
	private static boolean[] loaded = null; // holds sound load levels
	/**
	 * Stays -1 until bank 0 loads and only rises by one per successful loadSoundBank call;
	 * isFullyLoaded compares it with the length of loaded.
	 */
	private static int loadLevel; // current load level (0-based)
	/**
	 * Sets the length of loaded when initialize allocates it and bounds the empty levels above 15
	 * in loadSoundBank; banks run from 0 to maxLevels - 1, so 25 gives levels 0 to 24.
	 */
	public static int maxLevels = 25; // number of sound load levels
	
	// queue to defer playing of some sounds
	private static boolean[] slotUsed = null;
	/**
	 * Parallel arrays indexed by slot hold the remaining delay in millis, the GameEvent ordinal to
	 * play, and the intensity that is later passed to playSound as the playback rate. A slot's
	 * values matter only while slotUsed is true for that index.
	 */
	private static int[] slotDelays = null;
	private static int[] slotSounds = null;
	private static float[] slotVolumes = null;
	/**
	 * Fixed queue capacity; queueSound drops a request when all 16 slots are in use.
	 */
	private static int slotCount = 16; // maximum number of queue slots
	
	// handle of the current activity
	private static Context context;
	/**
	 * Fetched from the context in initialize and used to scale volume in playSound; playSound,
	 * pause, stopAll and resume skip their pool calls while it is null.
	 */
	private static AudioManager audioManager = null;

	// logging for sound effect testing
	private static long elapsedMillis = 0;
	/**
	 * When true, update accumulates elapsedMillis and playSound appends one line per started
	 * stream to debugLog; initialize and reset set it back to false.
	 */
	private static boolean logEnabled = false;
	public static String debugLog;
	
	// state of this manager
	private static boolean initialized = false;
	/**
	 * Set by start and cleared by stopAll and reset; resume uses it to decide whether to call
	 * start again.
	 */
	private static boolean active = false;
	/**
	 * resume sets this to true and pause clears it, so pause acts only after a resume. autoPaused
	 * records that SoundPool.autoPause ran, so that resume knows to call autoResume.
	 */
	private static boolean paused = false;
	private static boolean autoPaused = false;
	
	/**
	 * Read only by the debug log, at the same index playSound uses for soundIds, so entry n names
	 * the effect with GameEvent ordinal n only while both lists keep the same order. Index 0 is
	 * never logged because playSound rejects sound 0.
	 */
	public static final String[] soundNames = new String[] {
		"NONE",

		// Timer click
		"TIMER_BEEP",
		"TIMER_BEEP_SLOW",

		// Weapon sounds short ranged
		"FIRE_HANDGUN",
		"FIRE_UZI",
		"FIRE_RIFLE",
		"FIRE_SHOTGUN",
		"RELOAD_HANDGUN",
		"RELOAD_UZI",
		"RELOAD_RIFLE",
		"RELOAD_SHOTGUN",
		"EXPLODE_GENERAL", // generic explosion

		"EGG_GENERATE",
		"ITEM_GENERATE",
		"WIPER_1",
		"WIPER_2",
		
		// Score board sounds
		"MINUS_X1",
		"PLUS_X1",
		"PLUS_X2",
		"PLUS_X3",
		"PLUS_X4",
		"PLUS_X5",
		"PLUS_X6",
		"PLUS_X7",
		"PLUS_X8",

		"ALARM1",
		
		"ALARMAMMO",
		"ALARMPROG",
		
		// game start sounds
		"STARTGAME",
		"GETREADY",

		// menu selectors sounds
		"DOUBLECLICK",
		"DOUBLECLICKFAST",
		
		"BEEPBEEP",
		
		// Game end digit rollup sounds
		"SCORE_0",
		"SCORE_1",
		"SCORE_2",
		"SCORE_3",
		"SCORE_4",
		"SCORE_5",
		"SCORE_6",
		"SCORE_7",
		"SCORE_8",
		"SCORE_9",
		
		// Splat sounds
		"SPLAT_1ST",
		"SPLAT_02",
		"SPLAT_03",
		"SPLAT_04",
		"SPLAT_05",
		"SPLAT_06",
		"SPLAT_07",
		"SPLAT_08",
		"SPLAT_09",
		"SPLAT_10",
	
		"SPLAT_11",
		"SPLAT_12",
		"SPLAT_14",

		"SPLAT_15",
		"SPLAT_16",
		"SPLAT_17",
		"SPLAT_19",
		"SPLAT_20",

		"SPLAT_21",
		"SPLAT_22",
		"SPLAT_23",
		"SPLAT_24",
		"SPLAT_26",
		"SPLAT_27",
		"SPLAT_28",
		"SPLAT_30",
		"SPLAT_LAST",

		// Weather
		"LIGHTRAIN_01",
		"LIGHTRAIN_02",
		"LIGHTRAIN_03",
		"LIGHTRAIN_04",
		"LIGHTRAIN_06",

		"LIGHTRAIN_07",
		"LIGHTRAIN_08",
		"LIGHTRAIN_09",
		"LIGHTRAIN_MAX",
		"HEAVYRAIN_01",
		"HEAVYRAIN_02",

		"HEAVYRAIN_03",
		"HEAVYRAIN_04",
		"HEAVYRAIN_05",
		"HEAVYRAIN_06",
		"HEAVYRAIN_08",

		"HEAVYRAIN_09",
		"HEAVYRAIN_MAX",
		"LIGHTWIND_01",
		"LIGHTWIND_02",
		"LIGHTWIND_03", "LIGHTWIND_04",

		"LIGHTWIND_05",
		"LIGHTWIND_06",
		"LIGHTWIND_07",
		"LIGHTWIND_MAX",
		"SNOWFLAKE_01",
		"SNOWFLAKE_02",

		"SNOWFLAKE_03",
		"SNOWFLAKE_05",
		"SNOWFLAKE_06",
		"SNOWFLAKE_07",
		"SNOWFLAKE_09",
		
		"SNOWFLAKE_MAX",

		// enemy sounds
		"BATAPPEARS_01",
		"BATEXPLODES_01",

		"BEEAPPEARS",
		"BEETLEAPPEARS",
		"BEEEXPLODES",
		"BEETLEEXPLODES",
		
		"BIRDAPPEARS_1",
		"BIRDAPPEARS_2", "BIRDAPPEARS_3",
		"BIRDEXPLODES",

		"DUCKAPPEAR_1",
		"DUCKAPPEAR_2",
		"DUCKEXPLODE",

		"GOOSEAPPEAR_1",
		"GOOSEAPPEAR_2",
		"GOOSEEXPLODE",

		"ROCKAPPEAR_1",
		"ROCKAPPEAR_2",
		"ROCKAPPEAR_3",

		"SWALLOWAPPEAR_1",
		"SWALLOWAPPEAR_3",
		"SWALLOWAPPEAR_4",
		"SWALLOWAPPEAR_5",
		"SWALLOWAPPEAR_6",
		"SWALLOWAPPEAR_7",

		"SWALLOWEXPLODE",
		"UFO_APPEAR",
		"UFO_DROP",
		"ACHIEVE",
		
		"MAX" // HIGHEST INDEX + 1

	};
		
	// Sets durations in millis for how long each playing sound effect can be considered to be active
	// The main purpose of this array is to manage how long subsequent streams of the same sound 
	// effect is allowed to interrupt their predecessor
	static {
		// Both tables hold 134 entries indexed by GameEvent ordinals. releaseExpiredStreams reads
		// this one at every index below GameEvent.MAX.ordinal(), so the length must not drop below
		// that. Unlisted entries stay 0, which lets such a handle expire at the first check more
		// than 0 ms after it started. Example: FIRE_UZI started at 1000 ms is still tracked at
		// 1700 and cleared at 1701.
		soundDurations = new int[134];
		soundDurations[GameEvent.TIMER_BEEP.ordinal()] = 200;
		soundDurations[GameEvent.TIMER_BEEP_SLOW.ordinal()] = 300;

		soundDurations[GameEvent.FIRE_HANDGUN.ordinal()] = 300;
		soundDurations[GameEvent.FIRE_UZI.ordinal()] = 700;
		soundDurations[GameEvent.FIRE_RIFLE.ordinal()] = 800;
		soundDurations[GameEvent.FIRE_SHOTGUN.ordinal()] = 850;
		
		soundDurations[GameEvent.RELOAD_HANDGUN.ordinal()] = 440;
		soundDurations[GameEvent.RELOAD_UZI.ordinal()] = 530;
		soundDurations[GameEvent.RELOAD_RIFLE.ordinal()] = 620;
		soundDurations[GameEvent.RELOAD_SHOTGUN.ordinal()] = 570;

		// This is the longest listed duration, and every listed value is at least 200 ms, above
		// playSound's 50 ms gate, so for these effects a handle is still tracked whenever that
		// gate is checked within 50 ms of a play.
		soundDurations[GameEvent.EXPLODE_GENERAL.ordinal()] = 1250;
		
		soundDurations[GameEvent.EGG_GENERATE.ordinal()] = 1000;
		soundDurations[GameEvent.ITEM_GENERATE.ordinal()] = 1000;
		
		soundDurations[GameEvent.WIPER_1.ordinal()] = 740;
		soundDurations[GameEvent.WIPER_2.ordinal()] = 960;

		soundDurations[GameEvent.MINUS_X1.ordinal()] = 860;
		soundDurations[GameEvent.PLUS_X1.ordinal()] = 390;
		soundDurations[GameEvent.PLUS_X2.ordinal()] = 400;
		soundDurations[GameEvent.PLUS_X3.ordinal()] = 500;
		soundDurations[GameEvent.PLUS_X4.ordinal()] = 550;
		soundDurations[GameEvent.PLUS_X5.ordinal()] = 700;
		soundDurations[GameEvent.PLUS_X6.ordinal()] = 800;
		soundDurations[GameEvent.PLUS_X7.ordinal()] = 880;
		soundDurations[GameEvent.PLUS_X8.ordinal()] = 980;

		soundDurations[GameEvent.ALARM1.ordinal()] = 350;
		soundDurations[GameEvent.ALARMAMMO.ordinal()] = 600;
		soundDurations[GameEvent.ALARMPROG.ordinal()] = 600;
		
		// game start sounds
		soundDurations[GameEvent.STARTGAME.ordinal()] = 600;
		soundDurations[GameEvent.GETREADY.ordinal()] = 450;
		
		// menu sounds
		soundDurations[GameEvent.DOUBLECLICK.ordinal()] = 450;
		soundDurations[GameEvent.DOUBLECLICKFAST.ordinal()] = 300;
		soundDurations[GameEvent.BEEPBEEP.ordinal()] = 295;
				
		soundDurations[GameEvent.SCORE_0.ordinal()] = 250;
		soundDurations[GameEvent.SCORE_1.ordinal()] = 280;
		soundDurations[GameEvent.SCORE_2.ordinal()] = 310;
		soundDurations[GameEvent.SCORE_3.ordinal()] = 340;
		soundDurations[GameEvent.SCORE_4.ordinal()] = 380;
		soundDurations[GameEvent.SCORE_5.ordinal()] = 440;
		soundDurations[GameEvent.SCORE_6.ordinal()] = 480;
		soundDurations[GameEvent.SCORE_7.ordinal()] = 540;
		soundDurations[GameEvent.SCORE_8.ordinal()] = 600;
		soundDurations[GameEvent.SCORE_9.ordinal()] = 700;
	
		soundDurations[GameEvent.SPLAT_1ST.ordinal()] = 350;
		soundDurations[GameEvent.SPLAT_02.ordinal()] = 300;
		soundDurations[GameEvent.SPLAT_03.ordinal()] = 300;
		soundDurations[GameEvent.SPLAT_04.ordinal()] = 320;
		soundDurations[GameEvent.SPLAT_05.ordinal()] = 400;
		soundDurations[GameEvent.SPLAT_06.ordinal()] = 290;
		soundDurations[GameEvent.SPLAT_07.ordinal()] = 410;
		soundDurations[GameEvent.SPLAT_08.ordinal()] = 220;
		soundDurations[GameEvent.SPLAT_09.ordinal()] = 355;
		soundDurations[GameEvent.SPLAT_10.ordinal()] = 360;
		
		soundDurations[GameEvent.SPLAT_11.ordinal()] = 320;
		soundDurations[GameEvent.SPLAT_12.ordinal()] = 280;
		soundDurations[GameEvent.SPLAT_14.ordinal()] = 275;
		soundDurations[GameEvent.SPLAT_15.ordinal()] = 370;
		soundDurations[GameEvent.SPLAT_16.ordinal()] = 330;
		soundDurations[GameEvent.SPLAT_17.ordinal()] = 270;
		soundDurations[GameEvent.SPLAT_19.ordinal()] = 450;
		soundDurations[GameEvent.SPLAT_20.ordinal()] = 350;
		soundDurations[GameEvent.SPLAT_21.ordinal()] = 320;
		soundDurations[GameEvent.SPLAT_22.ordinal()] = 320;

		soundDurations[GameEvent.SPLAT_23.ordinal()] = 455;
		soundDurations[GameEvent.SPLAT_24.ordinal()] = 455;
		soundDurations[GameEvent.SPLAT_26.ordinal()] = 250;
		soundDurations[GameEvent.SPLAT_27.ordinal()] = 300;
		soundDurations[GameEvent.SPLAT_28.ordinal()] = 300;
		soundDurations[GameEvent.SPLAT_30.ordinal()] = 330;
		soundDurations[GameEvent.SPLAT_LAST.ordinal()] = 300;

		// Each weather family shares one duration: 250 ms for light rain and snow, 200 ms for
		// heavy rain and 1000 ms for wind. Every variant of a family therefore expires after the
		// same time.
		soundDurations[GameEvent.LIGHTRAIN_01.ordinal()] = 250;
		soundDurations[GameEvent.LIGHTRAIN_02.ordinal()] = 250;
		soundDurations[GameEvent.LIGHTRAIN_03.ordinal()] = 250;
		soundDurations[GameEvent.LIGHTRAIN_04.ordinal()] = 250;
		
		soundDurations[GameEvent.LIGHTRAIN_06.ordinal()] = 250;
		soundDurations[GameEvent.LIGHTRAIN_07.ordinal()] = 250;
		soundDurations[GameEvent.LIGHTRAIN_08.ordinal()] = 250;
		soundDurations[GameEvent.LIGHTRAIN_09.ordinal()] = 250;
		soundDurations[GameEvent.LIGHTRAIN_MAX.ordinal()] = 250;
		
		soundDurations[GameEvent.HEAVYRAIN_01.ordinal()] = 200;
		soundDurations[GameEvent.HEAVYRAIN_02.ordinal()] = 200;
		soundDurations[GameEvent.HEAVYRAIN_03.ordinal()] = 200;
		soundDurations[GameEvent.HEAVYRAIN_04.ordinal()] = 200;
		
		soundDurations[GameEvent.HEAVYRAIN_05.ordinal()] = 200;
		soundDurations[GameEvent.HEAVYRAIN_06.ordinal()] = 200;
		soundDurations[GameEvent.HEAVYRAIN_08.ordinal()] = 200;
		soundDurations[GameEvent.HEAVYRAIN_09.ordinal()] = 200;
		soundDurations[GameEvent.HEAVYRAIN_MAX.ordinal()] = 200;

		soundDurations[GameEvent.LIGHTWIND_01.ordinal()] = 1000;
		soundDurations[GameEvent.LIGHTWIND_02.ordinal()] = 1000;
		soundDurations[GameEvent.LIGHTWIND_03.ordinal()] = 1000;
		soundDurations[GameEvent.LIGHTWIND_04.ordinal()] = 1000;
		
		soundDurations[GameEvent.LIGHTWIND_05.ordinal()] = 1000;
		soundDurations[GameEvent.LIGHTWIND_06.ordinal()] = 1000;
		soundDurations[GameEvent.LIGHTWIND_07.ordinal()] = 1000;
		soundDurations[GameEvent.LIGHTWIND_MAX.ordinal()] = 1000;

		soundDurations[GameEvent.SNOWFLAKE_01.ordinal()] = 250;
		soundDurations[GameEvent.SNOWFLAKE_02.ordinal()] = 250;
		soundDurations[GameEvent.SNOWFLAKE_03.ordinal()] = 250;
		soundDurations[GameEvent.SNOWFLAKE_05.ordinal()] = 250;
		
		soundDurations[GameEvent.SNOWFLAKE_06.ordinal()] = 250;
		soundDurations[GameEvent.SNOWFLAKE_07.ordinal()] = 250;
		soundDurations[GameEvent.SNOWFLAKE_09.ordinal()] = 250;
		soundDurations[GameEvent.SNOWFLAKE_MAX.ordinal()] = 250;

		// enemy sounds
		soundDurations[GameEvent.BATAPPEARS_01.ordinal()] = 600;
		soundDurations[GameEvent.BATEXPLODES_01.ordinal()] = 550;
		
		soundDurations[GameEvent.BEEAPPEARS.ordinal()] = 700;
		soundDurations[GameEvent.BEETLEAPPEARS.ordinal()] = 450;
		soundDurations[GameEvent.BEEEXPLODES.ordinal()] = 500;
		soundDurations[GameEvent.BEETLEEXPLODES.ordinal()] = 500;
		
		soundDurations[GameEvent.BIRDAPPEARS_1.ordinal()] = 400;
		soundDurations[GameEvent.BIRDAPPEARS_2.ordinal()] = 350;
		soundDurations[GameEvent.BIRDAPPEARS_3.ordinal()] = 350;
		soundDurations[GameEvent.BIRDEXPLODES.ordinal()] = 450;
		
		soundDurations[GameEvent.DUCKAPPEAR_1.ordinal()] = 300;
		soundDurations[GameEvent.DUCKAPPEAR_2.ordinal()] = 300;
		soundDurations[GameEvent.DUCKEXPLODE.ordinal()] = 400;
		
		soundDurations[GameEvent.GOOSEAPPEAR_1.ordinal()] = 300;
		soundDurations[GameEvent.GOOSEAPPEAR_2.ordinal()] = 300;
		soundDurations[GameEvent.GOOSEEXPLODE.ordinal()] = 450;
		
		soundDurations[GameEvent.ROCKAPPEAR_1.ordinal()] = 600;
		soundDurations[GameEvent.ROCKAPPEAR_2.ordinal()] = 600;
		soundDurations[GameEvent.ROCKAPPEAR_3.ordinal()] = 600;
		
		soundDurations[GameEvent.SWALLOWAPPEAR_1.ordinal()] = 300;
		soundDurations[GameEvent.SWALLOWAPPEAR_3.ordinal()] = 300;
		soundDurations[GameEvent.SWALLOWAPPEAR_4.ordinal()] = 300;
		soundDurations[GameEvent.SWALLOWAPPEAR_5.ordinal()] = 300;
		soundDurations[GameEvent.SWALLOWAPPEAR_6.ordinal()] = 300;
		soundDurations[GameEvent.SWALLOWAPPEAR_7.ordinal()] = 300;
		
		soundDurations[GameEvent.SWALLOWEXPLODE.ordinal()] = 400;
		soundDurations[GameEvent.UFO_APPEAR.ordinal()] = 1000;
		soundDurations[GameEvent.UFO_DROP.ordinal()] = 900;
		
		// achievement earned
		soundDurations[GameEvent.ACHIEVE.ordinal()] = 1100;
	}
	
	// Sets priorities 1-5 for each sound effect; higher values take precedence
	// when soundPool has to choose between streams
	static {
		// Values run from 1 to 5 and are passed unchanged as SoundPool's play priority; unlisted
		// entries stay 0, the lowest. Example: with all streams busy playing priority-1 splats, a
		// FIRE_RIFLE request at priority 5 leads the pool to stop a splat stream to start the
		// shot.
		soundPriorities = new int[134];
		soundPriorities[GameEvent.TIMER_BEEP.ordinal()] = 1;
		soundPriorities[GameEvent.TIMER_BEEP_SLOW.ordinal()] = 1;
		
		// Weapon shots get the top value, so they outrank splats and weather when every stream is
		// busy.
		soundPriorities[GameEvent.FIRE_HANDGUN.ordinal()] = 5;
		soundPriorities[GameEvent.FIRE_UZI.ordinal()] = 5;
		soundPriorities[GameEvent.FIRE_RIFLE.ordinal()] = 5;
		soundPriorities[GameEvent.FIRE_SHOTGUN.ordinal()] = 5;
		
		soundPriorities[GameEvent.RELOAD_HANDGUN.ordinal()] = 2;
		soundPriorities[GameEvent.RELOAD_UZI.ordinal()] = 2;
		soundPriorities[GameEvent.RELOAD_RIFLE.ordinal()] = 2;
		soundPriorities[GameEvent.RELOAD_SHOTGUN.ordinal()] = 2;
		
		soundPriorities[GameEvent.EXPLODE_GENERAL.ordinal()] = 4;

		soundPriorities[GameEvent.EGG_GENERATE.ordinal()] = 4;
		soundPriorities[GameEvent.ITEM_GENERATE.ordinal()] = 4;
		
		soundPriorities[GameEvent.WIPER_1.ordinal()] = 2;
		soundPriorities[GameEvent.WIPER_2.ordinal()] = 2;
		
		soundPriorities[GameEvent.MINUS_X1.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X1.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X2.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X3.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X4.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X5.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X6.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X7.ordinal()] = 3;
		soundPriorities[GameEvent.PLUS_X8.ordinal()] = 3;
		
		soundPriorities[GameEvent.ALARM1.ordinal()] = 3;
		
		soundPriorities[GameEvent.ALARMAMMO.ordinal()] = 4;
		soundPriorities[GameEvent.ALARMPROG.ordinal()] = 4;
		
		// game start sounds
		soundPriorities[GameEvent.STARTGAME.ordinal()] = 2;
		soundPriorities[GameEvent.GETREADY.ordinal()] = 2;
		
		// menu sounds
		soundPriorities[GameEvent.DOUBLECLICK.ordinal()] = 2;
		soundPriorities[GameEvent.DOUBLECLICKFAST.ordinal()] = 2;
		soundPriorities[GameEvent.BEEPBEEP.ordinal()] = 2;
		
		// Score digit priorities rise with the digit, from 1 for digits 0 and 1 up to 4 for digit
		// 9.
		soundPriorities[GameEvent.SCORE_0.ordinal()] = 1;
		soundPriorities[GameEvent.SCORE_1.ordinal()] = 1;
		soundPriorities[GameEvent.SCORE_2.ordinal()] = 2;
		soundPriorities[GameEvent.SCORE_3.ordinal()] = 2;
		soundPriorities[GameEvent.SCORE_4.ordinal()] = 2;
		soundPriorities[GameEvent.SCORE_5.ordinal()] = 2;
		soundPriorities[GameEvent.SCORE_6.ordinal()] = 3;
		soundPriorities[GameEvent.SCORE_7.ordinal()] = 3;
		soundPriorities[GameEvent.SCORE_8.ordinal()] = 3;
		soundPriorities[GameEvent.SCORE_9.ordinal()] = 4;
		
		soundPriorities[GameEvent.SPLAT_1ST.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_02.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_03.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_04.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_05.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_06.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_07.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_08.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_09.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_10.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_11.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_12.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_14.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_15.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_16.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_17.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_19.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_20.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_21.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_22.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_23.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_24.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_26.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_27.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_28.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_30.ordinal()] = 1;
		soundPriorities[GameEvent.SPLAT_LAST.ordinal()] = 1;
		
		soundPriorities[GameEvent.LIGHTRAIN_01.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTRAIN_02.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTRAIN_03.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTRAIN_04.ordinal()] = 1;
		
		soundPriorities[GameEvent.LIGHTRAIN_06.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTRAIN_07.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTRAIN_08.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTRAIN_09.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTRAIN_MAX.ordinal()] = 1;
		
		soundPriorities[GameEvent.HEAVYRAIN_01.ordinal()] = 1;
		soundPriorities[GameEvent.HEAVYRAIN_02.ordinal()] = 1;
		soundPriorities[GameEvent.HEAVYRAIN_03.ordinal()] = 1;
		soundPriorities[GameEvent.HEAVYRAIN_04.ordinal()] = 1;
		
		soundPriorities[GameEvent.HEAVYRAIN_05.ordinal()] = 1;
		soundPriorities[GameEvent.HEAVYRAIN_06.ordinal()] = 1;
		soundPriorities[GameEvent.HEAVYRAIN_08.ordinal()] = 1;
		soundPriorities[GameEvent.HEAVYRAIN_09.ordinal()] = 1;
		soundPriorities[GameEvent.HEAVYRAIN_MAX.ordinal()] = 1;

		soundPriorities[GameEvent.LIGHTWIND_01.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTWIND_02.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTWIND_03.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTWIND_04.ordinal()] = 1;
		
		soundPriorities[GameEvent.LIGHTWIND_05.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTWIND_06.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTWIND_07.ordinal()] = 1;
		soundPriorities[GameEvent.LIGHTWIND_MAX.ordinal()] = 1;

		soundPriorities[GameEvent.SNOWFLAKE_01.ordinal()] = 1;
		soundPriorities[GameEvent.SNOWFLAKE_02.ordinal()] = 1;
		soundPriorities[GameEvent.SNOWFLAKE_03.ordinal()] = 1;
		soundPriorities[GameEvent.SNOWFLAKE_05.ordinal()] = 1;
		
		soundPriorities[GameEvent.SNOWFLAKE_06.ordinal()] = 1;
		soundPriorities[GameEvent.SNOWFLAKE_07.ordinal()] = 1;
		soundPriorities[GameEvent.SNOWFLAKE_09.ordinal()] = 1;
		soundPriorities[GameEvent.SNOWFLAKE_MAX.ordinal()] = 1;

		// enemy sounds
		soundPriorities[GameEvent.BATAPPEARS_01.ordinal()] = 3;
		soundPriorities[GameEvent.BATEXPLODES_01.ordinal()] = 4;
		
		soundPriorities[GameEvent.BEEAPPEARS.ordinal()] = 3;
		soundPriorities[GameEvent.BEETLEAPPEARS.ordinal()] = 3;
		soundPriorities[GameEvent.BEEEXPLODES.ordinal()] = 4;
		soundPriorities[GameEvent.BEETLEEXPLODES.ordinal()] = 4;
		
		soundPriorities[GameEvent.BIRDAPPEARS_1.ordinal()] = 3;
		soundPriorities[GameEvent.BIRDAPPEARS_2.ordinal()] = 3;
		soundPriorities[GameEvent.BIRDAPPEARS_3.ordinal()] = 3;
		soundPriorities[GameEvent.BIRDEXPLODES.ordinal()] = 4;
		
		soundPriorities[GameEvent.DUCKAPPEAR_1.ordinal()] = 3;
		soundPriorities[GameEvent.DUCKAPPEAR_2.ordinal()] = 3;
		soundPriorities[GameEvent.DUCKEXPLODE.ordinal()] = 4;
		
		soundPriorities[GameEvent.GOOSEAPPEAR_1.ordinal()] = 3;
		soundPriorities[GameEvent.GOOSEAPPEAR_2.ordinal()] = 3;
		soundPriorities[GameEvent.GOOSEEXPLODE.ordinal()] = 4;
		
		soundPriorities[GameEvent.ROCKAPPEAR_1.ordinal()] = 3;
		soundPriorities[GameEvent.ROCKAPPEAR_2.ordinal()] = 3;
		soundPriorities[GameEvent.ROCKAPPEAR_3.ordinal()] = 3;
		
		soundPriorities[GameEvent.SWALLOWAPPEAR_1.ordinal()] = 3;
		soundPriorities[GameEvent.SWALLOWAPPEAR_3.ordinal()] = 3;
		soundPriorities[GameEvent.SWALLOWAPPEAR_4.ordinal()] = 3;
		soundPriorities[GameEvent.SWALLOWAPPEAR_5.ordinal()] = 3;
		soundPriorities[GameEvent.SWALLOWAPPEAR_6.ordinal()] = 3;
		soundPriorities[GameEvent.SWALLOWAPPEAR_7.ordinal()] = 3;
		
		soundPriorities[GameEvent.SWALLOWEXPLODE.ordinal()] = 4;
		soundPriorities[GameEvent.UFO_APPEAR.ordinal()] = 4;
		soundPriorities[GameEvent.UFO_DROP.ordinal()] = 3;
		
		// achievement earned
		soundPriorities[GameEvent.ACHIEVE.ordinal()] = 5;
	}
	
	// Singleton instance of this class
	private static SoundManager instance;
	
	// Prohibit instances to be externally instantiated
	private SoundManager() {}
	
	// Gets the single instance of this class in a lazy-initialized manner
	public static synchronized SoundManager getInstance() {
		// Only the first call creates the object, and it carries no state of its own.
		if (instance == null) {
			instance = new SoundManager();
		}
		// reset runs on every call, not just the first. It nulls the pool reference, the arrays
		// and the load level, so callers must run initialize and reload banks from level 0 after
		// each getInstance.
		reset();
		
		return instance;
	}

	// load next bank of sounds; a bank is only loaded if the previous one is loaded
	public static void loadSoundBank(int newLoadLevel) {
		// do soundpool load _now_
		if (soundPool != null) {
			
			// Each branch loads only when loadLevel is exactly one below the requested level; any
			// other request, whether a repeat, a skip ahead or a level already passed, does
			// nothing and reports nothing. Example: with loadLevel 2, calls for 4 and then 3 load
			// only bank 3, and a second call for 3 is ignored. Nothing happens while soundPool is
			// null, so initialize must come first.
			if (newLoadLevel == 0) {
				if (loadLevel == -1) {
					// SoundPool.load returns an id at once while decoding continues in the
					// background, so a play issued before a sample is ready can fail; playSound
					// then returns false. The final argument 1 is the load priority.
					soundIds[GameEvent.TIMER_BEEP.ordinal()] = soundPool.load(context, R.raw.timerbeep, 1);
					soundIds[GameEvent.TIMER_BEEP_SLOW.ordinal()] = soundPool.load(context, R.raw.timerbeepslow, 1);

					soundIds[GameEvent.STARTGAME.ordinal()] = soundPool.load(context, R.raw.startgamesound, 1);
					soundIds[GameEvent.GETREADY.ordinal()] = soundPool.load(context, R.raw.getreadysound, 1);
					
					soundIds[GameEvent.DOUBLECLICK.ordinal()] = soundPool.load(context, R.raw.doublebutton, 1);
					soundIds[GameEvent.DOUBLECLICKFAST.ordinal()] = soundPool.load(context, R.raw.doublebuttonfast, 1);
					soundIds[GameEvent.BEEPBEEP.ordinal()] = soundPool.load(context, R.raw.beepbeep, 1);
					
					// loadLevel and the loaded flag advance only after every load call in the bank
					// has been issued, not when decoding finishes.
					loadLevel = 0;
					loaded[loadLevel] = true;
				}
			}
				
			// Weapon sounds short ranged
			else if (newLoadLevel == 1) {
				if (loadLevel == 0) {
					soundIds[GameEvent.FIRE_HANDGUN.ordinal()] = soundPool.load(context, R.raw.fire_handgun, 1);
					soundIds[GameEvent.FIRE_UZI.ordinal()] = soundPool.load(context, R.raw.fire_uzi, 1);
					soundIds[GameEvent.FIRE_RIFLE.ordinal()] = soundPool.load(context, R.raw.fire_rifle, 1);
					soundIds[GameEvent.FIRE_SHOTGUN.ordinal()] = soundPool.load(context, R.raw.fire_shotgun, 1);
					
					soundIds[GameEvent.RELOAD_HANDGUN.ordinal()] = soundPool.load(context, R.raw.reload_handgun, 1);
					soundIds[GameEvent.RELOAD_UZI.ordinal()] = soundPool.load(context, R.raw.reload_uzi, 1);
					soundIds[GameEvent.RELOAD_RIFLE.ordinal()] = soundPool.load(context, R.raw.reload_rifle, 1);
					soundIds[GameEvent.RELOAD_SHOTGUN.ordinal()] = soundPool.load(context, R.raw.reload_shotgun, 1);
					
					soundIds[GameEvent.EXPLODE_GENERAL.ordinal()] = soundPool.load(context, R.raw.generalexplode, 1);
					
					loadLevel = 1;
					loaded[loadLevel] = true;
				}
			}
				
			else if (newLoadLevel == 2) {
				if (loadLevel == 1) {
					soundIds[GameEvent.EGG_GENERATE.ordinal()] = soundPool.load(context, R.raw.egggenerated, 1);
					soundIds[GameEvent.ITEM_GENERATE.ordinal()] = soundPool.load(context, R.raw.itemgenerated, 1);
					
					soundIds[GameEvent.WIPER_1.ordinal()] = soundPool.load(context, R.raw.wiper1, 1);
					soundIds[GameEvent.WIPER_2.ordinal()] = soundPool.load(context, R.raw.wiper2, 1);

					soundIds[GameEvent.MINUS_X1.ordinal()] = soundPool.load(context, R.raw.minusx1, 1);
					soundIds[GameEvent.PLUS_X1.ordinal()] = soundPool.load(context, R.raw.plusx1, 1);
					soundIds[GameEvent.PLUS_X2.ordinal()] = soundPool.load(context, R.raw.plusx2, 1);
					soundIds[GameEvent.PLUS_X3.ordinal()] = soundPool.load(context, R.raw.plusx3, 1);
					soundIds[GameEvent.PLUS_X4.ordinal()] = soundPool.load(context, R.raw.plusx4, 1);
					soundIds[GameEvent.PLUS_X5.ordinal()] = soundPool.load(context, R.raw.plusx5, 1);
					soundIds[GameEvent.PLUS_X6.ordinal()] = soundPool.load(context, R.raw.plusx6, 1);
					soundIds[GameEvent.PLUS_X7.ordinal()] = soundPool.load(context, R.raw.plusx7, 1);
					soundIds[GameEvent.PLUS_X8.ordinal()] = soundPool.load(context, R.raw.plusx8, 1);
					
					soundIds[GameEvent.ALARM1.ordinal()] = soundPool.load(context, R.raw.alarm, 1);
					
					loadLevel = 2;
					loaded[loadLevel] = true;
				}
				
			}
			
			else if (newLoadLevel == 3) {
				if (loadLevel == 2) {

					// Bank 3 ends with SPLAT_1ST, so the first splat can play before banks 4 to 6
					// bring in the rest of the splat effects.
					soundIds[GameEvent.ALARMAMMO.ordinal()] = soundPool.load(context, R.raw.alarmammo, 1);
					soundIds[GameEvent.ALARMPROG.ordinal()] = soundPool.load(context, R.raw.alarmprog, 1);

					soundIds[GameEvent.SCORE_0.ordinal()] = soundPool.load(context, R.raw.scoregenerated_00, 1);
					soundIds[GameEvent.SCORE_1.ordinal()] = soundPool.load(context, R.raw.scoregenerated_01, 1);
					soundIds[GameEvent.SCORE_2.ordinal()] = soundPool.load(context, R.raw.scoregenerated_02, 1);
					soundIds[GameEvent.SCORE_3.ordinal()] = soundPool.load(context, R.raw.scoregenerated_03, 1);
					soundIds[GameEvent.SCORE_4.ordinal()] = soundPool.load(context, R.raw.scoregenerated_04, 1);
					soundIds[GameEvent.SCORE_5.ordinal()] = soundPool.load(context, R.raw.scoregenerated_05, 1);
					soundIds[GameEvent.SCORE_6.ordinal()] = soundPool.load(context, R.raw.scoregenerated_06, 1);
					soundIds[GameEvent.SCORE_7.ordinal()] = soundPool.load(context, R.raw.scoregenerated_07, 1);
					soundIds[GameEvent.SCORE_8.ordinal()] = soundPool.load(context, R.raw.scoregenerated_08, 1);
					soundIds[GameEvent.SCORE_9.ordinal()] = soundPool.load(context, R.raw.scoregenerated_09, 1);

					soundIds[GameEvent.SPLAT_1ST.ordinal()] = soundPool.load(context, R.raw.splat001, 1);
					
					loadLevel = 3;
					loaded[loadLevel] = true;
				}
			}
			
			// Splat sounds
			else if (newLoadLevel == 4) {
				if (loadLevel == 3) {
					soundIds[GameEvent.SPLAT_02.ordinal()] = soundPool.load(context, R.raw.splat002, 1);
					soundIds[GameEvent.SPLAT_03.ordinal()] = soundPool.load(context, R.raw.splat003, 1);
					soundIds[GameEvent.SPLAT_04.ordinal()] = soundPool.load(context, R.raw.splat004, 1);
					soundIds[GameEvent.SPLAT_05.ordinal()] = soundPool.load(context, R.raw.splat005, 1);
					soundIds[GameEvent.SPLAT_06.ordinal()] = soundPool.load(context, R.raw.splat006, 1);
					soundIds[GameEvent.SPLAT_07.ordinal()] = soundPool.load(context, R.raw.splat007, 1);
					soundIds[GameEvent.SPLAT_08.ordinal()] = soundPool.load(context, R.raw.splat008, 1);
					soundIds[GameEvent.SPLAT_09.ordinal()] = soundPool.load(context, R.raw.splat009, 1);
					soundIds[GameEvent.SPLAT_10.ordinal()] = soundPool.load(context, R.raw.splat010, 1);
					
					soundIds[GameEvent.SPLAT_11.ordinal()] = soundPool.load(context, R.raw.splat011, 1);
					soundIds[GameEvent.SPLAT_12.ordinal()] = soundPool.load(context, R.raw.splat012, 1);
					soundIds[GameEvent.SPLAT_14.ordinal()] = soundPool.load(context, R.raw.splat014, 1);
					
					loadLevel = 4;
					loaded[loadLevel] = true;
				}
			}

			else if (newLoadLevel == 5) {
				if (loadLevel == 4) {
					soundIds[GameEvent.SPLAT_15.ordinal()] = soundPool.load(context, R.raw.splat015, 1);
					soundIds[GameEvent.SPLAT_16.ordinal()] = soundPool.load(context, R.raw.splat016, 1);
					soundIds[GameEvent.SPLAT_17.ordinal()] = soundPool.load(context, R.raw.splat017, 1);
					soundIds[GameEvent.SPLAT_19.ordinal()] = soundPool.load(context, R.raw.splat019, 1);
					soundIds[GameEvent.SPLAT_20.ordinal()] = soundPool.load(context, R.raw.splat020, 1);
					
					soundIds[GameEvent.SPLAT_21.ordinal()] = soundPool.load(context, R.raw.splat021, 1);
					soundIds[GameEvent.SPLAT_22.ordinal()] = soundPool.load(context, R.raw.splat022, 1);
					soundIds[GameEvent.SPLAT_23.ordinal()] = soundPool.load(context, R.raw.splat023, 1);
					soundIds[GameEvent.SPLAT_24.ordinal()] = soundPool.load(context, R.raw.splat024, 1);
					soundIds[GameEvent.SPLAT_26.ordinal()] = soundPool.load(context, R.raw.splat026, 1);
					
					soundIds[GameEvent.SPLAT_27.ordinal()] = soundPool.load(context, R.raw.splat027, 1);
					soundIds[GameEvent.SPLAT_28.ordinal()] = soundPool.load(context, R.raw.splat028, 1);
					soundIds[GameEvent.SPLAT_30.ordinal()] = soundPool.load(context, R.raw.splat030, 1);
										
					loadLevel = 5;
					loaded[loadLevel] = true;
				}
			}
			
			else if (newLoadLevel == 6) {
				if (loadLevel == 5) {
					// This bank opens with the last splat, so the full splat set needs banks 3
					// through 6.
					soundIds[GameEvent.SPLAT_LAST.ordinal()] = soundPool.load(context, R.raw.splat031, 1);
					soundIds[GameEvent.LIGHTRAIN_01.ordinal()] = soundPool.load(context, R.raw.lightrain_01, 1);
					soundIds[GameEvent.LIGHTRAIN_02.ordinal()] = soundPool.load(context, R.raw.lightrain_02, 1);
					soundIds[GameEvent.LIGHTRAIN_03.ordinal()] = soundPool.load(context, R.raw.lightrain_03, 1);
					soundIds[GameEvent.LIGHTRAIN_04.ordinal()] = soundPool.load(context, R.raw.lightrain_04, 1);
					
					soundIds[GameEvent.LIGHTRAIN_06.ordinal()] = soundPool.load(context, R.raw.lightrain_06, 1);
					soundIds[GameEvent.LIGHTRAIN_07.ordinal()] = soundPool.load(context, R.raw.lightrain_07, 1);
					soundIds[GameEvent.LIGHTRAIN_08.ordinal()] = soundPool.load(context, R.raw.lightrain_08, 1);
					soundIds[GameEvent.LIGHTRAIN_09.ordinal()] = soundPool.load(context, R.raw.lightrain_09, 1);
					soundIds[GameEvent.LIGHTRAIN_MAX.ordinal()] = soundPool.load(context, R.raw.lightrain_10, 1);
					
					loadLevel = 6;
					loaded[loadLevel] = true;
				}
			}		
			
			else if (newLoadLevel == 7) {
				if (loadLevel == 6) {
					soundIds[GameEvent.HEAVYRAIN_01.ordinal()] = soundPool.load(context, R.raw.heavyrain_01, 1);
					soundIds[GameEvent.HEAVYRAIN_02.ordinal()] = soundPool.load(context, R.raw.heavyrain_02, 1);
					soundIds[GameEvent.HEAVYRAIN_03.ordinal()] = soundPool.load(context, R.raw.heavyrain_03, 1);
					soundIds[GameEvent.HEAVYRAIN_04.ordinal()] = soundPool.load(context, R.raw.heavyrain_04, 1);
					soundIds[GameEvent.HEAVYRAIN_05.ordinal()] = soundPool.load(context, R.raw.heavyrain_05, 1);
					soundIds[GameEvent.HEAVYRAIN_06.ordinal()] = soundPool.load(context, R.raw.heavyrain_06, 1);
					soundIds[GameEvent.HEAVYRAIN_08.ordinal()] = soundPool.load(context, R.raw.heavyrain_08, 1);
					soundIds[GameEvent.HEAVYRAIN_09.ordinal()] = soundPool.load(context, R.raw.heavyrain_09, 1);
					// LIGHTWIND_MAX is filled here from lightwind_08, one bank before the other
					// wind effects in bank 8, so the wind set is complete only after bank 8.
					soundIds[GameEvent.LIGHTWIND_MAX.ordinal()] = soundPool.load(context, R.raw.lightwind_08, 1);
					
					loadLevel = 7;
					loaded[loadLevel] = true;
				}
			}
			
			else if (newLoadLevel == 8) {
				if (loadLevel == 7) {
					soundIds[GameEvent.HEAVYRAIN_MAX.ordinal()] = soundPool.load(context, R.raw.heavyrain_10, 1);
					soundIds[GameEvent.LIGHTWIND_01.ordinal()] = soundPool.load(context, R.raw.lightwind_01, 1);
					soundIds[GameEvent.LIGHTWIND_02.ordinal()] = soundPool.load(context, R.raw.lightwind_02, 1);
					soundIds[GameEvent.LIGHTWIND_03.ordinal()] = soundPool.load(context, R.raw.lightwind_03, 1);
					soundIds[GameEvent.LIGHTWIND_04.ordinal()] = soundPool.load(context, R.raw.lightwind_04, 1);
					soundIds[GameEvent.LIGHTWIND_05.ordinal()] = soundPool.load(context, R.raw.lightwind_05, 1);
					soundIds[GameEvent.LIGHTWIND_06.ordinal()] = soundPool.load(context, R.raw.lightwind_06, 1);
					soundIds[GameEvent.LIGHTWIND_07.ordinal()] = soundPool.load(context, R.raw.lightwind_07, 1);
					
					loadLevel = 8;
					loaded[loadLevel] = true;
				}
			}
			
			else if (newLoadLevel == 9) {
				if (loadLevel == 8) {
					soundIds[GameEvent.SNOWFLAKE_01.ordinal()] = soundPool.load(context, R.raw.snowflake_01, 1);
					soundIds[GameEvent.SNOWFLAKE_02.ordinal()] = soundPool.load(context, R.raw.snowflake_02, 1);
					soundIds[GameEvent.SNOWFLAKE_03.ordinal()] = soundPool.load(context, R.raw.snowflake_03, 1);
					soundIds[GameEvent.SNOWFLAKE_05.ordinal()] = soundPool.load(context, R.raw.snowflake_05, 1);
					soundIds[GameEvent.SNOWFLAKE_06.ordinal()] = soundPool.load(context, R.raw.snowflake_06, 1);
					soundIds[GameEvent.SNOWFLAKE_07.ordinal()] = soundPool.load(context, R.raw.snowflake_07, 1);
					soundIds[GameEvent.SNOWFLAKE_09.ordinal()] = soundPool.load(context, R.raw.snowflake_09, 1);
					
					loadLevel = 9;
					loaded[loadLevel] = true;
				}
			}
			
			else if (newLoadLevel == 10) {
				if (loadLevel == 9) {
					soundIds[GameEvent.SNOWFLAKE_MAX.ordinal()] = soundPool.load(context, R.raw.snowflake_10, 1);
					soundIds[GameEvent.BATAPPEARS_01.ordinal()] = soundPool.load(context, R.raw.batappears_01, 1);
					soundIds[GameEvent.BATEXPLODES_01.ordinal()] = soundPool.load(context, R.raw.batexplodes_01, 1);
					soundIds[GameEvent.BEEAPPEARS.ordinal()] = soundPool.load(context, R.raw.beeappears, 1);
					soundIds[GameEvent.BEETLEAPPEARS.ordinal()] = soundPool.load(context, R.raw.beetleappears, 1);
					soundIds[GameEvent.BEEEXPLODES.ordinal()] = soundPool.load(context, R.raw.beeexplodes, 1);
					
					loadLevel = 10;
					loaded[loadLevel] = true;
				}
			}
				
			else if (newLoadLevel == 11) {
				if (loadLevel == 10) {
					soundIds[GameEvent.BEETLEEXPLODES.ordinal()] = soundPool.load(context, R.raw.beetleexplodes, 1);
					soundIds[GameEvent.BIRDAPPEARS_1.ordinal()] = soundPool.load(context, R.raw.birdappear_1, 1);
					// Event numbers and resource numbers differ here: BIRDAPPEARS_2 loads
					// birdappear_3 and BIRDAPPEARS_3 loads birdappear_5. This mapping exists only
					// in these lines.
					soundIds[GameEvent.BIRDAPPEARS_2.ordinal()] = soundPool.load(context, R.raw.birdappear_3, 1);
					soundIds[GameEvent.BIRDAPPEARS_3.ordinal()] = soundPool.load(context, R.raw.birdappear_5, 1);
					soundIds[GameEvent.BIRDEXPLODES.ordinal()] = soundPool.load(context, R.raw.birdexplodes, 1);
					
					loadLevel = 11;
					loaded[loadLevel] = true;
				}
			}
			
			else if (newLoadLevel == 12) {
				if (loadLevel == 11) {
					soundIds[GameEvent.DUCKAPPEAR_1.ordinal()] = soundPool.load(context, R.raw.duckappear_1, 1);
					soundIds[GameEvent.DUCKAPPEAR_2.ordinal()] = soundPool.load(context, R.raw.duckappear_2, 1);
					soundIds[GameEvent.DUCKEXPLODE.ordinal()] = soundPool.load(context, R.raw.duckexplodes, 1);
					soundIds[GameEvent.GOOSEAPPEAR_1.ordinal()] = soundPool.load(context, R.raw.gooseappear_1, 1);
					soundIds[GameEvent.GOOSEAPPEAR_2.ordinal()] = soundPool.load(context, R.raw.gooseappear_2, 1);
					soundIds[GameEvent.GOOSEEXPLODE.ordinal()] = soundPool.load(context, R.raw.gooseexplodes, 1);
					soundIds[GameEvent.ROCKAPPEAR_1.ordinal()] = soundPool.load(context, R.raw.rockappears_01, 1);
					soundIds[GameEvent.ROCKAPPEAR_2.ordinal()] = soundPool.load(context, R.raw.rockappears_02, 1);
					soundIds[GameEvent.ROCKAPPEAR_3.ordinal()] = soundPool.load(context, R.raw.rockappears_03, 1);
					soundIds[GameEvent.SWALLOWAPPEAR_1.ordinal()] = soundPool.load(context, R.raw.swallowappear_1, 1);
					
					loadLevel = 12;
					loaded[loadLevel] = true;
				}
			}

			else if (newLoadLevel == 13) {
				if (loadLevel == 12) {
					// SWALLOWAPPEAR_3 to _7 load swallowappear_4 to _7 and _9, so the numbers do
					// not match one to one.
					soundIds[GameEvent.SWALLOWAPPEAR_3.ordinal()] = soundPool.load(context, R.raw.swallowappear_4, 1);
					soundIds[GameEvent.SWALLOWAPPEAR_4.ordinal()] = soundPool.load(context, R.raw.swallowappear_5, 1);
					soundIds[GameEvent.SWALLOWAPPEAR_5.ordinal()] = soundPool.load(context, R.raw.swallowappear_6, 1);
					soundIds[GameEvent.SWALLOWAPPEAR_6.ordinal()] = soundPool.load(context, R.raw.swallowappear_7, 1);
					soundIds[GameEvent.SWALLOWAPPEAR_7.ordinal()] = soundPool.load(context, R.raw.swallowappear_9, 1);
					
					loadLevel = 13;
					loaded[loadLevel] = true;
				}
			}

			else if (newLoadLevel == 14) {
				if (loadLevel == 13) {
					soundIds[GameEvent.SWALLOWEXPLODE.ordinal()] = soundPool.load(context, R.raw.swallowexplode, 1);
					soundIds[GameEvent.UFO_APPEAR.ordinal()] = soundPool.load(context, R.raw.ufoappear, 1);
					soundIds[GameEvent.UFO_DROP.ordinal()] = soundPool.load(context, R.raw.ufodrop, 1);
					// ACHIEVE is the last load call in this method, so after bank 14 every
					// soundIds entry this method assigns has been requested.
					soundIds[GameEvent.ACHIEVE.ordinal()] = soundPool.load(context, R.raw.achievement, 1);
					
					loadLevel = 14;
					loaded[loadLevel] = true;
				}
			}

			else if (newLoadLevel == 15) {
				// Bank 15 loads nothing and only moves loadLevel forward.
				if (loadLevel == 14) {
					loadLevel = 15;
					loaded[loadLevel] = true;
				}
			}
			
			else if (newLoadLevel > 15 && newLoadLevel < maxLevels) {
				// remaining levels hold no sounds; they only advance the load level
				if (loadLevel == newLoadLevel - 1) {
					// With maxLevels 25 this branch covers levels 16 to 24, so together with bank
					// 15 a caller must step through ten empty levels before isFullyLoaded turns
					// true. Requests at maxLevels or above match no branch and are ignored.
					loadLevel = newLoadLevel;
					loaded[loadLevel] = true;
				}
			}
			
		}
		
	}
	
	// initialize this object variables as necessary
	public static void initialize(Context currentContext) {

		// store reference to current activity
		if (context != currentContext) {
			// Replaced only when a different object arrives; later loadSoundBank calls and a first
			// AudioManager lookup use this context.
			context = currentContext;
		}

		if (soundPool == null) {
			// The last argument is the source quality, 0 here; maxStreams is read only at this
			// point.
			soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		}
		// Each array is created only when null, so a second initialize keeps existing ids, stream
		// handles and queued slots; only reset, directly or through release or getInstance, clears
		// them.
		if (soundIds == null) {
			soundIds = new int[GameEvent.MAX.ordinal()];
			for (int i=0; i<GameEvent.MAX.ordinal(); i++) {
				// -1 marks an effect that is not loaded; playSound requires an id above 0.
				soundIds[i] = -1;
			}
		}
		if (streamIds == null) {
			streamIds = new int[GameEvent.MAX.ordinal()];
			for (int i=0; i<streamIds.length; i++) {
				streamIds[i] = 0;
			}
		}
		if (lastPlayTimes == null) {
			lastPlayTimes = new long[GameEvent.MAX.ordinal()];
			for (int i=0; i<streamIds.length; i++) {
				lastPlayTimes[i] = 0;
			}
		}
		if (loaded == null) {
			loaded = new boolean[maxLevels];
			// -1 lets loadSoundBank(0) pass its loadLevel == -1 check; the level is left alone
			// when loaded already exists.
			loadLevel = -1; // initialize at first load call
		}

		if (slotUsed == null) {
			slotUsed = new boolean[slotCount];
			for (int i=0; i<slotCount; i++) {
				slotUsed[i] = false;
			}
		}
		if (slotDelays == null) {
			slotDelays = new int[slotCount];
			for (int i=0; i<slotCount; i++) {
				slotDelays[i] = 0;
			}
		}
		if (slotSounds == null) {
			slotSounds = new int[slotCount];
			for (int i=0; i<slotCount; i++) {
				slotSounds[i] = 0;
			}
		}
		if (slotVolumes == null) {
			slotVolumes = new float[slotCount];
			for (int i=0; i<slotCount; i++) {
				slotVolumes[i] = 0;
			}
		}
		if (audioManager == null) {
			// Needs a non-null context at this point.
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
		// Logging state is cleared on every initialize, even when the arrays are kept.
		elapsedMillis = 0;
		logEnabled = false;
		debugLog = "";
		
		initialized = true;

	}
	
	// plays a sound effect (this method is a wrapper around soundPool's play method to manage streams)
	// Returns whether the sound is successfully played
	public static boolean playSound(int sound, float intensity) {
		boolean isPlaying = false;
		
		// Returns false until initialize has created the pool and the audio manager. The inner
		// check rejects index 0 and anything outside soundIds, any effect whose id is not above 0,
		// and a repeat whose tracked stream began under 50 ms ago. Example: FIRE_UZI started at
		// 1000 ms; a call at 1030 returns false, and one at 1050 plays and replaces the tracked
		// handle while the first stream keeps playing.
		if (soundPool != null && audioManager != null) {

			// only play the sound if it isn't playing or if its last stream started at least 50 ms ago
			if ((sound > 0 && sound < soundIds.length) && (soundIds[sound] > 0) && 
					((streamIds[sound] <= 0) || (streamIds[sound] > 0 && System.currentTimeMillis() - lastPlayTimes[sound] >= 50))) {

				// get volume of sound
				float mVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				// The master volume is the media stream's current index divided by its maximum, so
				// 9 of 15 gives 0.6 for both the left and right channels.
				float mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float mMasterVolume = mVolume / mMaxVolume;
				
				// invoke soundpool play call with the priority of the sound
				int mStreamId = soundPool.play(soundIds[sound], mMasterVolume, mMasterVolume, soundPriorities[sound], 0, intensity);

				// intensity becomes SoundPool's playback rate, where 1.0 is normal speed, and loop
				// 0 plays the sample once. A result of 0 means no stream started, which leaves the
				// tracked handle and time unchanged and makes the method return false.
				if (mStreamId > 0) {
					streamIds[sound] = mStreamId;
					lastPlayTimes[sound] = System.currentTimeMillis();
					if (logEnabled) {
						// Example: with elapsedMillis 12340 and intensity 1.25 for FIRE_UZI, this
						// appends the line "12.34secs: FIRE_UZI (speed 1.25)". elapsedMillis only
						// grows through update while logging is on.
						float seconds = elapsedMillis * 0.001f;
						int intPart = (int)Math.floor(seconds);
						int decPart = Math.round((seconds - intPart) * 100.0f);
						int intSpeed = (int)Math.floor(intensity);
						int decSpeed = Math.round((intensity - intSpeed) * 100);
						debugLog += Integer.toString(intPart) + "." + Integer.toString(decPart) + "secs: " + 
							SoundManager.soundNames[sound] + " (speed " + Integer.toString(intSpeed) + "." +
							Integer.toString(decSpeed) + ")"+  "\n";
					}
					isPlaying = true;
				}
			}

			// check to see if there are streams with expired duration and release resource thus allowed:
			releaseExpiredStreams();
	
		}

		return isPlaying;
				
	}

	// queues a sound effect for play after delay millis have passed
	// has NO overriding behaviour; it just finds the 1st empty slot
	// in the queue and places its parameters there
	// Always returns false
	public static boolean queueSound(int sound, float intensity, int delay) {
		boolean queued = false;
		int slot = -1;
		boolean found = false;
		
		// Scans from slot 0 and stops at the first free slot by setting i past the end, so new
		// requests fill the lowest free index. When all slotCount slots are busy, the request is
		// dropped and the return value does not tell the two cases apart.
		for (int i=0; i<slotCount; i++) {
			if (slotUsed[i] == false) {
				slot = i;
				found = true;
				i = slotCount;
			}
		}
		// Needs initialize or an earlier update to have built the slot arrays. A delay of 0 or
		// less plays at the next update; the sound and intensity are checked only when playSound
		// runs, so an invalid sound holds its slot until then.
		if (found) {
			slotUsed[slot] = true;
			slotDelays[slot] = delay;
			slotSounds[slot] = sound;
			slotVolumes[slot] = intensity;
		}
		
		return queued;
	}
	
	// pause the sound
	public static void pause() {
		// Acts only when paused is true, which only resume sets. It clears the flag, marks
		// autoPaused and pauses every active stream through SoundPool.autoPause; a second pause
		// with no resume in between does nothing.
		if (paused) {
			paused = false;
			if (soundPool != null && audioManager != null) {
				autoPaused = true;
				soundPool.autoPause();
			}
		}
	}
	
	// Updates the state of this manager in the active game loop; primarily to manage the queue
	public static void update(int elapsedMilliseconds) {
		
		// elapsedMillis advances only while logging is on and supplies the timestamps in debugLog
		// lines.
		if (logEnabled) {
			elapsedMillis += elapsedMilliseconds;
		}
		
		// Builds the slot arrays when update runs before initialize or after reset, so the loop
		// below can index them; the new arrays are empty, so nothing plays on that call.
		if (slotUsed == null) {
			slotUsed = new boolean[slotCount];
			slotDelays = new int[slotCount];
			slotSounds = new int[slotCount];
			slotVolumes = new float[slotCount];
			for (int i=0; i<slotCount; i++) {
				slotUsed[i] = false;
			}
		}
		
		// iterate over queue and release due items
		for (int i=0; i<slotCount; i++) {
			if (slotUsed[i]) {
				// Each used slot loses this frame's elapsed time. Example: a delay of 120 with 50
				// ms frames leaves 70, then 20, then -30, and the sound plays on the third update.
				slotDelays[i] -= elapsedMilliseconds;
				if (slotDelays[i] <= 0) {
					// The slot is freed before playSound runs. If playSound rejects the effect,
					// because it is not loaded or is inside its 50 ms gate, the request is gone
					// and is not requeued. Slots due in the same update play in slot order.
					slotUsed[i] = false;
					playSound(slotSounds[i], slotVolumes[i]);
				}
			}
		}
		
	}
		
	// restart the sound, when returning from pause()
	public static void start(Context currentContext) {

		// initialize, if not initialized anymore
		if (!initialized) {
			// initialize runs only while the manager is not initialized, and start itself loads no
			// sound banks.
			initialize(currentContext);
		}
		
		active = true;
		
	}

	// stops all sounds (through soundPool.stop(stream_id))
	public static void stopAll() {
		// Does nothing unless active, so a second stopAll in a row has no effect. It stops each
		// handle still recorded and zeroes its time, which also lifts the 50 ms repeat gate;
		// handles already cleared by releaseExpiredStreams are no longer in the table. Setting
		// active to false makes the next resume call start.
		if (active) {
			if (soundPool != null && audioManager != null) {
				for (int i=0; i<streamIds.length; i++) {
					if (streamIds[i] > 0) {
						soundPool.stop(streamIds[i]);
						streamIds[i] = 0;
						lastPlayTimes[i] = 0;
					}
				}
			}
			active = false;
		}
	}
	
	// resume sounds
	public static void resume(Context currentContext) {
		// start again if not active
		if (!active) {
			// After stopAll, or before any start, this reruns start, which initializes only if
			// needed.
			start(currentContext);
		}
		
		// auto-resume sound
		if (!paused && soundPool != null && audioManager != null) {
			// autoResume runs only when a pause call actually paused the pool; otherwise only the
			// flag changes.
			if (autoPaused) {
				soundPool.autoResume();
				autoPaused = false;
			}
		}
		// Setting paused here is what lets the next pause call take effect.
		paused = true;
		
	}
	
	// release resources held by this _singleton_
	public static void release() {
	    if (soundPool != null) {
	    	// SoundPool.release frees the loaded samples and streams. The reset that follows drops
	    	// the reference, so the next initialize builds a new pool and banks must load again
	    	// from level 0.
	    	soundPool.release();
	    }
	    
	    if (audioManager != null) {
	    	// unloadSoundEffects unloads the AudioManager's own sound effects and does not touch
	    	// the pool.
	    	audioManager.unloadSoundEffects();
	    }
	    reset();
		initialized = false;
		// Clearing instance makes the next getInstance build a new object; the static state has
		// already been reset at this point.
		instance = null;
	}

	// Whether all sound load levels have been loaded
	public static boolean isFullyLoaded() {
		// True once loadLevel reaches maxLevels - 1, for example 24 + 1 == 25. It reads
		// loaded.length, so initialize must have run since the last reset.
		return loadLevel + 1 == loaded.length;
	}
	
	// Get the current loadlevel
	public static int getLoadLevel() {
		// -1 before bank 0 loads and after any reset.
		return loadLevel;
	}
	
	// Force variables to default values
	private static void reset() {
		// Only drops references; it neither releases the pool nor stops streams, which release
		// does before calling this. soundDurations, soundPriorities, maxStreams, maxLevels and
		// slotCount keep their values.
		context = null;
	    soundPool = null;
		soundIds = null;
		streamIds = null;
		lastPlayTimes = null;
		loaded = null;
		loadLevel = -1;
		slotUsed = null;
		slotDelays = null;
		slotSounds = null;
		slotVolumes = null;
		audioManager = null;
		elapsedMillis = 0;
		logEnabled = false;
		debugLog = "";
		initialized = false;
		active = false;
		paused = false;
		autoPaused = false;
	}
	
	// Releases the stream handles of sounds whose respective duration has been exceeded
	private static void releaseExpiredStreams() {

		// Runs at the end of every playSound once the pool exists, so handles expire only while
		// effects keep being requested. Clearing a handle does not stop its stream; it only
		// removes that stream from what stopAll and the 50 ms gate see.
		if (soundPool != null) {
			// Guards against null arrays so the loop can run; new arrays are all zero, so nothing
			// expires on that call.
			if (streamIds == null) {
				streamIds = new int[GameEvent.MAX.ordinal()];
			}
			if (lastPlayTimes == null) {
				lastPlayTimes = new long[GameEvent.MAX.ordinal()];
			}
			long currentTime = System.currentTimeMillis();
			for (int i=0; i<streamIds.length; i++) {
				// A handle expires only when strictly more than its duration has passed. Example:
				// EXPLODE_GENERAL, listed at 1250 ms and started at 5000, is kept at 6250 and
				// cleared at 6251.
				if (streamIds[i] > 0 && currentTime - lastPlayTimes[i] > SoundManager.soundDurations[i]) {
					streamIds[i] = 0;
					lastPlayTimes[i] = 0;
				}
			}
		}
		
	}
	
}
