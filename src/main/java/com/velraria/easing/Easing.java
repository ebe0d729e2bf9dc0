package com.velraria.easing;

/**
 * Provides static methods for common easing operations
 */
public class Easing
{
	public static int TYPE_IDLE = 0;
	public static int TYPE_COSINE = 1;
	public static int TYPE_SINE = 2;
	public static int TYPE_SINE_IN_OUT = 3;
	
	/**
	 * Eases along 1 - cos: slow start, fast finish. At blend 1, halfway gives 1 - cos(pi/4) =
	 * 0.293 of the range. blend 0 stays linear, blend above 1 applies the curve again, and blend
	 * is capped at 2.
	 */
	public static float cosineEase(float position, float start, float end, float blend)
	{
		if (blend > 2.0f) { blend = 2.0f; }

		// Equal bounds would divide by zero, so the position comes back unchanged.
		if (end != start)
		{
			// given the current animation position (0.0 - 1.0), get cosine function based unit position
			float basicCosinePosition = 1.0f - (float)Math.cos(((position - start) / (end - start)) * (Math.PI / 2.0f));
			
			float blendedCosinePosition = basicCosinePosition;
			if (blend > 1.0f && blend <= 2.0f)
			{
				// Runs the eased value through 1 - cos once more, weighted by blend - 1. At blend
				// 2, the halfway value 0.293 becomes 0.104.
				blendedCosinePosition = basicCosinePosition + (((1.0f - (float)Math.cos(basicCosinePosition * (Math.PI / 2.0f))) - basicCosinePosition) * (blend - 1.0f));
			}
			
			// get actual position on cosine line (for angle or whatever)
			float cosinePosition = (blendedCosinePosition * (end - start)) + start;
			
			if (blend < 1.0f)
			{
				// get blended position between linear and cosine paths
				position = (cosinePosition - position) * blend + position;
			}
			else
			{
				position = cosinePosition;
			}
		}
		
		return position;
	}
	
	/**
	 * Any other type, TYPE_IDLE included, returns position unchanged, which gives linear motion.
	 */
	public static float ease(float position, float start, float end, float blend, int easingType)
	{
		if (easingType == TYPE_COSINE) { position = cosineEase(position, start, end, blend); }
		else if (easingType == TYPE_SINE) { position = sineEase(position, start, end, blend); }
		else if (easingType == TYPE_SINE_IN_OUT) { position = sineInOutEase(position, start, end, blend); }

		return position;
	}
	
	/**
	 * Ease-out counterpart: sin rises fast at the start, so halfway reaches 0.707 of the range at
	 * blend 1.
	 */
	public static float sineEase(float position, float start, float end, float blend)
	{
		if (blend > 2.0f) { blend = 2.0f; }
		
		if (end != start)
		{
			// given the current animation position (0.0 - 1.0), get sine function-based unit position
			float basicSinePosition = (float)Math.sin(((position - start) / (end - start)) * (Math.PI / 2.0f));

			float blendedSinePosition = basicSinePosition;
			if (blend > 1.0f && blend <= 2.0f)
			{
				blendedSinePosition = basicSinePosition + (((1.0f - (float)Math.cos(basicSinePosition * (Math.PI / 2.0f))) - basicSinePosition) * (blend - 1.0f));
			}

			// get actual position on sine line (for angle or whatever)
			float sinePosition = (blendedSinePosition * (end - start)) + start;

			if (blend < 1.0f)
			{
				// get blended position between linear and sine paths
				position = (sinePosition - position) * blend + position;
			}
			else
			{
				position = sinePosition;
			}
		}
	
		return position;
	}
	
	public static float sineInOutEase(float position, float start, float end, float blend)
	{
		if (blend > 2.0f) { blend = 2.0f; }

		if (end != start)
		{
			// given the current animation position (0.0 - 1.0), get sine function-based unit position
			float basicSinePosition = (float)Math.sin((((position - start) / (end - start) * 2.0f) - 1.0f) * (Math.PI / 2.0f));
			// The unit range was stretched to -1..1 before sin and is folded back to 0..1 here. A
			// quarter of the way gives (sin(-pi/4) + 1) / 2 = 0.146, and halfway gives 0.5.
			basicSinePosition = (basicSinePosition + 1.0f) * 0.5f;

			float blendedSinePosition = basicSinePosition;
			if (blend > 1.0f && blend <= 2.0f)
			{
				blendedSinePosition = basicSinePosition + (((1.0f - (float)Math.cos(basicSinePosition * (Math.PI / 2.0f))) - basicSinePosition) * (blend - 1.0f));
			}
		
			// get actual position on sine line (for angle or whatever)
			float sinePosition = (blendedSinePosition * (end - start)) + start;
			
			if (blend < 1.0f)
			{
				// get blended position between linear and sine paths
				position = (sinePosition - position) * blend + position;
			}
			else
			{
				position = sinePosition;
			}
		}
	
		return position;
	}
}
