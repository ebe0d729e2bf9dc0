/*
 * A GLSurfaceView renderer that runs the game as a state machine of screens, stepping and drawing
 * the current one on each frame. onSurfaceCreated builds the Renderer and loads the textures, then
 * restartLevel and initStates create the screen objects; onSurfaceChanged passes the surface size
 * to the InputState and the viewport. onDrawFrame measures the frame time, feeds it to the fade,
 * the frame-rate average, the sound bank and the HUD, then steps the screen picked by state and
 * moves between screens through changeState. One MediaPlayer plays music driven by the
 * soundWanted, soundLoaded and soundPlaying flags, and events reach MainActivity as handler
 * message codes.
 */
package com.velraria.render;

import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.LoaderDialog;
import com.velraria.androidbbmain.MainActivity;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation.Countdown;
import com.velraria.animation.GameHud;
import com.velraria.animation.GameScreen;
import com.velraria.animation.HighScore;
import com.velraria.animation.IntroMenu;
import com.velraria.animation.IntroScene;
import com.velraria.animation.LoaderAnimation;
import com.velraria.animation.PausableAnimationImpl;
import com.velraria.animation.SightController;
import com.velraria.animation2.CameraAnimator;
import com.velraria.animation2.WindController;
import com.velraria.animation3.AspectScale;
import com.velraria.bloodshot.R;
import com.velraria.entity.Wheel;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer
	{
	/**
	 * Frames left to clear the screen after the loader dialog is hidden; set to 20 when it hides
	 * and counted down once per frame until the intro opens.
	 */
	int loaderFrames;
	/**
	 * statA to statD hold four ammunition totals: they are set by setLevelParams, read back from
	 * gameState when a level ends, and split into left and right slots when a game starts.
	 */
	int statB;
	int statC;
	int statD;
	/**
	 * Wiper progress taken from a touch in handleTouch, applied to gameState on the next gameplay
	 * update and then cleared to 0.
	 */
	float pendingWiperRight;
	float pendingWiperLeft;
	/**
	 * Read only through allStatesReady, which also forces it to false whenever a required screen
	 * object is null.
	 */
	private boolean ready;
	Countdown levelState;
	SightController gameState;
	GameScreen gameOverState;
	IntroScene levelUnlockState;
	PausableAnimationImpl storyState;
	HighScore levelDoneState;
	LoaderAnimation loaderAnimation;
	public GameHud controls;
	int statA;
	int surfaceWidth;
	int surfaceHeight;
	boolean surfaceReady;
	/**
	 * While true, updateSounds clears every wanted flag, which stops the music within a frame.
	 */
	boolean musicPaused = false;
	/**
	 * Set for the length of one gameplay touch dispatch in handleTouch; touch actions are skipped
	 * while it is set.
	 */
	boolean busy = false;
	String stateName = "No Init";
	boolean hasOverlay = false;
	boolean notified = false;
	boolean spareFlag = false;
	/**
	 * Latches once per game, when levelTime first passes the best score, so entry 10 joins
	 * achievementWheel at most once.
	 */
	boolean lastLevelThrobbing = false;
	/**
	 * Fade value from 0 to 1 that advanceFade rewrites from fadeTime, fadePeriod and
	 * fadeDirection; handed to the HUD and the sight each frame.
	 */
	float fadeAlpha = 1.0f;
	int fadeTime = 0;
	int fadePeriod = 500;
	boolean fadeDirection = false;
	boolean fadeUp = true;
	boolean easyMode = false;
	boolean hardMode = false;
	public boolean invertControls = false;
	String phaseName = "none";
	public boolean pauseRequested = false;
	public boolean scopeMoved = false;
	public boolean scopeDrawn = false;
	public boolean levelFinished = false;
	int spareCount = 0;
	Context appContext;
	float scale;
	boolean startOption;
	boolean lowQuality;
	int lives;
	boolean optionA;
	boolean optionB;
	boolean optionC;
	boolean hasStarted;
	MediaPlayer music;
	/**
	 * Three parallel flags per sound id: wanted is what the screens ask for, loaded means music
	 * holds that track, playing means it was started.
	 */
	boolean[] soundLoaded;
	boolean[] soundPlaying;
	boolean[] soundWanted;
	boolean introShown;
	boolean texturesLoaded;
	boolean textureFailed;
	/**
	 * Last screen set by changeState; restartLevel returns to it when play had already started.
	 */
	public int savedState;
	boolean[] stateFlags;
	int overwatchId;
	long levelTime;
	int stage;
	boolean lateBonus;
	Random random;
	boolean updateDone;
	/**
	 * Ring buffer of recent frame times in milliseconds, averaged by recordFrameTime into
	 * avgFrameTime and frameSpeed.
	 */
	int[] frameTimes;
	int sampleCount;
	int sampleIndex;
	int frameSpeed;
	int avgFrameTime;
	public InputState inputState;
	public IntroMenu menuState;
	boolean rotationRequested;
	boolean useSensor;
	public AspectScale overlay;
	public boolean overlayShown;
	/**
	 * Current screen: -1 before any screen, STATE_LOADING while loading, 0 intro, 1 countdown, 2
	 * gameplay, 3 game over, 4 level unlock, 5 high score, 6 story, 7 a state with no per-frame
	 * branch here.
	 */
	public int state;
	public int pendingState;
	public boolean initialized;
	boolean enabled;
	boolean resumePending;
	boolean runningFlag;
	boolean endedFlag;
	boolean pausedFlag;
	boolean surfaceCreated;
	Renderer renderer;
	WindController windController;
	Wheel achievementWheel;
	private long lastFrameTime;
	private long prevFrameTime;

	public GameRenderer(Context context, boolean startOption, float scale)
		{
		// The constructor only sets defaults; no screen object or Renderer exists until
		// onSurfaceCreated, so allStatesReady is false until initStates runs.
		appContext = context;
		this.scale = scale;
		this.startOption = startOption;
		lowQuality = false;
		lives = 0;
		optionA = false;
		optionB = false;
		optionC = false;
		hasStarted = false;
		music = null;
		soundLoaded = new boolean[GameConsts.SOUND_COUNT];
		soundPlaying = new boolean[GameConsts.SOUND_COUNT];
		soundWanted = new boolean[GameConsts.SOUND_COUNT];
		for (int id = 0; id < GameConsts.SOUND_COUNT; id++)
			{
			soundLoaded[id] = false;
			soundPlaying[id] = false;
			soundWanted[id] = false;
			}
		introShown = true;
		texturesLoaded = false;
		textureFailed = false;
		savedState = -1;
		stateFlags = new boolean[GameConsts.STATE_FLAGS.length];
		clearFlags();
		overwatchId = 0;
		levelTime = 0L;
		stage = 1;
		lateBonus = false;
		lastLevelThrobbing = false;
		random = new Random();
		updateDone = false;
		frameTimes = new int[GameConsts.SAMPLE_COUNT];
		sampleCount = 0;
		sampleIndex = 0;
		frameSpeed = 0;
		avgFrameTime = 0;
		inputState = new InputState();
		menuState = null;
		rotationRequested = true;
		// Starts false so allStatesReady stays false until initStates calls setReady(true).
		setReady(false);
		useSensor = false;
		overlay = null;
		overlayShown = false;
		state = -1;
		pendingState = -1;
		initialized = false;
		enabled = true;
		resumePending = false;
		runningFlag = false;
		endedFlag = false;
		pausedFlag = false;
		surfaceCreated = false;
		renderer = null;
		windController = null;
		achievementWheel = new Wheel();
		// Both frame stamps are set in the past, so the first delta is measured from 50 ms before
		// this point instead of from zero; beginPlay and restartLevel reset them the same way.
		lastFrameTime = System.currentTimeMillis() - 50L;
		prevFrameTime = System.currentTimeMillis() - 100L;
		System.gc();
		}

	private boolean isBlocked()
		{
		return false;
		}

	/**
	 * Turns the wanted flags into MediaPlayer calls, from FIRST_SOUND up, once per gameplay frame.
	 * loadSound clears every wanted flag, so a track keeps playing only because the screen code
	 * later in the same frame sets its flag again; on the next pass it is found wanted, loaded and
	 * playing and left alone.
	 */
	private void updateSounds()
		{
		for (int soundId = GameConsts.FIRST_SOUND; soundId < GameConsts.SOUND_COUNT; soundId++)
			{
			// Every track is silenced while the music is paused.
			if (musicPaused) soundWanted[soundId] = false;
			if (soundWanted[soundId])
				{
				if (!soundLoaded[soundId]) loadSound(soundId);
				if (!soundPlaying[soundId]) playSound(soundId);
				}
			else
				{
				// A playing track that is no longer wanted stops the one shared MediaPlayer;
				// passing false keeps the other wanted flags, so another track can still load on
				// this or the next pass.
				if (soundPlaying[soundId]) stopAllSounds(false);
				}
			}
		}

	/**
	 * Codes sent here: 1 texture load failed, 2 spare life used, 4 level ended, and bits 8 and
	 * 0x10 from the end of a frame; nothing is sent while MainActivity has no handler.
	 */
	private void postMessage(int messageCode)
		{
		if (MainActivity.pendingActions != null) MainActivity.pendingActions.sendEmptyMessage(messageCode);
		}

	/**
	 * Releases the shared MediaPlayer and clears the loaded and playing flags of every track; with
	 * setWanted true the wanted flags are cleared too.
	 */
	private void stopAllSounds(boolean setWanted)
		{
		if (music != null)
			{
			try
				{
				if (music.isPlaying())
					{
					try { music.stop(); } catch (NullPointerException npe) {}
					}
				music.release();
				}
			catch (IllegalStateException ise) { try { music.release(); } catch (IllegalStateException re) {} }
			// Dropping the reference makes playSound and loadSound create a new player rather than
			// reuse a released one.
			music = null;
			}
		for (int s = 0; s < GameConsts.SOUND_COUNT; s++)
			{
			// Stops quietly when an array is missing or shorter than SOUND_COUNT instead of
			// throwing.
			if (soundPlaying == null || soundWanted == null || soundLoaded == null || s >= soundPlaying.length ||
					s >= soundWanted.length || s >= soundLoaded.length) return;
			soundPlaying[s] = false;
			soundLoaded[s] = false;
			if (setWanted) soundWanted[s] = false;
			}
		}

	/**
	 * Stores one frame time and recomputes the average over all stored samples. While the buffer
	 * fills, each sample takes the next free slot; once full, it overwrites slot sampleIndex,
	 * which then moves on and wraps to 0. Example: samples 16, 17 and 18 give avgFrameTime 17 and
	 * frameSpeed 1000 / 17 = 58 in integer division; an average of 0 leaves frameSpeed at 1000.
	 */
	private void recordFrameTime(int v)
		{
		int counted = 0;
		int index = sampleIndex;
		if (sampleCount < GameConsts.SAMPLE_COUNT)
			{
			index = sampleCount;
			sampleCount++;
			}
		else
			{
			sampleIndex++;
			if (sampleIndex >= GameConsts.SAMPLE_COUNT) sampleIndex = 0;
			}
		frameTimes[index] = v;
		avgFrameTime = 0;
		for (int t = 0; t < sampleCount; t++)
			{
			avgFrameTime += frameTimes[t];
			counted++;
			}
		if (counted > 0) avgFrameTime = avgFrameTime / counted;
		frameSpeed = 1000;
		if (avgFrameTime > 0) frameSpeed = frameSpeed / avgFrameTime;
		}

	/**
	 * Every call starts by releasing the current player and clearing all wanted flags, so only one
	 * track is ever loaded.
	 */
	private void loadSound(int id)
		{
		stopAllSounds(true);

		if (id < 0) return;
		if (id >= GameConsts.SOUND_COUNT) return;

		// Clears the loaded flags of the music tracks again, so only the track created below can
		// end up marked loaded.
		soundLoaded[GameConsts.SOUND_INTRO] = false;
		soundLoaded[GameConsts.SOUND_HISCORE] = false;
		soundLoaded[GameConsts.SOUND_GAMEOVER] = false;
		soundLoaded[GameConsts.SOUND_LEVEL_DONE] = false;
		soundLoaded[GameConsts.SOUND_UNLOCK] = false;

		if (id == GameConsts.SOUND_INTRO)
			{
			// Each track is created looping; if setLooping throws, the track is marked not loaded
			// and playSound will not start it.
			music = MediaPlayer.create(appContext, R.raw.introtune);
			if (music != null)
				{
				soundLoaded[GameConsts.SOUND_INTRO] = true;
				try
					{
					music.setLooping(true);
					}
				catch (IllegalStateException ilse)
					{
					soundLoaded[GameConsts.SOUND_INTRO] = false;
					}
				}
			}
		else if (id == GameConsts.SOUND_HISCORE)
			{
			music = MediaPlayer.create(appContext, R.raw.hiscoretune);
			if (music != null)
				{
				soundLoaded[GameConsts.SOUND_HISCORE] = true;
				try
					{
					music.setLooping(true);
					}
				catch (IllegalStateException ilse)
					{
					soundLoaded[GameConsts.SOUND_HISCORE] = false;
					}
				}
			}
		else if (id == GameConsts.SOUND_GAMEOVER)
			{
			music = MediaPlayer.create(appContext, R.raw.gameovertune);
			if (music != null)
				{
				soundLoaded[GameConsts.SOUND_GAMEOVER] = true;
				try
					{
					music.setLooping(true);
					}
				catch (IllegalStateException ilse)
					{
					soundLoaded[GameConsts.SOUND_GAMEOVER] = false;
					}
				}
			}
		else if (id == GameConsts.SOUND_LEVEL_DONE)
			{
			music = MediaPlayer.create(appContext, R.raw.leveldonetune);
			if (music != null)
				{
				soundLoaded[GameConsts.SOUND_LEVEL_DONE] = true;
				try
					{
					music.setLooping(true);
					}
				catch (IllegalStateException ilse)
					{
					soundLoaded[GameConsts.SOUND_LEVEL_DONE] = false;
					}
				}
			}
		else if (id == GameConsts.SOUND_UNLOCK)
			{
			music = MediaPlayer.create(appContext, R.raw.levelunlocktune);
			if (music != null)
				{
				soundLoaded[GameConsts.SOUND_UNLOCK] = true;
				try
					{
					music.setLooping(true);
					}
				catch (IllegalStateException ilse)
					{
					soundLoaded[GameConsts.SOUND_UNLOCK] = false;
					}
				}
			}
		}

	/**
	 * Loads the track first when needed and returns without playing if loading failed or music is
	 * null; a start that throws marks the track unloaded so the next pass reloads it.
	 */
	private void playSound(int id)
		{
		if (id < 0) return;
		if (id >= GameConsts.SOUND_COUNT) return;
		if (!soundLoaded[id]) loadSound(id);
		if (!soundLoaded[id]) return;
		if (soundPlaying[id]) return;
		if (music == null) return;
		try
			{
			music.start();
			soundPlaying[id] = true;
			}
		catch (IllegalStateException ilse)
			{
			soundLoaded[id] = false;
			soundPlaying[id] = false;
			}
		}

	private void clearFlags()
		{
		for (int t = 0; t < GameConsts.STATE_FLAGS.length; t++) stateFlags[t] = false;
		}

	/**
	 * Sets the same flags as requestResume except introShown.
	 */
	public void requestLevelStart()
		{
		resumePending = true;
		pausedFlag = false;
		hasOverlay = false;
		}

	/**
	 * Argument to field mapping: level to scale, m to lives, sa to sd to statA to statD, ia, ib
	 * and haru to optionA, optionB and optionC.
	 */
	public void setLevelParams(float level, int m, int sa, int sb, int sc, int sd, boolean ia, boolean ib, boolean haru)
		{
		optionB = ib;
		optionC = haru;
		lives = m;
		optionA = ia;
		scale = level;
		statA = sa;
		statB = sb;
		statC = sc;
		statD = sd;
		}

	/**
	 * Same mapping as setLevelParams, plus glId to overwatchId and the easy, hard and low-quality
	 * flags.
	 */
	public void setLevelParamsExtended(int glId, float level, boolean easy, boolean hard, boolean low, int m, int sa, int sb, int sc, int sd, boolean ia, boolean ib, boolean haru)
		{
		optionB = ib;
		optionC = haru;
		lives = m;
		optionA = ia;
		scale = level;
		overwatchId = glId;
		easyMode = easy;
		hardMode = hard;
		lowQuality = low;
		statA = sa;
		statB = sb;
		statC = sc;
		statD = sd;
		}

	public void changeState(int arg, int argb) // Moves from one state to the next.
		{
		boolean secondLayout = false;
		boolean firstLayout = true;
		// Every wanted flag is cleared first, even when a branch below returns early, so a refused
		// change still silences the music; each branch that succeeds asks again for its own track.
		for (int t = 0; t < GameConsts.SOUND_COUNT; t++) soundWanted[t] = false;
		if (arg == 0)
			{
			// Intro screen.
			if (!allStatesReady()) return;
			menuState = null;
			menuState = new IntroMenu();
			menuState.reset();
			state = 0;
			savedState = state;
			}
		else if (arg == 1)
			{
			// Game start.
			if (!allStatesReady()) return;

			if (achievementWheel != null)
				{
				achievementWheel.clearQueue();
				GameState.resetCounters();
				}

			state = 1;
			savedState = state;
			// The countdown is set up from the intro menu's choices; argb is 1 when easy mode is
			// off, as passed from the intro screen.
			levelState.setup(argb, menuState.getProgress(), menuState.getBaseY(), menuState.getFormationScale(), menuState.getFormationId(), overlay);
			}
		else if (arg == 3)
			{
			// Game over screen.
			if (!allStatesReady()) return;
			soundWanted[GameConsts.SOUND_GAMEOVER] = true;
			state = 3;
			savedState = state;
			// A nonzero argb selects the second game over layout; the scope-moved ending passes 1,
			// the scope-drawn ending 0.
			if (argb != 0)
				{
				firstLayout = false;
				secondLayout = true;
				}
			gameOverState.setupLayout(firstLayout, secondLayout, 1.0f, overlay);
			}
		else if (arg == 5)
			{
			// High score screen.
			if (!allStatesReady()) return;
			soundWanted[GameConsts.SOUND_HISCORE] = true;
			state = 5;
			savedState = state;
			levelDoneState.setup(levelTime, 1.0f, overlay);
			}
		else if (arg == 4)
			{
			// Level unlock scene.
			if (!allStatesReady()) return;
			soundWanted[GameConsts.SOUND_UNLOCK] = true;
			state = 4;
			savedState = state;
			levelUnlockState.layoutScene(1.0f, overlay);
			}
		else if (arg == 6)
			{
			if (!allStatesReady()) return;

			state = 6;
			savedState = state;
			}
		else if (arg == 7)
			{
			if (!allStatesReady()) return;

			state = 7;
			savedState = state;
			// Entering state 7 also sets overwatchId to 1.
			overwatchId = 1;
			}
		}

	/**
	 * Stores the visible width and height in the InputState and starts it; onDrawFrame resizes the
	 * overlay from these values on its first gameplay frame once isStarted is true.
	 */
	public void setScoreDisplay(int vw, int vh, int borderWidth)
		{
		inputState.setIntValue(InputState.IDX_OFFSET_X, 0);
		inputState.setIntValue(InputState.IDX_OFFSET_Y, 0);
		inputState.setIntValue(InputState.IDX_WIDTH, vw);
		inputState.setIntValue(InputState.IDX_HEIGHT, vh);
		inputState.setIntValue(InputState.IDX_SPARE_0, vw);
		inputState.setIntValue(InputState.IDX_SPARE_1, vh);
		inputState.start();
		}

	public void setMusicPaused(boolean becomesPaused)
		{
		musicPaused = becomesPaused;
		}

	/**
	 * Ids that pass are also recorded through GameState.unlockAchievement.
	 */
	public boolean unlockAchievement(int achId)
		{
		// Only ids 0 to 9 are accepted, and only while achievementWheel exists. Returns whether the id
		// was queued.
		if (achId >= 0 && achId < 10)
			{
			if (achievementWheel != null)
				{
				achievementWheel.enqueue(achId);
				GameState.unlockAchievement(achId);
				return true;
				}
			}
		return false;
		}

	public void requestResume()
		{
		resumePending = true;
		pausedFlag = false;
		introShown = true;
		hasOverlay = false;
		}

	/**
	 * Adds dt to fadeTime and turns it into fadeAlpha, reversing direction each time fadePeriod
	 * wraps. dt is capped at one period so at most one wrap happens per call. Example with period
	 * 500: fadeTime 400 plus dt 150 is 550, which wraps to 50; the first wrap sets fadeDirection,
	 * so fadeAlpha becomes 50 / 500 = 0.1 and then rises. Before that first wrap it falls from 1
	 * to 0.
	 */
	public void advanceFade(int dt)
		{
		if (dt > fadePeriod) dt = fadePeriod;
		fadeTime = fadeTime + dt;
		if (fadeTime >= fadePeriod)
			{
			fadeTime = fadeTime - fadePeriod;
			if (fadeUp) { fadeDirection = true; fadeUp = false; }
			else { fadeDirection = false; fadeUp = true; }
			}
		float nf = (float) (fadeTime) / fadePeriod;
		if (fadeDirection) fadeAlpha = nf; else fadeAlpha = 1.0f - nf;
		if (fadeAlpha < 0) fadeAlpha = 0;
		if (fadeAlpha > 1.0f) fadeAlpha = 1.0f;
		}

	public void setReady(boolean b)
		{
		ready = b;
		}

	/**
	 * Lets onDrawFrame start stepping, and clears initialized so the next frame posts message 8
	 * again.
	 */
	public void beginPlay()
		{
		runningFlag = true;
		endedFlag = false;
		hasOverlay = false;
		prevFrameTime = System.currentTimeMillis() - 100L;
		lastFrameTime = System.currentTimeMillis() - 50L;
		hasOverlay = false;
		initialized = false;
		}

	/**
	 * Before the sounds are stopped, a game ended during gameplay copies the four ammunition
	 * counts back into statA to statD so the getters report them.
	 */
	public void endGame()
		{
		endedFlag = true;
		runningFlag = false;
		hasOverlay = false;
		if (state == 2 && gameState != null)
			{
			statA = gameState.getMainAmmoCount();
			statB = gameState.getSideAmmoCount();
			statC = gameState.getRifleAmmoCount();
			statD = gameState.getShotgunAmmoCount();
			}
		overlayShown = false;
		stopAllSounds(true);
		if (soundWanted != null)
			{
			for (int i = 0; i < GameConsts.SOUND_COUNT; i++)
				{
				soundWanted[i] = false;
				}
			}
		}

	/**
	 * pauseGame, stopAll and releaseResources all stop the music and clear the wanted flags;
	 * stopAll also clears enabled, and releaseResources also marks the surface gone and resets the
	 * Renderer, which must already exist.
	 */
	public void pauseGame()
		{
		initialized = false;
		pausedFlag = true;
		resumePending = false;
		hasOverlay = false;
		overlayShown = false;
		stopAllSounds(true);
		}

	public void stopAll()
		{
		enabled = false;
		resumePending = false;
		runningFlag = false;
		endedFlag = false;
		pausedFlag = false;
		hasOverlay = false;
		stopAllSounds(true);
		}

	public void releaseResources()
		{
		surfaceCreated = false;
		hasOverlay = false;
		initialized = false;
		stopAllSounds(true);
		hasStarted = false;
		overlayShown = false;
		setReady(false);
		renderer.resetInit();
		}

	public boolean isRunningAndReady()
		{
		return runningFlag && surfaceCreated && allStatesReady();
		}

	public void markDirty()
		{
		hasOverlay = true;
		}

	public void setNotified()
		{
		notified = true;
		}

	public long getLevelTime()
		{
		return levelTime;
		}

	public boolean isCityMode()
		{
		return hardMode;
		}

	public boolean isForestMode()
		{
		return easyMode;
		}

	public int getLives()
		{
		return lives;
		}

	public int getStatA()
		{
		return statA;
		}

	/**
	 * Each frame: retry textures, step the loading phase, and once update is set run the main loop
	 * and post the end-of-frame messages. update is set when play has started before, or on the
	 * frame the loading phase opens the intro.
	 */
	@Override
	public void onDrawFrame(GL10 gl)
		{
		int update = 0;
		if (hasStarted) update = 1;
		// Textures are retried every frame until they load; message 1 reports a failure.
		if (surfaceCreated && !texturesLoaded) { if (!loadTextures()) postMessage(1); else restartLevel(); }

		if (surfaceCreated && runningFlag)
			{
			// The intro opens directly once the loader dialog is gone and the post-loading clear
			// has already run.
			if (state == GameConsts.STATE_LOADING && !LoaderDialog.isShowing() && !introShown)
				{
				state = 0;
				soundWanted[GameConsts.SOUND_INTRO] = true;
				update = 1;
				}
			// While loading, the screen is cleared in the camera start colour, or the wind
			// controller's colour once useSensor is set, for loaderFrames frames; the intro opens
			// when the count reaches 0.
			if (LoaderDialog.isShowing() || state == GameConsts.STATE_LOADING)
				{
				if (LoaderDialog.isShowing())
					{
					LoaderDialog.hide();
					loaderFrames = 20;
					}
				float r = CameraAnimator.START_VALUES[0];
				float g = CameraAnimator.START_VALUES[1];
				float b = CameraAnimator.START_VALUES[2];
				if (useSensor)
					{
					r = windController.getChannelAValue();
					g = windController.getChannelBValue();
					b = windController.getChannelCValue();
					}
				renderer.clearScreen(r, g, b, 1.0f);
				loaderFrames--;
				if (loaderFrames <= 0)
					{
					introShown = false;
					changeState(0, 0);
					update = 1;
					}
				}
			}

		// The main game loop.
		if (update != 0)
			{
			hasStarted = true;

			prevFrameTime = lastFrameTime;
			lastFrameTime = System.currentTimeMillis();
			// Elapsed milliseconds since the previous stepped frame, cast to int; it drives every
			// timer below.
			int frameTime = (int) (lastFrameTime - prevFrameTime);

			if (state == 2 && controls != null && controls.isBeepingFor(state))
				{
				// Halt any running countdowns and clocks.
				frameTime = 0;
				}

			advanceFade(frameTime);
			recordFrameTime(frameTime);

			// Everything below runs only while useSensor is set, which requestRotation does and
			// restartLevel calls.
			if (useSensor)
				{
				float r = CameraAnimator.START_VALUES[0];
				float g = CameraAnimator.START_VALUES[1];
				float b = CameraAnimator.START_VALUES[2];
				if (useSensor)
					{
					r = windController.getChannelAValue();
					g = windController.getChannelBValue();
					b = windController.getChannelCValue();
					}
				renderer.clearScreen(r, g, b, 1.0f);

				// The overlay is resized once, on the first frame after setScoreDisplay has
				// started the InputState.
				if (!overlayShown && inputState.isStarted())
					{
					overlay.resize(inputState.getIntValue(InputState.IDX_WIDTH), inputState.getIntValue(InputState.IDX_HEIGHT));
					overlayShown = true;
					}

				updateSounds();
				// The sound bank loads one level per frame; until it is fully loaded, only the
				// loader animation is drawn instead of the screens.
				if (!SoundManager.isFullyLoaded()) SoundManager.loadSoundBank(SoundManager.getLoadLevel() + 1);
				if (SoundManager.isFullyLoaded()) SoundManager.update(frameTime);

				if (windController != null && windController.isReady())
					{
					int hardFlag = hardMode ? 1 : 0;
					windController.advance(renderer, inputState, random, frameTime, state, hardFlag, hardMode, overlay, overlayShown, state, phaseName, getFrameSpeed(), lowQuality, SoundManager.isFullyLoaded());
					}

				int updateResult = 0;
				if (controls != null)
					{
					int hardFlag = hardMode ? 1 : 0;
					updateResult = controls.update(frameTime, inputState, hardFlag, gameState.getMainWeapon(), gameState.isMainEmpty(), gameState.isAuxFlag(), gameState.getSideWeapon(), gameState.isSideEmpty(), gameState.isSideLocked(),
							gameState.getHandgunTotal(), gameState.getRifleTotal(), gameState.getSideRifleTotal(), gameState.getSideShotgunTotal(), gameState.getUziTotal(), gameState.getShotgunTotal(), gameState.getSideUziTotal(), gameState.getSideHandgunTotal(),
							gameState.isLeftPressed(), gameState.isRightPressed(), gameState.isUpPressed(), gameState.isDownPressed(), gameState.getMillis(), gameState.getLevelProgress(),
							overlay, renderer, fadeAlpha);

					// A completed or passive HUD is reset and reports 1, which ends the level in
					// the gameplay branch below.
					if (!controls.isCompleted() && !controls.isPassive())
						{
						if (state == 2)
							{
							if (controls.hasActiveFlag(GameHud.FLAG_LEFT_A_PRESS)) gameState.fireLeft(overlay, renderer);
							if (controls.hasActiveFlag(GameHud.FLAG_LEFT_B_PRESS)) gameState.fireRight(overlay, renderer);
							if (controls.hasActiveFlag(GameHud.FLAG_RIGHT_B_PRESS)) gameState.fireUp(overlay, renderer);
							if (controls.hasActiveFlag(GameHud.FLAG_RIGHT_A_PRESS)) gameState.fireDown(overlay, renderer);
							}
						}
					else
						{
						controls.reset();
						updateResult = 1;
						}
					}

				// State -1 is left by opening the intro.
				if (state == -1)
					{
					changeState(0, 0);
					}
				if (!SoundManager.isFullyLoaded())
					{
					loaderAnimation.draw(renderer, inputState, overlay, frameTime, SoundManager.getLoadLevel(), SoundManager.maxLevels);
					}
				else
					{
					if (state == 0 && allStatesReady()) // Intro screen.
						{
						int action = menuState.updateFrame(renderer, frameTime, inputState, overlay, overlayShown, scale, easyMode, hardMode, lowQuality, lives, optionA, optionB, optionC);

						if (action == 1)
							{
							if (menuState.isSelected())
								{
								stopAllSounds(true);
								soundWanted[GameConsts.SOUND_INTRO] = false;
								levelTime = 0;
								stage = 2;
								lateBonus = false;
								lastLevelThrobbing = false;
								// changeState(1, ...) sets up the countdown before the ammunition
								// is split, so the countdown sees the menu choices and not the new
								// totals.
								changeState(1, easyMode == false ? 1 : 0);

								// Each total is split in two, the odd round going to the left.
								// Example: statA 251 gives aiR 125 and aiL 126, and a spare life
								// makes them 250 and 251.
								int aiR = statA / 2;
								int aiL = statA - aiR;
								int mpR = statB / 2;
								int mpL = statB - mpR;
								int mgR = statC / 2;
								int mgL = statC - mgR;
								int mgGR = statD / 2;
								int mgGL = statD - mgGR;
								if (lives > 0)
									{
									// A spare life adds 125 rounds to every ammunition slot.
									aiR = aiR + 125;
									aiL = aiL + 125;
									mpR = mpR + 125;
									mpL = mpL + 125;
									mgR = mgR + 125;
									mgL = mgL + 125;
									mgGR = mgGR + 125;
									mgGL = mgGL + 125;
									lives--;
									postMessage(2);
									}
								// Each side starts on its highest slot that holds rounds: 3 for
								// the statD slot, then 2 for statC, 1 for statB, otherwise 0.
								int preR = mgGR > 0 ? 3 : mgR > 0 ? 2 : mpR > 0 ? 1 : 0;
								int preL = mgGL > 0 ? 3 : mgL > 0 ? 2 : mpL > 0 ? 1 : 0;
								gameState.restoreState(0, 20, 20, 0, 0, 0, 0, 0, 0, aiR, aiL, mpR, mpL, mgR, mgL, mgGR, mgGL,
										preR, preL, false, false, 0L, SightController.levelThreshold2(0));
								levelFinished = false;
								scopeMoved = false;
								scopeDrawn = false;
								}
							else changeState(0, 0);
							}

						easyMode = menuState.isForestMode();
						hardMode = menuState.isCityMode();

						if (state == 0)
							{
							phaseName = menuState.getPhaseName();
							menuState.drawFooter(renderer, inputState, overlayShown, lowQuality, controls, stateName);
							soundWanted[GameConsts.SOUND_INTRO] = true;
							controls.requestPause();
							}
						}

					if (state == 1 && allStatesReady())
						{
						int action = levelState.update(frameTime, inputState, overlay, renderer);

						if (action == 1)
							{
							pendingWiperRight = 0.0f;
							pendingWiperLeft = 0.0f;
							// When the countdown reports 1, gameplay begins with cleared wiper
							// input and requestRotation.
							state = 2;
							controls.resetBlink();
							savedState = 2;
							requestRotation();
							}

						if (state == 1)
							{
							phaseName = levelState.getPhaseName();
							levelState.draw(renderer, inputState, lowQuality);
							controls.requestReset();
							}
						}

					if (state == 2)
						{
						// updateDone keeps gameState stepping to once per frame; it is cleared
						// after the main loop.
						if (!updateDone)
							{
							updateDone = true;
							int levelEnded = 0;
							boolean hard = hardMode;
							if (gameState.update(renderer, frameTime, inputState, windController.getOutputLevel(), windController.getAdjustedOutput(), windController.getMaxLevel(), overlay, controls, hard, lowQuality) == 1)
								{
								levelEnded = 1;
								}
							else if (!gameState.isDisappearing() && !gameState.isCompleted() && !gameState.isAppearing() && (gameState.isWaiting() || gameState.isCycling())
									&& (gameState.isScopeMoved() || gameState.isScopeDrawn() || gameState.isFinished()))
								{
								gameState.startDisappearing(1.0f);
								controls.requestPause();
								if (gameState.isScopeMoved()) scopeMoved = true;
								else if (gameState.isScopeDrawn()) scopeDrawn = true;
								else if (gameState.isFinished()) levelFinished = true;
								}
							if (pendingWiperRight > 0)
								{
								gameState.updateLeft(pendingWiperRight, overlay);
								pendingWiperRight = 0;
								}
							if (pendingWiperLeft > 0)
								{
								gameState.updateRight(pendingWiperLeft, overlay);
								pendingWiperLeft = 0;
								}

							// A HUD exit or pause ends the level too.
							if (updateResult == 1) levelEnded = 1;
							levelTime = gameState.getMillis();

							// Entry 10 is queued straight onto achievementWheel at most once per level,
							// because lastLevelThrobbing latches. unlockAchievement would refuse
							// 10, since it accepts only 0 to 9.
							if (!lastLevelThrobbing && (levelTime > GameState.getBestScore()) && achievementWheel != null)
								{
								lastLevelThrobbing = true;
								if (!achievementWheel.isQueued(10)) achievementWheel.enqueue(10);
								}
							// Queues at most one newly unlocked achievement per frame: setting t
							// to 10 ends the loop after the first success.
							for (int t = 0; t < 10; t++)
								{
								if (gameState.isAchievementUnlocked(t) && !gameState.isAchievementDone(t) && unlockAchievement(t))
									{
									gameState.setAchievement(t, true, true);
									t = 10;
									}
								}

							if (!gameState.isCompleted() && levelEnded == 0)
								{
								phaseName = gameState.getPhaseName();
								gameState.drawSight(renderer, inputState, overlay, fadeAlpha);
								}
							// On a level end the ammunition counts are saved, message 4 is posted,
							// and the kept cause picks the next screen: scope moved gives game
							// over layout 2, scope drawn game over layout 1, a finished level the
							// unlock scene, anything else the intro. Every branch clears the cause
							// flags and pauseRequested.
							if (levelEnded != 0)
								{
								statA = gameState.getMainAmmoCount();
								statB = gameState.getSideAmmoCount();
								statC = gameState.getRifleAmmoCount();
								statD = gameState.getShotgunAmmoCount();
								postMessage(4);
								// lateBonus makes the game over and unlock screens continue to the
								// high score screen instead of the intro.
								if (levelTime > GameState.getBestScore()) lateBonus = true;
								if (scopeMoved)
									{
									controls.reset();
									changeState(3, 1);
									pauseRequested = false;
									scopeMoved = false;
									scopeDrawn = false;
									levelFinished = false;
									}
								else if (scopeDrawn)
									{
									controls.reset();
									changeState(3, 0);
									pauseRequested = false;
									scopeMoved = false;
									scopeDrawn = false;
									levelFinished = false;
									}
								else if (levelFinished)
									{
									controls.reset();
									pauseRequested = false;
									scopeMoved = false;
									scopeDrawn = false;
									levelFinished = false;
									changeState(4, 0);
									}
								else if (pauseRequested)
									{
									controls.reset();
									changeState(0, 0);
									pauseRequested = false;
									scopeMoved = false;
									scopeDrawn = false;
									levelFinished = false;
									}
								else
									{
									controls.reset();
									changeState(0, 0);
									pauseRequested = false;
									scopeMoved = false;
									scopeDrawn = false;
									levelFinished = false;
									}
								}
							isBlocked();
							}

						soundWanted[GameConsts.SOUND_LEVEL_DONE] = false;

						if (state == 2)
							{
							if (!pauseRequested)
								{
								if (!gameState.isDisappearing() && !gameState.isCompleted() && !gameState.isAppearing()) controls.requestReset();
								// In easy mode the level-done track is wanted once getSeconds
								// reaches 373; it is cleared just above every gameplay frame, so
								// it stops again if that no longer holds.
								if (gameState.getSeconds() >= 373.0f && easyMode) soundWanted[GameConsts.SOUND_LEVEL_DONE] = true;
								}
							else controls.requestPause();
							}
						}

					if (state == 3)
						{
						if (allStatesReady() && gameOverState.update(frameTime, inputState, overlay, renderer) == 1)
							{
							if (lateBonus) changeState(5, 0);
							else changeState(0, 0);
							}

						if (state == 3)
							{
							phaseName = gameOverState.getPhaseName();
							gameOverState.render(renderer, inputState, lowQuality);
							soundWanted[GameConsts.SOUND_GAMEOVER] = true;
							controls.requestPause();
							}
						}

					if (state == 5 && allStatesReady())
						{
						// High score interlude.
						int action = levelDoneState.update(frameTime, inputState, overlay, renderer);

						if (action == 1)
							{
							changeState(0, 0);
							}

						if (state == 5)
							{
							phaseName = levelDoneState.getPhaseName();
							levelDoneState.draw(renderer, inputState, lowQuality);
							soundWanted[GameConsts.SOUND_HISCORE] = true;
							controls.requestPause();
							}
						}

					if (state == 4 && allStatesReady())
						{
						int action = levelUnlockState.update(frameTime, inputState, overlay, renderer);

						if (action == 1)
							{
							if (lateBonus) changeState(5, 0);
							else changeState(0, 0);
							}

						if (state == 4)
							{
							phaseName = levelUnlockState.getPhaseName();
							levelUnlockState.addAmmoBonus(renderer, inputState, lowQuality);
							soundWanted[GameConsts.SOUND_UNLOCK] = true;
							controls.requestPause();
							}
						}

					if (state == 6 && allStatesReady())
						{
						// The music is stopped once, on the frame the story animation becomes
						// completed.
						boolean oldComplete = storyState.isCompleted();

						int action = storyState.advance(frameTime, inputState);

						if (action == 1)
							{
							if (lateBonus) changeState(5, 1);
							else changeState(0, 0);
							}

						if (storyState.isCompleted() && !oldComplete)
							{
							stopAllSounds(true);
							}

						if (state == 6)
							{
							phaseName = storyState.getPhaseName();
							controls.requestPause();
							}
						}

					// The HUD, the scope and the achievement wheel are drawn last, over the
					// current screen.
					if (controls != null && !controls.isPassive() && !controls.isCompleted())
						{
						controls.draw(renderer, inputState, lowQuality);
						}
					if (state == 2) gameState.drawScope(renderer, inputState, overlay, lowQuality);
					if (achievementWheel != null)
						{
						achievementWheel.tick(frameTime, overlay, renderer);
						achievementWheel.render(renderer, inputState, overlay);
						}
					}
				}
			updateDone = false;

			// mg collects message bits: 8 on the first frame after initialized was cleared while
			// hasOverlay is unset, and 0x10 on each frame until setNotified runs; both together
			// give 0x18.
			int mg = 0;
			if (!initialized)
				{
				initialized = true;
				if (!hasOverlay) mg = 8;
				}
			if (!notified) mg = mg | 0x10;
			if (mg != 0) postMessage(mg);
			}
		}

	/**
	 * The surface size goes both to the InputState and to the Renderer viewport; renderer was
	 * created in onSurfaceCreated, which GLSurfaceView calls first.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
		{
		surfaceWidth = width;
		surfaceHeight = height;
		surfaceReady = true;
		setScoreDisplay(width, height, width / 4);
		renderer.setViewport(width, height);
		}

	@Override
	public void onSurfaceCreated(GL10 arg0, EGLConfig arg1)
		{
		// A new surface gets a new Renderer, and the textures are marked unloaded so they are
		// uploaded again; on success restartLevel rebuilds every screen.
		texturesLoaded = false;
		initialized = false;
		hasOverlay = false;
		renderer = new Renderer(255, 0.0f, 0.0f, 0.0f, 0.0f);
		surfaceCreated = true;
		if (!loadTextures()) postMessage(1); else restartLevel();
		}

	public int getStatB()
		{
		return statB;
		}

	public int getStatC()
		{
		return statC;
		}

	public int getStatD()
		{
		return statD;
		}

	public int getFrameSpeed()
		{
		return frameSpeed;
		}

	/**
	 * Routes a touch to the current screen and returns its result bits to the caller; 0 comes back
	 * when the screens are not ready or play is not running.
	 */
	public int handleTouch()
		{
		int result = 0;
		boolean allowDoubleTap = true;
		if (!allStatesReady() || !runningFlag) return result;

		if (state == 0)
			{
			if (menuState != null)
				{
				result = menuState.handleTouch(inputState, allStatesReady(), overlay);
				easyMode = menuState.isForestMode();
				hardMode = menuState.isCityMode();

				// Mode and quality bits from the menu override what the menu reports; the two
				// quality bits also replace result with that bit alone.
				if ((result & 0x80) == 128) { easyMode = true; hardMode = false; }
				else if ((result & 0x80) == 128) { easyMode = false; hardMode = true; }
				else if ((0x200000 & result) == 2097152) { optionC = true; }
				else if ((0x400000 & result) == 4194304) { optionC = true; }
				else if ((result & 0x20000) == 131072) { lowQuality = true; result = 131072; }
				else if ((result & 0x40000) == 262144) { lowQuality = false; result = 262144; }
				}
			}
		else if (state == 1)
			{
			if (levelState != null)
				{
				result = levelState.onTap(inputState);
				}
			}
		else if (state == 2)
			{
			if (controls != null && gameState != null)
				{
				boolean holding = state == 2 && controls.isWaiting();
				result = controls.processInput(inputState, overlay, holding);

				// 32768 marks HUD input to apply: an alarm flag requests a pause and changes the
				// result to 65536, and the other flags are applied to gameState only while the HUD
				// is not beeping.
				if (result == 32768)
					{
					if (controls.hasResultFlag(GameHud.FLAG_ALARM_1))
						{
						pauseRequested = true;
						result = 65536;
						}
					if (controls.isBeepingFor(state) && controls.hasResultFlag(GameHud.FLAG_READY_PRESS)) invertControls = false;
					if (!controls.isBeepingFor(state) && !busy)
						{
						busy = true;
						if (controls.hasResultFlag(GameHud.FLAG_WIPER_RIGHT_HOLD)) pendingWiperRight = controls.getWiperRightProgress();
						if (controls.hasResultFlag(GameHud.FLAG_WIPER_LEFT_HOLD)) pendingWiperLeft = controls.getWiperLeftProgress();
						if (controls.hasResultFlag(GameHud.FLAG_LEFT_A_PRESS)) gameState.fireLeft(overlay, renderer);
						if (controls.hasResultFlag(GameHud.FLAG_LEFT_B_PRESS)) gameState.fireRight(overlay, renderer);
						if (controls.hasResultFlag(GameHud.FLAG_RIGHT_B_PRESS)) gameState.fireUp(overlay, renderer);
						if (controls.hasResultFlag(GameHud.FLAG_RIGHT_A_PRESS)) gameState.fireDown(overlay, renderer);
						if (controls.hasResultFlag(GameHud.FLAG_LEFT_A_RELEASE)) gameState.fireLeftTrigger();
						if (controls.hasResultFlag(GameHud.FLAG_LEFT_B_RELEASE)) gameState.fireRightTrigger();
						if (controls.hasResultFlag(GameHud.FLAG_RIGHT_B_RELEASE)) gameState.fireUpTrigger();
						if (controls.hasResultFlag(GameHud.FLAG_RIGHT_A_RELEASE)) gameState.fireDownTrigger();
						if (controls.hasResultFlag(GameHud.FLAG_SWITCH_1_PRESS)) gameState.cycleMainSlot();
						if (controls.hasResultFlag(GameHud.FLAG_SWITCH_2_PRESS)) gameState.cycleSideSlot();
						if (controls.hasResultFlag(GameHud.FLAG_BEEP_PRESS)) invertControls = true;
						busy = false;
						}
					}
				}
			}
		else if (state == 4)
			{
			if (lateBonus) allowDoubleTap = false;
			if (levelUnlockState != null) result = levelUnlockState.tryDoubleClick(inputState, allowDoubleTap);
			// The tap also has a finished level's new best recorded, as the game over's does.
			if (result != 0) result |= 0x00100000;
			}
		else if (state != 6)
			{
			if (state == 3)
				{
				if (lateBonus) allowDoubleTap = false;
				if (gameOverState != null) result = gameOverState.onDoubleClick(inputState, allowDoubleTap);
				}
			else if (state == 5 && levelDoneState != null)
				{
				result = levelDoneState.onTap(inputState, true);
				}
			}
		return result;
		}

	public void requestRotation()
		{
		rotationRequested = true;
		useSensor = true;
		}

	/**
	 * Builds a fresh object for every screen, the overlay, the HUD and the wind controller, marks
	 * the renderer ready and opens the intro; earlier screen state is discarded.
	 */
	public void initStates()
		{
		overlay = new AspectScale();
		overlayShown = false;
		menuState = new IntroMenu();
		levelState = new Countdown();
		gameState = new SightController();
		gameOverState = new GameScreen();
		levelUnlockState = new IntroScene();
		levelDoneState = new HighScore();
		storyState = new PausableAnimationImpl();
		loaderAnimation = new LoaderAnimation();
		controls = new GameHud();
		setReady(true);
		windController = new WindController();
		windController.initialize();
		changeState(0, 0);
		}

	/**
	 * After initStates and a new intro menu, state becomes savedState as changeState left it if
	 * play had begun, otherwise STATE_LOADING so onDrawFrame runs the loading phase.
	 */
	public void restartLevel()
		{
		state = -1;
		initStates();
		requestRotation();
		prevFrameTime = System.currentTimeMillis() - 100L;
		lastFrameTime = System.currentTimeMillis() - 50L;
		menuState = null;
		menuState = new IntroMenu();
		menuState.reset();
		for (int t = 0; t < GameConsts.SOUND_COUNT; t++) soundWanted[t] = false;
		if (hasStarted) state = savedState;
		else state = GameConsts.STATE_LOADING;
		}

	/**
	 * Uploads the textures in a fixed order and stops at the first failure; texturesLoaded is set
	 * only when all succeed, and a later call starts again from the first. It returns false
	 * without a Renderer or surface.
	 */
	public boolean loadTextures()
		{
		boolean result = false;
		if (renderer == null) return result;
		if (!surfaceCreated) return result;

		if (!texturesLoaded)
			{
			if (!renderer.loadTexture(appContext, R.drawable.baseicons1))
				result = false; else result = true;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.baseicons2))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.skyblue))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.starnight))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.stormcloud))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.game1groundbank1))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.game1groundbank2))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.game1groundbank3))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.game1backstrips))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.game1extraland))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.weapons))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.introstuff))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.gamebuttons))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.title1024))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.animals1))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.basicsplatters))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.animals2))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.animals3))
				result = false;
			if (result) if (!renderer.loadTexture(appContext, R.drawable.animals4))
				result = false;
			if (result) texturesLoaded = true;
			}
		else result = true;
		return result;
		}

	/**
	 * Only these six screen objects are checked; once one is missing, ready stays false until
	 * setReady(true) is called again.
	 */
	public boolean allStatesReady()
		{
		if (menuState == null || levelState == null || gameState == null || gameOverState == null || levelUnlockState == null || storyState == null) ready = false;
		return ready;
		}
	}
