/*
 * Holds game-wide state in static fields behind a lazily created instance: leaderboard scores and
 * ranks, ten achievement flags with a dirty marker, a five-second blink timer, per-game counters
 * and three mutually exclusive modes. getInstance must run before any achievement method, because
 * it allocates the achievement array. Mode flags change only through start and clear methods that
 * switch off the other modes. The timer is started with a timestamp, advanced by polling
 * updateTimer, and read through isNotBlinking.
 */
package com.velraria.androidbbmain;

import android.content.Context;

import com.velraria.bloodshot.R;

// global static singleton
// keeps track of achievements, scores, the blink timer and the game modes

public class GameState {
	
	private GameState(){}
	
	private static GameState instance = null;
	   
	private static boolean modeOneActive;
	private static boolean modeTwoActive;
	private static boolean modeThreeActive;
	private static boolean timerRunning;
    private static boolean achievementsDirty;		// when collection of games achievements has changed
	private static long timerStart;
	private static long timerEnd;
	/**
	 * Half-second ticks elapsed since timerStart, as last computed by updateTimer; their parity
	 * drives blinking.
	 */
	private static int timerTicks;
	
	/* some score-related stuff, for in-game leaderboard purposes */
	private static long bestScore;
	/**
	 * init sets this and the next three values to -1, and the leaderboard callbacks set them back
	 * to -1 when nothing could be read.
	 */
	private static long topScore;
	private static long recentScore;
	private static long playerRank;
	private static long playerRankBoard;
	private static boolean[] achievementUnlocked;	// array with same number of entries as achievement
	
	// creates the singleton on first use and starts the given mode
	public static synchronized GameState getInstance(int mode, boolean clearCache) {
		// Only the first call initialises state and applies mode; later calls return the existing
		// instance unchanged, whatever arguments they pass.
		if (GameState.instance == null) {
			GameState.instance = new GameState();
			GameState.init();
			// Values 1, 2 and 3 select a start method, and any other value clears all modes.
			switch (mode) {
			case 1 : GameState.startModeOne();
					break;
			case 2 : GameState.startModeTwo();
					break;
			case 3 : GameState.startModeThree();
					break;
			default : GameState.clearModes();
			}
			// The timer is reset only on the first call, so later calls leave a running timer
			// alone.
			timerRunning = false;
			timerStart = 0;	// reset
			timerEnd = 0;	// reset
		}
		return GameState.instance;
	}

	// setters and getters
	public static void setBestScore(long lScore) {
		bestScore = lScore;
	}
	public static void setTopScore(long lScore) {
		topScore = lScore;
	}
	public static void setRecentScore(long lScore) {
		recentScore = lScore;
	}
	public static void setPlayerRank	(long lRank) {
		playerRank = lRank;
	}
	public static void setPlayerRankBoard	(long lRank) {
		playerRankBoard = lRank;
	}

	public static long getBestScore() {
		return bestScore;
	}
	public static long getTopScore() {
		return topScore;
	}
	public static long getRecentScore() {
		return recentScore;
	}
	public static long getPlayerRank() {
		return playerRank;
	}
	public static long getPlayerRankBoard() {
		return playerRankBoard;
	}

	/* stuff related to the achievements */
	
	// unlocking an achievement
	public static boolean unlockAchievement(int iLevel) {
		// Returns true only on a real change; an out-of-range index or an already unlocked entry
		// gives false and leaves achievementsDirty untouched, so each unlock is reported once.
		if (iLevel < 0 || iLevel >= achievementUnlocked.length) {
			return false;
		} else if (achievementUnlocked[iLevel]) {
			return false;	// already unlocked
		}
		achievementUnlocked[iLevel]=true;
		achievementsDirty = true;	// needs refresh
		return true;
	}
	
	// setting an achievement's state
	public static boolean setAchievementUnlocked(int iLevel, boolean aU) {
		// Unlike unlockAchievement, this accepts either value and repeats, and never marks
		// achievementsDirty; true means only that the index was in range.
		if (iLevel >= 0 && iLevel < achievementUnlocked.length) {
			achievementUnlocked[iLevel]=aU;
			return true;
		}
		return false;
	}

	// checking an achievement
	public static boolean isAchievementUnlocked(int iLevel) {
		if (iLevel >= 0 && iLevel < achievementUnlocked.length) {
			return achievementUnlocked[iLevel];
		}
		return false;
	}
	
	// unlocking an achievement by its name
	public static boolean unlockAchievementByName(String sName, Context context) {
		// An unknown or null name makes indexOfAchievement return -1, which unlockAchievement
		// rejects, so the result is false.
		return unlockAchievement(indexOfAchievement(sName, context));
	}

	// retrieving the name to send this as newly unlocked achievement
	public static String getAchievementName(int iLevel, Context context) {
	    // Indexes 0 to 9 map to string resources in a fixed order; anything else yields the
	    // placeholder "dontknow".
	    String achName = "dontknow";
	    if (iLevel >= 0 && iLevel < 10) {
	    	if (iLevel == 0) {
	    		achName = context.getResources().getString(R.string.achievement_5_full_sets);
	    	} else if (iLevel == 1) {
	    		achName = context.getResources().getString(R.string.achievement_score_10000);
	    	} else if (iLevel == 2) {
	    		achName = context.getResources().getString(R.string.achievement_10_eggs);
	    	} else if (iLevel == 3) {
	    		achName = context.getResources().getString(R.string.achievement_score_25000);
	    	} else if (iLevel == 4) {
	    		achName = context.getResources().getString(R.string.achievement_asteroid_master);
	    	} else if (iLevel == 5) {
	    		achName = context.getResources().getString(R.string.achievement_score_50000);
	    	} else if (iLevel == 6) {
	    		achName = context.getResources().getString(R.string.achievement_complete_a_level);
	    	} else if (iLevel == 7) {
	    		achName = context.getResources().getString(R.string.achievement_shoot_a_ufo);
	    	} else if (iLevel == 8) {
	    		achName = context.getResources().getString(R.string.achievement_every_shot_counts);
	    	} else if (iLevel == 9) {
	    		achName = context.getResources().getString(R.string.achievement_survive_double_5);
	    	}
	    } 
	    return achName;
	}

	// retrieving the number of achievement, when named
	public static int indexOfAchievement(String sName, Context context) {
	    int numLevel = -1;
	    String temp;
	    // Linear search that resolves each name from resources again; setting i to 10 ends the
	    // loop at the first match, so the lowest matching index wins.
	    for (int i=0; i<10; i++) {
	    	temp = GameState.getAchievementName(i, context);
	    	if (temp.equals(sName)) {
	    		numLevel = i;
	    		i=10;
	    	}
	    }
	    return numLevel;
	}
	
	/* periphery - logic for timer and mode setting */
	public static void startTimer(long longStart) {
		// timerEnd is fixed 5000 ms after the given start, which should come from
		// System.currentTimeMillis because updateTimer compares against that clock.
		timerRunning = true;
		timerStart = longStart; 
		timerEnd =timerStart+5000; 
		timerTicks = 0;
	}

	public static void stopTimer() {
		timerRunning = false;
	}
	
	/**
	 * Ticks advance and the timer stops on its own only inside this method, so it has to be
	 * polled.
	 */
	public static void updateTimer() {
		if (GameState.isTimerRunning()) {
			// end condition?
			long longClock = System.currentTimeMillis();
			if (longClock>timerEnd) {	// stop after 5s
				GameState.stopTimer();
			} else {
				// Each 500 ms is one tick; for example, 1200 ms after the start gives 1200 / 500 =
				// 2, and 4999 ms gives 9.
				timerTicks = (int)((longClock-timerStart)/500);
			}
		}
	}

	public static boolean isTimerRunning() {
		return timerRunning;
	}

	/**
	 * Odd ticks are the blink-off phase: 1200 ms gives tick 2 and so true, while 1700 ms gives
	 * tick 3 and so false; a stopped timer gives true.
	 */
	public static boolean isNotBlinking() {
		// if timer is running, tells you if you should be blinking; if not running, everything's great!
		return (!GameState.isTimerRunning()) || ((GameState.timerTicks & 0x1)!=1);
	}

	/**
	 * Zeroes the seven per-game counters; eggCountTotal, shotCount and missCount keep their
	 * values.
	 */
	public static void resetCounters() {
        GameState.fullSets = 0;
        GameState.eggCount = 0;
        GameState.ufoCount = 0;
        GameState.beeCount = 0;
        GameState.rockCount = 0;
        GameState.birdCount = 0;
        GameState.swallowCount = 0;
		return;
	}

    /**
     * Public static counters that other classes read and write directly rather than through
     * accessors.
     */
    public static int fullSets;
    public static int eggCount;
    public static int ufoCount;
    public static int beeCount;
    public static int rockCount;
    public static int birdCount;
    public static int swallowCount;
    public static int eggCountTotal;
    public static int shotCount;
    public static int missCount;

	// (re)initialisation logic for game modes
	private static void init() {
		// bestScore starts at 0 while the other score and rank values start at -1; the leaderboard
		// callbacks only raise bestScore when a loaded score is higher.
		bestScore = 0;
		topScore = -1;
		recentScore = -1;
		playerRank = -1;
		playerRankBoard = -1;
		// The array length sets the range that every achievement bounds check uses;
		// getAchievementName and indexOfAchievement hard-code the same ten.
		achievementUnlocked = new boolean[10];
		for (int i=0; i<10; i++) {
			achievementUnlocked[i]=false;
		}
		achievementsDirty = false;
	}

	// clearing modes
	private static void clearModeOne() {
		modeOneActive = false;
	}
	private static void clearModeTwo() {
		modeTwoActive = false;
	}
	private static void clearModeThree() {
		modeThreeActive = false;
	}
	public static void clearModes() {
		clearModeOne();
		clearModeTwo();
		clearModeThree();
	}

	// starting modes
	public static void startModeOne() {
		// Mode one is entered unconditionally and does not stop the timer.
		clearModeTwo();
		clearModeThree();
		modeOneActive = true;
		return;
	}
	public static void startModeTwo() {
		// Mode two is reachable only from mode one; from any other state the call changes nothing,
		// the timer included.
		if (GameState.isModeOne()) {
			GameState.stopTimer();
			clearModeOne();
			clearModeThree();
			modeTwoActive = true;
		} 
		return;
	}
	public static void startModeThree() {
		// Mode three can be entered from any state and stops the blink timer.
		GameState.stopTimer();
		clearModeOne();
		clearModeTwo();
		modeThreeActive = true;
		return;
	}

	/**
	 * Returns 0 when no mode is set and 1 to 3 otherwise; the start methods keep at most one flag
	 * set, so the chain matches whenever any flag is on.
	 */
	public static int currentMode() {
		int iMode=0;
		if (!isNoMode()) {
			if (isModeOne()) {
				iMode = 1;
			} else if (isModeTwo()) {
				iMode = 2;
			} else if (isModeThree()) {
				iMode = 3;
			}
		}
		return iMode;
	}
	// checking modes
	public static boolean isNoMode() {
		return !(modeOneActive || modeTwoActive || modeThreeActive);
	}
	/**
	 * Each single-mode check needs exactly one flag on, while isNoMode needs all three off.
	 */
	public static boolean isModeOne() {
		return modeOneActive && !modeTwoActive && !modeThreeActive;
	}
	public static boolean isModeTwo() {
		return !modeOneActive && modeTwoActive && !modeThreeActive;
	}
	public static boolean isModeThree() {
		return !modeOneActive && !modeTwoActive && modeThreeActive;
	}

	/**
	 * Set only by unlockAchievement and cleared by init and clearAchievementsDirty, so a caller
	 * can sync achievements and then clear the flag.
	 */
	public static boolean isAchievementsDirty() {
		return achievementsDirty;
	}

	public static void clearAchievementsDirty() {
		GameState.achievementsDirty = false;
	}

	
}
