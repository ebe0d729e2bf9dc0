package com.velraria.render;

/**
 * Ids and sizes that GameRenderer works with.
 */
public class GameConsts {
	/**
	 * The music tracks, one R.raw tune each in GameRenderer.loadSound; they index the
	 * soundLoaded, soundPlaying and soundWanted arrays.
	 */
	public static final int SOUND_INTRO = 0;
	public static final int SOUND_HISCORE = 1;
	public static final int SOUND_GAMEOVER = 2;
	public static final int SOUND_LEVEL_DONE = 3;
	public static final int SOUND_UNLOCK = 4;
	public static final int FIRST_SOUND = SOUND_INTRO;
	public static final int SOUND_COUNT = SOUND_UNLOCK + 1;

	/**
	 * The state the loader runs in. It follows the screen states 0 to 7 that changeState sets, so
	 * that it is none of them.
	 */
	public static final int STATE_LOADING = 8;

	/**
	 * Frame times averaged for GameRenderer.frameSpeed.
	 */
	public static final int SAMPLE_COUNT = 10;

	/**
	 * The screen states 0 to 7, one state flag each.
	 */
	public static final int[] STATE_FLAGS = { 0, 1, 2, 3, 4, 5, 6, 7 };
}
