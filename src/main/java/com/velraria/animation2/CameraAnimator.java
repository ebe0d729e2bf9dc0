package com.velraria.animation2;

import com.velraria.math.Vector4;
import com.velraria.easing.Easing;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;

/**
 * Animates a bunch of camera parameters over time.
 * 
 * Use in conjunction with some functions in Renderer to draw moving tiles.
 */
public class CameraAnimator
{
	/**
	 * Current value for the animated X
	 */
	float currentX;

	/**
	 * Current value for the animated Y
	 */
	float currentY;

	/**
	 * Current value for the animated Z
	 */
	float currentZ;

	/**
	 * Current yaw value for the camera
	 */
	float yaw;

	/**
	 * Current pitch value for the camera
	 */
	float pitch;

	/**
	 * Current zoom value for the camera
	 */
	float zoom;

	/**
	 * Yaw speed value for the camera
	 */
	float speed;

	/**
	 * Pitch speed value for the camera
	 */
	float spin;

	/**
	 * Indicates whether a camera speed transition is underway
	 */
	boolean speedTransitioning;

	/**
	 * 'From' value for a camera speed transition
	 */
	float speedFrom;

	/**
	 * 'To' value for a camera speed transition
	 */
	float speedTo;

	/**
	 * 'Ms elapsed' value for a camera speed transition
	 */
	int speedElapsed;

	/**
	 * Target duration value for a camera speed transition
	 */
	int speedDuration;

	/**
	 * Easing type for a camera speed transition
	 */
	int speedEasing;

	/**
	 * Indicates whether a camera spin transition is underway
	 */
	boolean spinTransitioning;

	/**
	 * 'From' value for a camera spin transition
	 */
	float spinFrom;

	/**
	 * 'To' value for a camera spin transition
	 */
	float spinTo;

	/**
	 * 'Ms elapsed' value for a camera spin transition
	 */
	int spinElapsed;

	/**
	 * Target duration value for a camera spin transition
	 */
	int spinDuration;

	/**
	 * Easing type for a camera spin transition
	 */
	int spinEasing;

	/**
	 * Indicates whether a camera zoom transition is underway
	 */
	boolean zoomTransitioning;

	/**
	 * 'From' value for a camera zoom transition
	 */
	float zoomFrom;

	/**
	 * 'To' value for a camera zoom transition
	 */
	float zoomTo;

	/**
	 * 'Ms elapsed' value for a camera zoom transition
	 */
	int zoomElapsed;

	/**
	 * Target duration value for a camera zoom transition
	 */
	int zoomDuration;

	/**
	 * Easing type for a camera zoom transition
	 */
	int zoomEasing;

	/**
	 * Pending phase request: requested phase (-1 for none) and its duration in ms.
	 */
	int[] phaseState;

	/**
	 * Exactly one of these flags is true at any time: the constructor sets phaseA, and each
	 * completed transition in advance sets one flag and clears the other two.
	 */
	boolean phaseA, phaseB, phaseC;

	/**
	 * Indicates a transition to phase A is underway
	 */
	boolean transitionToA;

	/**
	 * Indicates a transition to phase C is underway
	 */
	boolean transitionToB;

	/**
	 * Indicates a transition to phase B is underway
	 */
	boolean transitionToC;

	/**
	 * Number of ms elapsed in the current phase transition
	 */
	int phaseElapsed;

	/**
	 * Target duration for the current phase transition
	 */
	int phaseDuration;

	/**
	 * Values for phase A
	 */
	public final static float[] START_VALUES = new float[] {0.25f, 0.65f, 0.75f};
	
	/**
	 * Values for phase C
	 */
	public final static float[] MID_VALUES = new float[] {0.3f, 0.35f, 0.4f};

	/**
	 * Values for phase B
	 */
	public final static float[] END_VALUES = new float[] {0.05f, 0.05f, 0.05f};

	/**
	 * Constructor - takes initial camera settings
	 * 
	 * @param yaw Initial yaw
	 * @param pitch Initial pitch
	 * @param zoom Initial zoom
	 * @param speed Initial yaw speed
	 * @param spin Initial pitch speed
	 */
	public CameraAnimator(float yaw, float pitch, float zoom, float speed, float spin)
	{
		this.yaw = yaw;
		this.pitch = pitch;
		this.zoom = zoom;
		this.speed = speed;
		this.spin = spin;
		speedTransitioning = false;
		speedFrom = speed;
		speedTo = speed;
		speedElapsed = 0;
		speedDuration = 0;
		speedEasing = Easing.TYPE_IDLE;
		spinTransitioning = false;
		spinFrom = spin;
		spinTo = spin;
		spinElapsed = 0;
		spinDuration = 0;
		spinEasing = Easing.TYPE_IDLE;
		zoomTransitioning = false;
		zoomFrom = zoom;
		zoomTo = zoom;
		zoomElapsed = 0;
		zoomDuration = 0;
		zoomEasing = Easing.TYPE_IDLE;
		// The array must exist before clearPhase writes to it. Index 0 holds the requested phase
		// code, and -1 means no request is pending.
		phaseState = new int[2];
		clearPhase();
		phaseA = true;
		phaseB = false;
		phaseC = false;
		transitionToA = false;
		transitionToB = false;
		transitionToC = false;
		// With phaseA set and no transition flagged, this yields START_VALUES without reading
		// phaseElapsed or phaseDuration.
		updateInterpolation();
		phaseElapsed = 0;
		phaseDuration = 0;
	}

	/**
	 * A second start call made before advance picks up the first one overwrites it, so only the
	 * latest request survives.
	 */
	private void setPhaseState(int phase, int duration)
	{
		phaseState[0] = phase;
		phaseState[1] = duration;
	}

	/**
	 * Only the code is cleared, and the old duration stays in slot 1.
	 */
	private void clearPhase()
	{
		phaseState[0] = -1;
	}

	private int getPhase()
	{
		return phaseState[0];
	}

	private int getPhaseDuration()
	{
		return phaseState[1];
	}

	private void resetPhase()
	{
		phaseState[0] = -1;
		phaseState[1] = 0;
	}

	/**
	 * Intended to be called after each frame update, so that the interpolated values are
	 * immediately available.
	 */
	private void updateInterpolation()
	{
		float resultX = START_VALUES[0];
		float resultY = START_VALUES[1];
		float resultZ = START_VALUES[2];
		if (isPhaseA())
		{
			float startX = START_VALUES[0];
			float startY = START_VALUES[1];
			float startZ = START_VALUES[2];
			if (transitionToB)
			{
				float endX = MID_VALUES[0];
				float endY = MID_VALUES[1];
				float endZ = MID_VALUES[2];
				// While a flag is set, position stays below 1, because advance clears the flag
				// once phaseElapsed reaches phaseDuration. For example, 500 of 1000 ms gives 0.5,
				// so X = 0.25 + (0.3 - 0.25) * 0.5 = 0.275.
				float position = (float) phaseElapsed / (float) phaseDuration;
				resultX = startX + (endX - startX) * position;
				resultY = startY + (endY - startY) * position;
				resultZ = startZ + (endZ - startZ) * position;
			}
			else
			{
				resultX = startX;
				resultY = startY;
				resultZ = startZ;
			}
			// This is checked after the B branch, so its result replaces the earlier one. advance
			// starts at most one transition at a time.
			if (transitionToC)
			{
				float endX = END_VALUES[0];
				float endY = END_VALUES[1];
				float endZ = END_VALUES[2];
				float position = (float) phaseElapsed / (float) phaseDuration;
				resultX = startX + (endX - startX) * position;
				resultY = startY + (endY - startY) * position;
				resultZ = startZ + (endZ - startZ) * position;
			}
		}
		else if (isPhaseC())
		{
			float startX = MID_VALUES[0];
			float startY = MID_VALUES[1];
			float startZ = MID_VALUES[2];
			if (transitionToA)
			{
				float endX = START_VALUES[0];
				float endY = START_VALUES[1];
				float endZ = START_VALUES[2];
				float position = (float) phaseElapsed / (float) phaseDuration;
				resultX = startX + (endX - startX) * position;
				resultY = startY + (endY - startY) * position;
				resultZ = startZ + (endZ - startZ) * position;
			}
			else
			{
				resultX = startX;
				resultY = startY;
				resultZ = startZ;
			}
			if (transitionToC)
			{
				float endX = END_VALUES[0];
				float endY = END_VALUES[1];
				float endZ = END_VALUES[2];
				float position = (float) phaseElapsed / (float) phaseDuration;
				resultX = startX + (endX - startX) * position;
				resultY = startY + (endY - startY) * position;
				resultZ = startZ + (endZ - startZ) * position;
			}
		}
		else if (isPhaseB())
		{
			float startX = END_VALUES[0];
			float startY = END_VALUES[1];
			float startZ = END_VALUES[2];
			if (transitionToA)
			{
				float endX = START_VALUES[0];
				float endY = START_VALUES[1];
				float endZ = START_VALUES[2];
				float position = (float) phaseElapsed / (float) phaseDuration;
				resultX = startX + (endX - startX) * position;
				resultY = startY + (endY - startY) * position;
				resultZ = startZ + (endZ - startZ) * position;
			}
			else
			{
				resultX = startX;
				resultY = startY;
				resultZ = startZ;
			}
			if (transitionToB)
			{
				float endX = MID_VALUES[0];
				float endY = MID_VALUES[1];
				float endZ = MID_VALUES[2];
				float position = (float) phaseElapsed / (float) phaseDuration;
				resultX = startX + (endX - startX) * position;
				resultY = startY + (endY - startY) * position;
				resultZ = startZ + (endZ - startZ) * position;
			}
		}

		this.currentX = resultX;
		this.currentY = resultY;
		this.currentZ = resultZ;
	}

	public float getCurrentX()
	{
		return currentX;
	}

	/**
	 * Requests a transition to phase A
	 * 
	 * @param seconds Target duration for animation
	 */
	public void startPhaseA(float seconds)
	{
		// Seconds become whole milliseconds with truncation, so 1.5 gives 1500 and 0.0004 gives 0.
		// Code 0 ends in phaseA.
		setPhaseState(0, (int) (seconds * 1000f));
	}

	/**
	 * Starts yaw speed transition
	 * 
	 * @param to Target speed
	 * @param seconds Time in seconds transition is expected to take
	 * @param easing Easing type for the transition
	 */
	public void transitionSpeed(float to, float seconds, int easing)
	{
		// Repeating the current target is ignored, so progress is not restarted. speedFrom takes
		// the live speed, so retargeting mid-transition continues from the present value.
		if (speedTo != to)
		{
			speedFrom = speed;
			speedTo = to;
			speedEasing = easing;
			speedDuration = (int) (seconds * 1000f);
			speedElapsed = 0;
			speedTransitioning = true;
		}
	}

	/**
	 * Advances camera state
	 * 
	 * @param elapsed Number of ms since last update
	 * @param rotate True to apply the yaw and pitch speeds
	 */
	public void advance(int elapsed, boolean rotate)
	{
		// Milliseconds become seconds. For example, 16 ms at speed 2 adds 0.032 to yaw.
		float s = (float) elapsed * 0.001f;
		if (rotate)
		{
			yaw += speed * s;
			pitch += spin * s;
		}
		// Each call removes at most one period of 8, so 4.5 becomes -3.5. A single step of more
		// than 8 past the bound still leaves the value outside [-4, 4].
		if (yaw > 4f)
			yaw -= 8f;
		if (yaw < -4f)
			yaw += 8f;
		if (pitch > 4f)
			pitch -= 8f;
		if (pitch < -4f)
			pitch += 8f;

		if (speedTransitioning)
		{
			speedElapsed += elapsed;
			// Using >= snaps to the exact target on the final step. A duration of 0 finishes on
			// the first advance without dividing.
			if (speedElapsed >= speedDuration)
			{
				speedTransitioning = false;
				speed = speedTo;
			}
			else
			{
				// The linear value is passed to Easing.ease with the endpoints. For example, going
				// from 0 to 2 at 250 of 1000 ms gives 0.5 before easing.
				speed = speedFrom + (speedTo - speedFrom) * ((float) speedElapsed / (float) speedDuration);
				speed = Easing.ease(speed, speedFrom, speedTo, 1f, speedEasing);
			}
		}

		if (spinTransitioning)
		{
			spinElapsed += elapsed;
			if (spinElapsed >= spinDuration)
			{
				spinTransitioning = false;
				spin = spinTo;
			}
			else
			{
				spin = spinFrom + (spinTo - spinFrom) * ((float) spinElapsed / (float) spinDuration);
				spin = Easing.ease(spin, spinFrom, spinTo, 1f, spinEasing);
			}
		}

		if (zoomTransitioning)
		{
			zoomElapsed += elapsed;
			if (zoomElapsed >= zoomDuration)
			{
				zoomTransitioning = false;
				zoom = zoomTo;
			}
			else
			{
				zoom = zoomFrom + (zoomTo - zoomFrom) * ((float) zoomElapsed / (float) zoomDuration);
				zoom = Easing.ease(zoom, zoomFrom, zoomTo, 1f, zoomEasing);
			}
		}

		if (transitionToA)
		{
			phaseElapsed += elapsed;
			if (phaseElapsed >= phaseDuration)
			{
				phaseElapsed = 0;
				transitionToA = false;
				phaseA = true;
				phaseB = false;
				phaseC = false;
			}
		}

		// transitionToB finishes in phaseC, and transitionToC below finishes in phaseB.
		if (transitionToB)
		{
			phaseElapsed += elapsed;
			if (phaseElapsed >= phaseDuration)
			{
				phaseElapsed = 0;
				transitionToB = false;
				phaseA = false;
				phaseB = false;
				phaseC = true;
			}
		}

		if (transitionToC)
		{
			phaseElapsed += elapsed;
			if (phaseElapsed >= phaseDuration)
			{
				phaseElapsed = 0;
				transitionToC = false;
				phaseA = false;
				phaseB = true;
				phaseC = false;
			}
		}

		// Pending requests are taken up only while no phase transition runs, so a request made
		// mid-transition waits.
		if (!transitionToA && !transitionToB && !transitionToC)
		{
			// Code 0 goes to phaseA, code 1 (startPhaseC) goes through transitionToB to phaseC,
			// and code 2 (startPhaseB) goes through transitionToC to phaseB. A request for the
			// current phase is dropped. resetPhase sets the code to -1, so the later checks fail
			// and at most one transition starts per call.
			if (getPhase() == 0)
			{
				if (isPhaseA())
				{
					resetPhase();
				}
				else
				{
					transitionToA = true;
					phaseElapsed = 0;
					phaseDuration = Math.max(1, getPhaseDuration());
					resetPhase();
				}
			}
			if (getPhase() == 1)
			{
				if (isPhaseC())
				{
					resetPhase();
				}
				else
				{
					transitionToB = true;
					phaseElapsed = 0;
					phaseDuration = Math.max(1, getPhaseDuration());
					resetPhase();
				}
			}
			if (getPhase() == 2)
			{
				if (isPhaseB())
				{
					resetPhase();
				}
				else
				{
					transitionToC = true;
					phaseElapsed = 0;
					phaseDuration = Math.max(1, getPhaseDuration());
					resetPhase();
				}
			}
		}

		// Recomputed after the flags change, so the getters match this call's state.
		updateInterpolation();
	}

	/**
	 * Applies the current camera state to the renderer
	 * 
	 * @param renderer Receiver
	 * @param inputState Input state you are using with the renderer
	 */
	public void draw(Renderer renderer, InputState inputState)
	{
		renderer.applyFrame(inputState, 60f, 0.01f, 100f, new Vector4(yaw, pitch, 0), 1f, 0f, zoom, 0f, true, false, false);
	}

	/**
	 * Draws an array of quad tiles at appropriate scale and position
	 * 
	 * @param renderer Receiver
	 * @param inputState Input state you are using with the renderer
	 * @param doFeedback Passed on to each quad draw
	 */
	public void drawTiles(Renderer renderer, InputState inputState, boolean doFeedback)
	{
		draw(renderer, inputState);
		// The 3x3 grid is spaced 4 units apart, so the columns are -4, 0 and 4. The grid shifts
		// one cell when yaw passes ±2; for example, yaw 2.5 gives columns 0, 4 and 8.
		float initialX = -4f;
		if (yaw > 2f)
			initialX += 4f;
		if (yaw < -2f)
			initialX -= 4f;
		float initialY = -4f;
		if (pitch > 2f)
			initialY += 4f;
		if (pitch < -2f)
			initialY -= 4f;

		//quad scaling value
		int scaleFrom = 0;
		int scaleTo = 0;
		float position = 0f;
		// The scale index is 0 for phaseA, 1 for phaseC and 2 for phaseB, matching each
		// transition's destination phase.
		if (phaseA)
		{
			if (transitionToB)
			{
				scaleTo = 1;
				position = (float) phaseElapsed / (float) phaseDuration;
			}
			if (transitionToC)
			{
				scaleTo = 2;
				position = (float) phaseElapsed / (float) phaseDuration;
				scaleFrom = 0;
			}
		}
		else if (phaseB)
		{
			scaleFrom = 2;
			scaleTo = 2;
			if (transitionToA)
			{
				scaleTo = 0;
				position = (float) phaseElapsed / (float) phaseDuration;
			}
			if (transitionToB)
			{
				scaleTo = 1;
				position = (float) phaseElapsed / (float) phaseDuration;
				scaleFrom = 2;
			}
		}
		else if (phaseC)
		{
			scaleFrom = 1;
			scaleTo = 1;
			if (transitionToA)
			{
				scaleTo = 0;
				position = (float) phaseElapsed / (float) phaseDuration;
			}
			if (transitionToC)
			{
				scaleTo = 2;
				position = (float) phaseElapsed / (float) phaseDuration;
				scaleFrom = 1;
			}
		}

		//set y position to top of tile grid
		float x = initialX;
		float y = initialY;
		// This is true only for the first of the nine quads.
		boolean first = true;
		//render tile grid
		for (int i = 0; i < 3; i++)
		{
			//left->right positioning
			x = initialX;
			for (int j = 0; j < 3; j++)
			{
				renderer.drawQuadAt(scaleFrom, scaleTo, position, x, y, first, doFeedback);
				first = false;
				x += 4f;
			}
			//top->bottom positioning
			y += 4f;
		}
	}

	public float getCurrentY()
	{
		return currentY;
	}

	/**
	 * Requests a transition to phase B
	 * 
	 * @param seconds Target duration for animation
	 */
	public void startPhaseB(float seconds)
	{
		// Code 2 ends in phaseB.
		setPhaseState(2, (int) (seconds * 1000f));
	}

	/**
	 * Starts pitch speed transition
	 * 
	 * @param to Target speed
	 * @param seconds Time in seconds transition is expected to take
	 * @param easing Easing type for the transition
	 */
	public void transitionSpin(float to, float seconds, int easing)
	{
		// Same rule as transitionSpeed: an unchanged target is ignored, and the start value is the
		// live spin.
		if (spinTo != to)
		{
			spinFrom = spin;
			spinTo = to;
			spinEasing = easing;
			spinDuration = (int) (seconds * 1000f);
			spinElapsed = 0;
			spinTransitioning = true;
		}
	}

	public float getCurrentZ()
	{
		return currentZ;
	}

	/**
	 * Requests a transition to phase C
	 * 
	 * @param seconds Target duration for animation
	 */
	public void startPhaseC(float seconds)
	{
		// Code 1 ends in phaseC.
		setPhaseState(1, (int) (seconds * 1000f));
	}

	/**
	 * Starts camera zoom transition
	 * 
	 * @param to Target value
	 * @param seconds Time in seconds transition is expected to take
	 * @param easing Easing type for the transition
	 */
	public void transitionZoom(float to, float seconds, int easing)
	{
		if (zoomTo != to)
		{
			zoomFrom = zoom;
			zoomTo = to;
			zoomEasing = easing;
			zoomDuration = (int) (seconds * 1000f);
			zoomElapsed = 0;
			zoomTransitioning = true;
		}
	}

	public boolean isPhaseA()
	{
		return phaseA;
	}

	public boolean isPhaseB()
	{
		return phaseB;
	}

	public boolean isPhaseC()
	{
		return phaseC;
	}
}
