/*
 * Drives a layered wind scene in which a camera animator, three cloud layers, a ground layer and a
 * particle field are steered either by timed rows of profileTable or, in gusting type 2, by the
 * values of a CreatureStats object. Each frame, advance builds the layers through initialize on
 * demand and calls setMode when the requested wind type or mode changes. It then either walks the
 * table with findStep, loadStep and applyStep or copies creature state into the layers. Table rows
 * pass through the shared Counter gustCounter, and applyStep turns each row's action code into
 * preset changes or eased transitions computed by clampedAxis, clampedGain and shapeCurve. After
 * the logic step the layers are updated and drawn in a fixed order, and the large cloud's
 * reflection height is stored as the output level that the getters return.
 */
package com.velraria.animation2;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.DigitDisplay;
import com.velraria.easing.Easing;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;

import java.util.Random;

/**
 * advance can run right after construction because it calls initialize on demand; the apply and
 * preset methods use the layer fields directly and so need initialize to have run first.
 */
public class WindController {
	 /**
	  * Receives speed, spin and zoom transitions and phase starts for channel A; its current X, Y
	  * and Z are exposed by the channel getters.
	  */
	 CameraAnimator camera;
	 /**
	  * Gets eased Y targets from applyLevels, X targets from applyLevelsScaled and its size preset
	  * from channel B; its reflection height becomes outputLevel each frame.
	  */
	 Cloud largeCloud;
	 /**
	  * The stretched and small clouds get the same kinds of targets as the large one, each through
	  * its own axis weight, with presets from channels C and D.
	  */
	 Cloud stretchedCloud;
	 Cloud smallCloud;
	 /**
	  * Gets alpha from applyLevels, X from applyLevelsScaled and a type from channel E, which
	  * takes 0 to 5.
	  */
	 Ground ground;
	 /**
	  * Its type, strength and frequency come from setGustParams; type 0 is also the condition for
	  * the wind sounds in advance.
	  */
	 Precipitation bgParticles;
	 
	 /**
	  * Set only at the end of initialize and cleared by reset; isReady also checks each layer for
	  * null.
	  */
	 boolean ready = false;
	 
	 /**
	  * Milliseconds added each frame; setMode zeroes it only when asked to, so action 18 leaves it
	  * running.
	  */
	 int timeCount;
	 /**
	  * Milliseconds since the profile started or restarted, compared with column 0 of each row;
	  * setMode zeroes it.
	  */
	 int stepTimeCount;
	 /**
	  * -1 after reset, which matches no profile; type 7 is read through the profiles of type 2.
	  */
	 int windType;
	 /**
	  * Second table index; for wind type 2 setMode overrides it with 1 when gusting and 0
	  * otherwise.
	  */
	 int paramType;
	 
	 /**
	  * Index of the last row applied, or -1 before the first, so findStep starts its search at row
	  * 0.
	  */
	 int stepToUse;
	 
	 /**
	  * advance passes false here for any wind type other than 2.
	  */
	 boolean gusting;
	 /**
	  * Set by setMode and by advance outside display mode 2; action 19 clears it, which hands
	  * gusting type 2 over to creature.
	  */
	 boolean paused;
	 
	 /**
	  * Milliseconds until the next wind sound in type 2; setMode starts it at 1000.
	  */
	 int gustTimer;
	 /**
	  * Holds the row most recently loaded by loadStep until applyStep has acted on it and reset
	  * it.
	  */
	 Counter gustCounter;
	 
	 /**
	  * Created in initialize; setMode calls restore on it when switching to gusting type 2, so
	  * that path needs initialize to have run first.
	  */
	 CreatureStats creature;
	 
	 /**
	  * Last mood value sent to channel A, so a mood is sent again only when it changes.
	  */
	 int lastMouthSet;
	 
	 /**
	  * Created once, on the first frame in which advance finds the controller ready.
	  */
	 DigitDisplay debugRenderer;
	 
	 /**
	  * getMaxLevel reports this while not paused; it is 100 after setMode, 100 times the fraction
	  * after action 14, and the creature's energy during feed cooldowns.
	  */
	 float maxProfileValue;
	 
	 /**
	  * Reflection height of the large cloud from the last frame, or -0.5 after reset.
	  */
	 float outputLevel;
	 
	 /**
	  * outputLevel minus 0.5, never above -1.0; -1.0 after reset.
	  */
	 float adjustedOutput;
	 
	//	Row layout:
	//	[0] = time step
	//	[1] = type of parameter 
	//	[2] = level 
	//	[3] = max
	//	[4] = offset
	//	[5] = time to change to this level
	static final int [][][][] profileTable = {
		{
		{
			new int[]{0, 14, 0, 0, 0, 4000},
			new int[]{0, 12, 20, 0, 0, 4000},
			new int[]{0, 13, 20, 0, 0, 4000},

			new int[]{1000, 1, 0, 0, 0, 5000},
			new int[]{1000, 6, 0, 0, 0, 5000},
		
			new int[]{4000, 2, 1, 0, 0, 0},
			new int[]{4000, 3, 0, 0, 0, 0},
			new int[]{4000, 4, 0, 0, 0, 0},
			new int[]{4000, 5, 0, 0, 0, 0},

			new int[]{6000, 14, 100, 0, 0, 5000},
			new int[]{6000, 12, 75, 0, 0, 5000},
			new int[]{6000, 13, 25, 0, 0, 5000},

			new int[]{6000, 1, 1, 0, 0, 4000},
			new int[]{6000, 6, 3, -50, -45, 4000},

			new int[]{20000, 14, 60, 0, 0, 2000},
			new int[]{20000, 6, 0, 0, 0, 4000},
			new int[]{20000, 1, 2, 0, 0, 4000},

			new int[]{25000, 14, 30, 0, 0, 2000},
			new int[]{25000, 12, -50, 0, 0, 2000},
			new int[]{25000, 13, -40, 0, 0, 2000},

			new int[]{30000, 18, 0, 0, 0, 0},//end
			
		},
		},
		
		{
		{
			new int[]{0, 14, 0, 0, 0, 2500},
			new int[]{0, 12, 0, 0, 0, 2500},
			new int[]{0, 13, -20, 0, 0, 2500},
			new int[]{0, 1, 0, 0, 0, 2500},
			new int[]{0, 6, 0, 0, 0, 2500},
			
			new int[]{25000, 18, 0, 0, 0, 0},//end
			
		},
		},
		
		{
		{
			new int[]{0, 14, 0, 0, 0, 500},
			new int[]{0, 12, 50, 0, 0, 500},
			new int[]{0, 13, -20, 0, 0, 500},

			new int[]{500, 2, 0, 0, 0, 0},
			new int[]{500, 3, 0, 0, 0, 0},
			new int[]{500, 4, 0, 0, 0, 0},
			new int[]{500, 5, 0, 0, 0, 0},
			new int[]{500, 1, 0, 0, 0, 5000},
			new int[]{500, 6, 0, 0, 0, 0},

			new int[]{750, 14, 100, 0, 0, 2000},
			new int[]{10000, 13, 20, 0, 0, 5000},
			new int[]{15000, 13, -20, 0, 0, 5000},
			new int[]{20000, 12, 40, 0, 0, 4000},
			new int[]{20000, 13, 30, 0, 0, 5000},
			new int[]{29000, 1, 1, 0, 0, 5000},
			new int[]{35000, 6, 1, -30, -27, 0},
			new int[]{40000, 13, -30, 0, 0, 5000},
			new int[]{45000, 6, 0, 0, 0, 0},
			new int[]{47000, 1, 0, 0, 0, 5000},
			new int[]{50000, 13, 30, 0, 0, 5000},
			new int[]{55000, 14, 60, 0, 0, 15000},
			new int[]{58000, 12, 20, 0, 0, 4000},
			new int[]{60000, 13, -30, 0, 0, 500},
			new int[]{60000, 1, 1, 0, 0, 5000},
			new int[]{65000, 6, 2, -40, -35, 0},
			new int[]{70000, 13, 40, 0, 0, 5000},
			new int[]{80000, 13, -40, 0, 0, 5000},
			new int[]{82000, 6, 3, -50, -45, 0},
			new int[]{85000, 14, 0, 0, 0, 15000},
			new int[]{88000, 12, 0, 0, 0, 6000},
			new int[]{90000, 13, 50, 0, 0, 5000},
			new int[]{90000, 6, 0, 0, 0, 0},
			new int[]{91000, 1, 2, 0, 0, 9000},
			new int[]{95000, 12, 50, 0, 0, 10000},
			new int[]{96000, 13, 25, 0, 0, 10000},
			new int[]{115000, 12, 50, 0, 0, 10000},
			new int[]{115000, 13, 10, 0, 0, 10000},
			new int[]{125000, 12, -50, 0, 0, 10000},
			new int[]{125000, 13, -10, 0, 0, 10000},
			new int[]{135000, 12, 0, 0, 0, 10000},
			new int[]{135000, 13, -20, 0, 0, 10000},
			new int[]{145000, 12, 60, 0, 0, 10000},
			new int[]{145000, 13, -30, 0, 0, 10000},
			new int[]{155000, 12, 40, 0, 0, 10000},
			new int[]{155000, 13, -20, 0, 0, 10000},
			new int[]{165000, 12, 30, 0, 0, 10000},
			new int[]{165000, 13, -40, 0, 0, 10000},
			new int[]{170000, 2, 2, 0, 0, 0},
			new int[]{170000, 3, 1, 0, 0, 0},
			new int[]{170000, 4, 1, 0, 0, 0},
			new int[]{170000, 5, 1, 0, 0, 0},
			new int[]{175000, 14, 100, 0, 0, 10000},
			new int[]{175000, 12, 60, 0, 0, 10000},
			new int[]{175000, 13, 0, 0, 0, 10000},
			new int[]{175000, 1, 1, 0, 0, 10000},
			new int[]{180000, 6, 1, 27, 30, 0},
			new int[]{190000, 6, 2, 37, 40, 0},
			new int[]{205000, 1, 2, 0, 0, 10000},
			new int[]{212000, 6, 0, 0, 0, 0},
			new int[]{215000, 1, 0, 0, 0, 10000},
			new int[]{230000, 1, 1, 0, 0, 2000},
			new int[]{232000, 6, 1, -30, -27, 0},
			new int[]{238000, 6, 2, -40, -36, 0},
			new int[]{245000, 14, 0, 0, 0, 15000},
			new int[]{248000, 12, 0, 0, 0, 6000},
			new int[]{250000, 13, 50, 0, 0, 5000},
			new int[]{250000, 6, 0, 0, 0, 0},
			new int[]{251000, 1, 2, 0, 0, 9000},
			new int[]{260000, 12, 20, 0, 0, 6000},
			new int[]{261000, 13, 20, 0, 0, 5000},
			new int[]{270000, 12, 30, 0, 0, 6000},
			new int[]{271000, 13, 0, 0, 0, 5000},
			new int[]{280000, 12, 20, 0, 0, 6000},
			new int[]{281000, 13, -20, 0, 0, 5000},
			new int[]{290000, 12, 40, 0, 0, 6000},
			new int[]{291000, 13, -10, 0, 0, 5000},
			new int[]{300000, 2, 4, 0, 0, 0},
			new int[]{300000, 3, 3, 0, 0, 0},
			new int[]{300000, 4, 3, 0, 0, 0},
			new int[]{300000, 5, 3, 0, 0, 0},
			new int[]{305000, 14, 100, 0, 0, 10000},
			new int[]{305000, 12, 60, 0, 0, 10000},
			new int[]{305000, 13, 0, 0, 0, 10000},
			new int[]{305000, 1, 0, 0, 0, 10000},
			new int[]{320000, 1, 1, 0, 0, 5000},
			new int[]{325000, 6, 2, 17, 20, 0},
			new int[]{335000, 6, 0, 0, 0, 0},
			new int[]{336000, 1, 0, 0, 0, 4000},
			new int[]{342000, 1, 2, 0, 0, 8000},
			new int[]{343000, 14, 0, 0, 0, 7000},
			new int[]{344000, 12, 0, 0, 0, 6000},
			new int[]{345000, 13, 50, 0, 0, 5000},
			new int[]{350000, 13, 40, 0, 0, 4500},
			new int[]{354500, 13, 30, 0, 0, 4000},
			new int[]{358500, 13, 25, 0, 0, 3500},
			new int[]{362000, 13, 20, 0, 0, 3000},
			new int[]{365000, 13, 15, 0, 0, 2500},
			new int[]{367500, 13, 10, 0, 0, 2000},
			new int[]{369500, 13, 5, 0, 0, 1500},
			new int[]{371000, 13, 0, 0, 0, 1000},
			new int[]{995000, 14, 0, 0, 0, 5000},

			new int[]{1000000, 18, 0, 0, 0, 0},//end
		},

		{
			new int[]{0, 14, 0, 0, 0, 2500},
			new int[]{0, 12, 50, 0, 0, 2500},
			new int[]{0, 13, -20, 0, 0, 2500},

			new int[]{500, 2, 4, 0, 0, 0},
			new int[]{500, 3, 2, 0, 0, 0},
			new int[]{500, 4, 2, 0, 0, 0},
			new int[]{500, 5, 2, 0, 0, 0},

			new int[]{500, 1, 0, 0, 0, 5000},
			new int[]{500, 6, 0, 0, 0, 0},

			new int[]{3500, 14, 100, 0, 0, 2000},

			new int[]{10000, 19, 0, 0, 0, 0},
			new int[]{120000, 18, 0, 0, 0, 0},//end

		},
		
	},
	
		{
		{
			new int[]{0, 14, 0, 0, 0, 2500},
			new int[]{0, 12, 0, 0, 0, 2500},
			new int[]{0, 13, -20, 0, 0, 2500},
			new int[]{0, 1, 2, 0, 0, 2500},
			new int[]{0, 6, 0, 0, 0, 2500},
			
			new int[]{25000, 18, 0, 0, 0, 0},//end
			
		},
		},
		
		{
		{
			new int[]{0, 14, 0, 0, 0, 2500},
			new int[]{0, 12, 0, 0, 0, 2500},
			new int[]{0, 13, -20, 0, 0, 2500},
			new int[]{0, 1, 2, 0, 0, 2500},
			new int[]{0, 6, 0, 0, 0, 2500},
			
			new int[]{25000, 18, 0, 0, 0, 0},//end
			
		},
		},
		
		{
		{
			new int[]{0, 14, 0, 0, 0, 2500},
			new int[]{0, 12, 0, 0, 0, 2500},
			new int[]{0, 13, -20, 0, 0, 2500},
			new int[]{0, 1, 2, 0, 0, 2500},
			new int[]{0, 6, 0, 0, 0, 2500},
			
			new int[]{25000, 18, 0, 0, 0, 0},//end
			
		},
		},
		
		{
		{
			new int[]{0, 14, 0, 0, 0, 1000},
			new int[]{0, 12, 0, 0, 0, 1000},
			new int[]{0, 13, -100, 0, 0, 1000},
			new int[]{0, 1, 2, 0, 0, 1000},
			new int[]{0, 6, 0, 0, 0, 1000},
			
			new int[]{100000, 18, 0, 0, 0, 0},//end
			
		},
		},
		
		{
		{
			new int[]{100000, 18, 0, 0, 0, 0},//end
			
		},
		},
		
		{
		{
			new int[]{0, 14, 0, 0, 0, 1000},
			new int[]{0, 12, 0, 0, 0, 1000},
			new int[]{0, 13, -100, 0, 0, 1000},
			new int[]{0, 1, 2, 0, 0, 1000},
			new int[]{0, 6, 0, 0, 0, 1000},
			
			new int[]{100000, 18, 0, 0, 0, 0},//end

		},
		},
	
		//Empty profile
		{
		{
			new int[]{0, 0, 0, 0, 0, 0},
			
		},
		},
	
};//end of profileTable

	 //Maps a level in [0, 75] to the value for the selected axis
	 private static float shapeCurve(float val, float dev, boolean axis0, boolean axis1, boolean axis2, boolean axis3,
			boolean axis4) {

		 // Example with dev 60: level 0 gives 0, -1.4, -1.55, -1.725 and 51.75 for axis0 to axis4,
		 // and level 75 gives 75, -0.07, -0.125, -0.205 and 3.75.
		 float returnVal = val;

        // Clamping to [0, 75] bounds the output of every axis; a level of 90 behaves as 75.
        if (returnVal < 0.0f) {
			returnVal = 0.0f;
		}

        if (returnVal > 75.0f) {
			returnVal = 75.0f;
		}
        
		// axis0 returns the clamped level itself. The other flags are tested from axis1 to axis4
		// and only the first one set counts; with no flag set the clamped level is also returned.
		if(!axis0)
		{
			if(axis1)
			{
				returnVal = ((returnVal - 75.0f) * 0.013333334f * 0.95f - 0.05f) * 1.4f + 0.0f;
			}
			else if(axis2)
			{
				returnVal = ((returnVal - 75.0f) * 0.013333334f * 0.95f - 0.05f) * 1.5f + -0.05f;
			}
			else if(axis3)
			{
				returnVal = ((returnVal - 75.0f) * 0.013333334f * 0.95f - 0.05f) * 1.6f + -0.125f;
			}
			else if(axis4)
			{				
				// Only this branch uses dev, scaled by half of it. With dev 60 the factor is 30,
				// and the sign flip makes the result fall from 51.75 to 3.75 as the level rises.
				returnVal = -((returnVal - 75.0f) * 0.013333334f * 1.6f + -0.125f) * (0.5f * dev);
			}
		}

		return returnVal;
	}
	
	/**
	 * Clamps the input to [-1, 1] and multiplies it by a fixed weight per axis. Flags are tested
	 * from axis4 down to axis0, so the highest flag set wins, and with none set the result is 0.
	 * Example: 0.5 gives 0.5, -0.05, -0.075, -0.125 and 0.2 for axis0 to axis4.
	 */
	private static float clampedAxis(float val, boolean axis0, boolean axis1, boolean axis2, boolean axis3,
			boolean axis4) {

		float x = val;

		if (x < -1.0f) {
			x = -1.0f;
		}
		
		if (x > 1.0f) {
			x = 1.0f;
		}
		
		
		 float val0 = 1.0f;
		 float val1 = -0.1f;
		 float val2 = -0.15f;
		 float val3 = -0.25f;
		 float val4 = 0.4f;

		if(axis4)
		{
			return (val4 * x);
		}

		else if(axis3)
		{
			return (val3 * x);
		}

		else if(axis2)
		{
			return (val2 * x);
		}


		else if(axis1)
		{
			return (val1 * x);
		}

		else if(axis0)
		{
			return (val0 * x);
		}

		return 0.0f;
	}
	
	/**
	 * Uses the same clamp and flag order as clampedAxis, but only axis0 has a nonzero weight, so
	 * every other axis yields 0; for axis0, an input of 1.7 gives 1.0.
	 */
	private static float clampedGain(float val, boolean axis0, boolean axis1, boolean axis2, boolean axis3,
			boolean axis4) {

		float x = val;

		if (x < -1.0f) {
			x = -1.0f;
		}
		
		if (x > 1.0f) {
			x = 1.0f;
		}
		
		
		 float val0 = 1.0f;
		 float val1 = 0.0f;
		 float val2 = 0.0f;
		 float val3 = 0.0f;
		 float val4 = 0.0f;

		if(axis4)
		{
			return (val4 * x);
		}

		else if(axis3)
		{
			return (val3 * x);
		}

		else if(axis2)
		{
			return (val2 * x);
		}


		else if(axis1)
		{
			return (val1 * x);
		}

		else if(axis0)
		{
			return (val0 * x);
		}

		return 0.0f;
	}
	
	//Returns the next step after stepToUse whose time has been reached, or -1
	private static int findStep( int windType, int paramType, int stepToUse, int stepTimeCount ) {
		
		// Rows must be in non-decreasing time order, because an unreached row does not stop the
		// scan. With sorted rows the first unreached row leads to -1, while a later row with an
		// earlier time would be picked ahead of it. Example: type 0 with stepToUse 4 and
		// stepTimeCount 5000 returns 5, whose time is 4000.
		int step = -1;
		
		//Invalid parameter
		if( windType < 0 || windType >= 9 )
		{
			return step;
		}
		
		//Type 7 shares the profiles of type 2
		if( windType == 7 )
		{
			windType = 2;
		}
		
		//Invalid parameter
		if( paramType < 0 || paramType >= profileTable[windType].length )
		{
			return step;
		}
		
		int profileSteps = profileTable[windType][paramType].length;
		
		boolean foundStep = false;
		boolean noMoreSteps = false;
		
		while( !noMoreSteps && !foundStep )
		{			
		
			//Increment counter
			stepToUse++;
						
			// Running past the last row returns -1, which advance treats as nothing more to apply
			// this frame.
			if (stepToUse >= profileSteps) {
				noMoreSteps = true;
				break;
			}
			else
			{
							
				if( profileTable[windType][paramType][stepToUse][0] <=  stepTimeCount )
				{
					foundStep = true;
					step = stepToUse;
				}
		
			}
		}
		
		return step;
	}
	
	
	/**
	 * Clears the counter first, so an invalid index leaves it reset and returns false. Columns 1
	 * to 5 go to count (the action code), level, total, max and elapsed, and applyStep reads them
	 * back. Example: {6000, 6, 3, -50, -45, 4000} loads action 6, level 3, total -50, max -45 and
	 * elapsed 4000.
	 */
	private static boolean loadStep( int windType, int paramType, int stepToUse, Counter counter) {
		
		boolean validStep = true;
		
		counter.reset();
		
		int loadType = validIndex(windType, paramType, stepToUse);
		
		// Load step data
		if (loadType >= 0 && loadType < 9) {

			counter.setCount(profileTable[loadType][paramType][stepToUse][1]);
			counter.setLevel(profileTable[loadType][paramType][stepToUse][2]);
			counter.setTotal(profileTable[loadType][paramType][stepToUse][3]);
			counter.setMax(profileTable[loadType][paramType][stepToUse][4]);
			counter.setElapsed(profileTable[loadType][paramType][stepToUse][5]);
			
			
		} else {
			validStep = false;
		}
		
		return validStep;
		
	}
	
	/**
	 * Returns the table index to read, with 7 mapped to 2, or -1 when the wind type, parameter
	 * type or step is out of range; loadStep indexes with this result, not the raw wind type.
	 */
	private static int validIndex (int windType, int paramType, int stepToUse) {

		//Invalid parameter
		if( windType < 0 || windType >= 9 )
		{
			return -1;
		}
		
		//Type 7 shares the profiles of type 2
		if( windType == 7 )
		{
			windType = 2;
		}

		//Invalid parameter
		if( paramType < 0 || paramType >= profileTable[windType].length )
		{
			return -1;
		}

		if( stepToUse < 0 || stepToUse >= profileTable[windType][paramType].length )
		{
			return -1;
		}

		return windType;
	}
	 
	 
	
	 /**
	  * Drops every layer and the counter and clears ready, so the next advance rebuilds everything
	  * through initialize. paramType, the timers and paused keep their values; windType -1 makes
	  * advance call setMode for any nonnegative requested type.
	  */
	 public void reset()
	 {
		 camera = null;
		 largeCloud = null;
		 stretchedCloud = null;
		 smallCloud = null;
		 ground = null;
		 gustCounter = null;
		 bgParticles = null;
		 creature = null;
		 
		 lastMouthSet = 0;
			
	     windType = -1;
	     
		 debugRenderer = null;

		 outputLevel = -0.5f;
			
		 adjustedOutput = -1.0f;

			
		 ready = false;
	 }
	

	
	 /**
	  * Spreads one level over five eased targets through clampedAxis, all with the same duration
	  * in seconds. Example: level 0.5 sets camera speed 0.5, cloud Y targets -0.05, -0.075 and
	  * -0.125, and ground alpha 0.2; levels beyond plus or minus 1 are clamped.
	  */
	 public void applyLevels( float windLevel, float time )
		{
	
			float axis4 = clampedAxis(windLevel, false, false, false, false, true);
			float axis3 = clampedAxis(windLevel, false, false, false, true, false);
			float axis2 = clampedAxis(windLevel, false, false, true, false, false);
			float axis1 = clampedAxis(windLevel, false, true, false, false, false);
			float axis0 = clampedAxis(windLevel, true, false, false, false, false);
	
			camera.transitionSpeed(axis0, time, Easing.TYPE_SINE_IN_OUT);
			largeCloud.setTargetY(axis1, time, Easing.TYPE_SINE_IN_OUT);
			stretchedCloud.setTargetY(axis2, time, Easing.TYPE_SINE_IN_OUT);
			smallCloud.setTargetY(axis3, time, Easing.TYPE_SINE_IN_OUT);
			ground.setTargetAlpha(axis4, time, Easing.TYPE_SINE_IN_OUT);
			
		}
	
	 /**
	  * Only the camera spin changes, to the input clamped to [-1, 1].
	  */
	 public void applyLevelsAlt( float windLevel, float time )
		{
	
			float axis0 = clampedGain(windLevel, true, false, false, false, false);
	
			camera.transitionSpin(axis0, time, Easing.TYPE_SINE_IN_OUT);
		
	}
	 
	 	/**
	 	 * Expects a level in [0, 75], not plus or minus 1, which shapeCurve maps to camera zoom
	 	 * and to X targets; callers scale a 0 to 1 fraction by 75 first.
	 	 */
	 	public void applyLevelsScaled( float windLevel, float time )
		{
	
			float axis4 = shapeCurve(windLevel, 60.0f, false, false, false, false, true);
			float axis3 = shapeCurve(windLevel, 60.0f, false, false, false, true, false);
			float axis2 = shapeCurve(windLevel, 60.0f, false, false, true, false, false);
			float axis1 = shapeCurve(windLevel, 60.0f, false, true, false, false, false);
			float axis0 = shapeCurve(windLevel, 60.0f, true, false, false, false, false);
	
			camera.transitionZoom(axis0, time, Easing.TYPE_SINE_IN_OUT);
			largeCloud.setTargetX(axis1, time, Easing.TYPE_SINE_IN_OUT);
			stretchedCloud.setTargetX(axis2, time, Easing.TYPE_SINE_IN_OUT);
			smallCloud.setTargetX(axis3, time, Easing.TYPE_SINE_IN_OUT);
			ground.setTargetX(axis4, time, Easing.TYPE_SINE_IN_OUT);
	
		}
	 
	 
	 public WindController()
	 {
		// reset leaves every layer null; they are built on the first advance.
		reset();
			
		// windType -1 keeps setMode off creature, which reset() has just nulled.
		setMode(-1, 0, false, true);
		
	 }
	 
	/**
	 * Values map to camera phases out of order: 0 starts phase A, 1 starts phase C and 2 starts
	 * phase B; any other value is ignored.
	 */
	public void setChannelAValue(int val, float time) {
		if( val < 0 || val >= 3 )
		{
			return;
		}
		
		if( val == 0 )
		{
			camera.startPhaseA(time);
		}
		else if( val == 1 )
		{
			camera.startPhaseC(time);
		}
		else if( val == 2 )
		{
			camera.startPhaseB(time);
		}
		
	}
	 
	/**
	 * Out-of-range presets are ignored rather than clamped, here and in the other preset setters.
	 */
	public void setChannelBPreset(int val) {
		if (val < 0 || val >= 4) {
			return;
		}

		largeCloud.setSizeType(val);
	}

	public void setChannelCPreset(int val) {
		if (val < 0 || val >= 4) {
			return;
		}

		stretchedCloud.setStretched(val);
	}
	 
	 public void setChannelDPreset(int val)
	 {
		 if( val < 0 || val >= 4 )
		 {
			 return;
		 }
			
		 smallCloud.setSmall(val);
	 }
	
	 /**
	  * Channel E takes six ground types, 0 to 5, while channels B to D take four.
	  */
	 public void setChannelEPreset(int val)
	 {
		 if( val < 0 || val >= 6 )
		 {
			 return;
		 }
			
		 ground.setType(val);
	 }

	/**
	 * Strength and frequency arrive as percentages and are scaled by 0.01, so 50 and -45 become
	 * 0.5 and -0.45; sources outside 0 to 6 are ignored.
	 */
	public void setGustParams(int newGustSource, int newGustStrength,
			int newGustFrequency) {
		if (newGustSource < 0 || newGustSource >= 7) {
			return;
		}

		bgParticles.setType(newGustSource, 0.01f * newGustStrength,
				0.01f * newGustFrequency);
	}

	/**
	 * Restarts profile playback. It pauses, and resets stepTimeCount and stepToUse so the next
	 * findStep begins at row 0 with time 0. It also resets maxProfileValue and the sound timer.
	 * For type 2 the requested parameter type is replaced by the gusting flag, and gusting also
	 * restores creature.
	 */
	public void setMode( int newWindType, int newParamType, boolean newGusting, boolean reInitTimeCount)
	{
		
		windType = newWindType;
		paramType = newParamType;
		gusting = newGusting;
		paused = true;
	
		// Switch to Gust Type
		if( windType == 2 )
		{
			if( gusting )
			{
				paramType = 1;
		        // lastMouthSet goes back to 0, so any creature mood other than 0 is sent on the
		        // first creature-driven frame.
		        creature.restore(50, -20, 100, 0, 0, 2, 2, 2, 4, 12000);
		        lastMouthSet = 0;
			}
			else
			{
				paramType = 0;
			}
		}

		maxProfileValue = 100.0f;
		
		stepTimeCount = 0;
		gustTimer = 1000;
		stepToUse = -1;
	
		// Action 18 passes false, so timeCount keeps growing across profile restarts.
		if( reInitTimeCount )
		{
			timeCount = 0;
		}
	}
	
	
	 /**
	  * Runs one frame in order: adjusts the inputs, builds the layers on demand, switches mode if
	  * needed, plays wind sounds, advances the timers, runs either the creature or the table
	  * logic, then updates and draws the layers. The windType and gusting parameters hide the
	  * fields of the same name.
	  */
	 public void advance(Renderer r, 
				InputState state,
				Random random,
				int timeIntervalMillis, 
				int windType, 
				int theModeType, 
				boolean gusting,
				AspectScale as, boolean debugText, int dMode, String actionStr, int actionID, boolean freeze,
				boolean progressive)
	 {
		
		//No parameter changes outside display mode 2
		if( dMode != 2 )
		{
			// Outside display mode 2, mode 0 without gusting is forced and paused is set on every
			// frame, so the creature path never runs there.
			theModeType = 0;
			gusting = false;
			paused = true;
		}
	 
		//Cap time interval for non-progressive animations
		if( !progressive && timeIntervalMillis > 100 )
		{
			// Example: a 250 ms frame counts as 100 ms, so when not progressive, transitions and
			// table timing move at most 100 ms per frame.
			timeIntervalMillis = 100;
		}
	    
	    if (!isReady())
	    {
	    	initialize();
	    }
	    
	    // If initialize still has not completed, nothing runs or draws this frame.
	    if( !isReady() ) return;
	    
		if (debugRenderer == null) {

			debugRenderer = new DigitDisplay(true);
			debugRenderer.setup(0, false, 0, true, ResourceId.STANDARDSTRING.ordinal(), 0, 100, true, false, 0, 0, 0.5f, 0, 1, 1, 1, 1, as);
			
		}
		
		// For type 2, setMode stores 1 or 0 from gusting in place of theModeType, so comparing
		// with the raw mode would call setMode, and restart the profile, on every frame.
		int effectiveModeType = ( windType == 2 ) ? ( gusting ? 1 : 0 ) : theModeType;
		if( windType != this.windType || effectiveModeType != paramType )
		{
			// Gusting is dropped for any type other than 2, and passing true zeroes timeCount.
			setMode(windType, theModeType, windType != 2 ? false : gusting, true);
		}
		
		
		if( windType == 2 && progressive)
		{
			gustTimer -= timeIntervalMillis;
			
			// When bgParticles is not type 0 the timer stays at 0 and goes negative again on the
			// next frame, so a sound starts as soon as type 0 returns.
			if( gustTimer < 0 )
			{
				gustTimer = 0;
				
				if (bgParticles.isType(0)) {
		    		// Picks an event ordinal uniformly from LIGHTWIND_01 to LIGHTWIND_MAX
		    		// inclusive; the clamps below keep it in that range.
		    		int source = (int) Math.floor((float) Math.random() * (GameEvent.LIGHTWIND_MAX.ordinal() - GameEvent.LIGHTWIND_01.ordinal() + 1)) + GameEvent.LIGHTWIND_01.ordinal();
		    		
		    		
		    		if (source < GameEvent.LIGHTWIND_01.ordinal()) {
		    			source = GameEvent.LIGHTWIND_01.ordinal();
		    		}
		    		
		    		if (source > GameEvent.LIGHTWIND_MAX.ordinal()) {
		    			source = GameEvent.LIGHTWIND_MAX.ordinal();
		    		}
		    		
		    		// Pitch falls in [0.925, 1.075).
		    		float pitch = (float) Math.random() * 0.15f - 0.075f + 1.0f;
		    		
		    		SoundManager.playSound(source, pitch);

		    		float duration = 0.75f * SoundManager.soundDurations[source];
		    		
		    		// The next sound waits for 75% of this one's duration divided by pitch: a
		    		// duration of 2000 at pitch 1.0 gives 1500, and at pitch 1.075 about 1395.
		    		gustTimer = (int)( (pitch == 0.0f) ? (duration) : (duration / pitch) );
					
				}
				
			}
		}
		
		// Both timers advance before the logic step, so rows at time 0 fire on the first frame
		// after setMode.
		timeCount += timeIntervalMillis;
		stepTimeCount += timeIntervalMillis;
		
		
		
		boolean finishedApplyProfile = false;
		boolean skippedStep = false;
		int stepCount = 0;

		
		//Gust mode: levels follow the values of creature
		if( windType == 2 && this.gusting && !paused )
		{			
			// Each creature flag below is checked after the tick. A raised flag sends its value to
			// the layers, with the remaining time scaled by 0.001 into the seconds that the apply
			// methods take, and then calls the matching flip method.
			creature.tick(timeIntervalMillis);
			
			if( creature.isAsleep() )
			{
				// Lean is a percentage scaled to the plus or minus 1 range of applyLevels; a lean
				// of 50 gives 0.5.
				applyLevels(0.01f * creature.getLean(), 0.001f * creature.getSleepRemaining());
				creature.flipSleep();
			}

			if( creature.isPlaying() )
			{
				applyLevelsAlt(0.01f * creature.getSway(), 0.001f * creature.getPlayRemaining());
				creature.flipPlay();
			}

			if( creature.isFeedCoolingDown() )
			{
				int energy = creature.getEnergy();
				// Energy is used directly as the max level and scaled by 0.75 for
				// applyLevelsScaled; energy 60 gives level 45, and any level above 75 is clamped
				// there.
				maxProfileValue = energy;

				applyLevelsScaled(energy * 0.01f * 75.0f, 0.001f * creature.getFeedRemaining());
				creature.flipFeed();
			}

			if( creature.getMood() != lastMouthSet )
			{
				int mouthSet = creature.getMood();
				setChannelAValue(mouthSet, 0.001f * creature.getMoodRemaining() );

				creature.flipMood();
				lastMouthSet = mouthSet;
			}

						
			//New gust type: pick a random strength / frequency range
			if( creature.getEmote() != bgParticles.type )
			{
				int type = creature.getEmote();
				// Type 0 and any type outside 1 to 6 keep range 10; types 3 and 4 share 50.
				float range = 10.0f;
								
				if( type == 1 )
				{
					range = 30.0f;
				}
				
				if( type == 2 )
				{
					range = 40.0f;
				}
				
				if( type == 3 )
				{
					range = 50.0f;
				}
				
				if( type == 4 )
				{
					range = 50.0f;
				}
				
				if( type == 5 )
				{
					range = 60.0f;
				}
				
				if( type == 6 )
				{
					range = 70.0f;
				}
				
				// For type 2 (range 40), a draw of 30 and a second draw of 0.5 give strength 30 -
				// 10 = 20. With sign -1 these become -30 and -20, and the swap below makes
				// gustFrequency -20 and gustStrength -30.
				int gustFrequency = (int)((float)Math.random() * range);
				
				// Strength sits below frequency by up to half the range, or by up to the full
				// range for types 4 and up.
				int gustStrength = gustFrequency - (int)(range * (type >= 4 ? 1.0f : 0.5f) * (float)Math.random());

				int maxSign = Math.random() > 0.5 ? -1 : 1;
				
				gustFrequency = maxSign * gustFrequency;
				gustStrength = maxSign * gustStrength;
				
				// After the swap gustFrequency is never below gustStrength. They go to
				// setGustParams as frequency and strength respectively.
				if( gustFrequency < gustStrength )
				{
					int temp = gustFrequency;
					gustFrequency = gustStrength;
					gustStrength = temp;
				}
				
				setGustParams(type, gustStrength, gustFrequency);
			}
			
			// Cloud and ground presets follow the creature's types only when they differ; the
			// setters ignore out-of-range values.
			if( creature.getBodyType() != largeCloud.sizeType )
			{
				largeCloud.setSizeType(creature.getBodyType());
			}

			if( creature.getEyeType() != stretchedCloud.sizeType )
			{
				stretchedCloud.setStretched(creature.getEyeType());
			}

			if( creature.getMouthType() != smallCloud.sizeType )
			{
				smallCloud.setSmall(creature.getMouthType());
			}

			if( ground.getType() != creature.getHatType() )
			{
				ground.setType(creature.getHatType());
			}	
		}
		else
		{
		
		//Position the profile to the correct step if time has jumped
	    while( !finishedApplyProfile && !skippedStep )
	    {
			// Applies, in row order, every row whose time has been reached, so a large time jump
			// fires several rows in one frame.
			int newStepToApply = findStep(windType, paramType, stepToUse, stepTimeCount);
			
			if( newStepToApply == -1 )
			{
				//Reached end of profile
				finishedApplyProfile = true;
			}
			else
			{
				// stepToUse moves forward even if loading fails, so a bad row is not tried again.
				stepToUse = newStepToApply;
				
					if( loadStep(windType, paramType, stepToUse, gustCounter) )
					{
						// Action 18 inside applyStep resets stepToUse and stepTimeCount, so this
						// loop then replays the time-0 rows of the same profile within the same
						// frame.
						applyStep(true, random);
					}
					else
					{
						//Can't load step
						finishedApplyProfile = true;
					}
					
					stepCount++;
					
					// At most 11 rows are applied per frame; stepToUse is kept, so the remaining
					// due rows are applied on the next frames.
					if( stepCount > 10 )
					{
						//Don't allow infinite loops (infinite loop would mean a profile length of zero time)
						skippedStep = true;
					}
			}
	   }
	}
		
		
		// Layers advance and draw in a fixed order: camera tiles, ground, large, stretched and
		// small clouds, then particles.
		camera.advance(timeIntervalMillis, progressive);
		if( !freeze )
		{
			// Inside this branch freeze is false, so the tiles are never drawn with it set.
			camera.drawTiles(r, state, freeze);
		}
		
		ground.update(timeIntervalMillis, progressive);
		// The hat reads outputLevel before it is refreshed below from largeCloud. It therefore
		// sees the previous frame's value, or -0.5 from reset() on the first frame.
		ground.draw(r, state, getOutputLevel(), freeze);
		
		largeCloud.update(timeIntervalMillis, as, r.getTextures(), progressive);
		// Only the large cloud receives freeze as its first draw flag; the other clouds pass false
		// there.
		largeCloud.draw(r, state, freeze, freeze);
		stretchedCloud.update(timeIntervalMillis, as, r.getTextures(), progressive);
		stretchedCloud.draw(r, state, false, freeze);
		smallCloud.update(timeIntervalMillis, as, r.getTextures(), progressive);
		smallCloud.draw(r, state, false, freeze);
	
		// Read after the large cloud's update, so it reflects this frame's position and reaches
		// the ground on the next frame.
		outputLevel = this.largeCloud.getReflectionY(as);
		
		adjustedOutput = outputLevel;
		
		adjustedOutput -= 0.5f;
		// Example: an output of 0.2 gives -0.3, which is capped to -1.0, while -0.8 gives -1.3 and
		// is kept.
		if( adjustedOutput > -1.0f ) adjustedOutput = -1.0f;
		
        int outputInt = (int)(outputLevel * 100.0f);
        int adjustedOutputInt = (int)(adjustedOutput * 100.0f);
        int outputString = outputInt < 0 ? -outputInt : outputInt;
    	int outputAdjustedString = adjustedOutputInt < 0 ? -adjustedOutputInt : adjustedOutputInt;
	    
	    r.initializeDefaults(true, true);
	    
	    
	    // Particles receive the requested wind type directly, not the one stored by setMode.
	    bgParticles.update(timeIntervalMillis, state, as, windType, progressive);
	    bgParticles.draw(r, state, as, false);
	    
	 }

	 /**
	  * Acts on the row held in gustCounter by its action code, using the row's elapsed time in
	  * seconds as the transition time. Codes 0 and 20 to 22, and codes above 22, do nothing. Needs
	  * initialize to have run, since it uses gustCounter and the layers.
	  */
	 public void applyStep(boolean resetTimer, Random random)
		{
		      float time = gustCounter.getElapsedSeconds();
		
		      if (gustCounter.getCount() == 0) {
		    	  
		    	  //Pass
  			
		      } else if(gustCounter.getCount() == 1) {// Set channel A value

		    	  setChannelAValue(gustCounter.getLevel(), time);

		      } else if(gustCounter.getCount() == 2) {// Set channel E preset

		    	  setChannelEPreset(gustCounter.getLevel());

		      } else if(gustCounter.getCount() == 3) {// Set channel B preset

		    	  setChannelBPreset(gustCounter.getLevel());

		      } else if(gustCounter.getCount() == 4) {// Set channel C preset

		    	  setChannelCPreset(gustCounter.getLevel());

		      } else if(gustCounter.getCount() == 5) {// Set channel D preset

		    	  setChannelDPreset(gustCounter.getLevel());

		      } else if (gustCounter.getCount() == 6) {// Set gust parameters

		    	  
					// Columns 2, 3 and 4 become source, strength and frequency; row {6000, 6, 3,
					// -50, -45, 4000} gives source 3 with 0.5 below zero for strength and -0.45
					// for frequency once setGustParams scales them.
					setGustParams(gustCounter.getLevel(), gustCounter.getTotal(),
							gustCounter.getMax());
					
					
				} else if(gustCounter.getCount() == 7) {// Set channel E preset - randomly

		    	  // The random presets cover the full range each setter accepts, so none are
		    	  // ignored.
		    	  setChannelEPreset(random.nextInt(6));

		      } else if(gustCounter.getCount() == 8) {// Set channel B preset - randomly

		    	  setChannelBPreset(random.nextInt(4));

		      } else if(gustCounter.getCount() == 9) {// Set channel C preset - randomly

		    	  setChannelCPreset(random.nextInt(4));

		      } else if(gustCounter.getCount() == 10) {// Set channel D preset - randomly

		    	  setChannelDPreset(random.nextInt(4));

		      } else if (gustCounter.getCount() == 11) {//Set gust parameters - randomly


					// Only the source is random; strength and frequency still come from the row.
					setGustParams(random.nextInt(7), gustCounter.getTotal(),
							gustCounter.getMax());


		      } else if(gustCounter.getCount() == 12) {// Set Channel A - sweep

		    	  applyLevels(gustCounter.getFraction(), time);

		      } else if(gustCounter.getCount() == 13) {// Set Channel A - gain

		    	  applyLevelsAlt(gustCounter.getFraction(), time);

			} else if (gustCounter.getCount() == 14) {//Set gust maxProfileValue - scaled

				// A fraction of 0.6 gives a max of 60 and a level of 45 for applyLevelsScaled.
				float scaledVal = gustCounter.getFraction();
				maxProfileValue = 100.0f * scaledVal;
		    	  applyLevelsScaled(scaledVal * 75.0f, time);

		      } else if (gustCounter.getCount() == 15) {//Channel A - sweep, random

		    	  float rand = (float)Math.random();
		    	  
		    	  if( rand > 1.0f )
		    	  {
		    		  rand -= (float)Math.floor(rand);
		    	  }
		    	  else if( rand < 0.0f )
		    	  {
		    		  rand += (float)Math.floor(rand);
		    	  }
		    	  
				// Maps a draw in [0, 1) to [-1, 1); a draw of 0.25 gives -0.5.
				float gustAmount = 2.0f * rand - 1.0f;

				applyLevels(gustAmount, time);

				} else if(gustCounter.getCount() == 16) {// Set Channel A - gain, random

				float rand = (float)Math.random();
	    	  
		    	  if( rand > 1.0f )
		    	  {
		    		  rand -= (float)Math.floor(rand);
		    	  }
		    	  else if( rand < 0.0f )
		    	  {
		    		  rand += (float)Math.floor(rand);
		    	  }
		    	  
				float gustAmount = 2.0f * rand - 1.0f;

				applyLevelsAlt(gustAmount, time);

				} else if (gustCounter.getCount() == 17) {//Scaled levels, random

		    	  float rand = (float)Math.random();
		    	  
		    	  if( rand > 1.0f )
		    	  {
		    		  rand -= (float)Math.floor(rand);
		    	  }
		    	  else if( rand < 0.0f )
		    	  {
		    		  rand += (float)Math.floor(rand);
		    	  }
		    	  
		    	  // A draw in [0, 1) gives a level in [0, 75).
		    	  float scaledVal = rand * 75.0f + 0.0f;
		    	  applyLevelsScaled(scaledVal, time);

		      } else if (gustCounter.getCount() == 18) {//Restart the profile

		          // Restarts the same profile from row 0 with stepTimeCount 0, keeps timeCount,
		          // and pauses again.
		          setMode(windType, paramType, gusting, false);

		      } else if (gustCounter.getCount() == 19) {

		          // Action 19 clears paused. For type 2 with gusting, advance then follows
		          // creature instead of the table from the next frame, so later rows,
		          // including the end row, are not read until setMode pauses again.
		          paused = false;

			} else if (gustCounter.getCount() == 20) {//Pass

			} else if (gustCounter.getCount() == 21) {//Pass

			} else if (gustCounter.getCount() == 22) {//Pass

			}

		     // advance always passes true, so the counter is cleared once its action has run.
		     if (resetTimer)
		     {
		    	 gustCounter.reset();
		     }
			
		}

	public boolean isReady() {
		// creature and debugRenderer are not part of this check.
		return ready && camera != null && largeCloud != null && stretchedCloud != null
				&& smallCloud != null && ground != null && gustCounter != null && bgParticles != null;
	}

	/**
	 * Builds each layer at its level-0 shapeCurve value: 0 for the camera, -1.4, -1.55 and -1.725
	 * for the clouds, and 51.75 for the ground; each cloud then gets preset 0. ready is set last,
	 * after gustCounter exists, so isReady stays false until every field it checks is in place.
	 */
	public void initialize() {
		
		float animationValue0 = shapeCurve( 0.0f, 60.0f, true, false, false, false, false);
		float animationValue1 = shapeCurve( 0.0f, 60.0f, false, true, false, false, false);
		float animationValue2 = shapeCurve( 0.0f, 60.0f, false, false, true, false, false);
		float animationValue3 = shapeCurve( 0.0f, 60.0f, false, false, false, true, false);
		float animationValue4 = shapeCurve( 0.0f, 60.0f, false, false, false, false, true);
		
		camera = new CameraAnimator(0.0f, 0.0f, animationValue0, 0.0f, 0.0f);
		
	    largeCloud = new Cloud(0.0f, animationValue1, 0.0f, true, false, false, 0);
	    stretchedCloud = new Cloud(0.0f, animationValue2, 0.0f, false, true, false, 0);
	    smallCloud = new Cloud(0.0f, animationValue3, 0.0f, false, false, true, 0);
	    ground = new Ground(0.0f, animationValue4, 0, 0);
	    
	    bgParticles = new Precipitation();
	    bgParticles.setMaxActive(50);
	    
	    creature = new CreatureStats();

	    maxProfileValue = 100.0f;
	    
	    this.largeCloud.setSizeType(0);
	    this.stretchedCloud.setStretched(0);
	    this.smallCloud.setSmall(0);
	    {
	    	gustCounter = new Counter(this);
	    }
	    
	    ready = true;
		
	}
	
	public float getChannelAValue() {

		// Before initialize or after reset, camera is null and the static start value is returned
		// instead.
		return camera != null ? camera.getCurrentX() : CameraAnimator.START_VALUES[0];
	}
	
	public float getChannelBValue() {
		return camera != null ? camera.getCurrentY() : CameraAnimator.START_VALUES[1];
	}

	public float getChannelCValue() {

		return camera != null ? camera.getCurrentZ() : CameraAnimator.START_VALUES[2];

	}



	public float getOutputLevel() {
		return outputLevel;
	}

	public float getAdjustedOutput() {
		return adjustedOutput;
	}

	public float getMaxLevel() {
		// Reports 100 while paused, that is, from each setMode call, and on every frame outside
		// display mode 2, until action 19 runs.
		return paused ? 100.0f : maxProfileValue;
	}
	
	
}
