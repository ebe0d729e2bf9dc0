/*
 * Moves a single float from its current value to a target over a duration, shaped by an optional
 * easing curve. A move stores its start as the base value, a non-negative distance and a direction
 * flag, and advance grows an offset toward the distance. getCurrentValue adds or subtracts the
 * offset by direction. When the move completes, the offset is folded into the base and the flags
 * are cleared, and only one move can run at a time.
 */
package com.velraria.easing;

/**
* Creates a value that eases linearly towards a target value in a given time period
*
*/
public class Slider
{
    /**
     * The animate methods set at most one direction flag; forward means the value increases toward
     * the target.
     */
    boolean enabled, forward, backward;
    float value, offset, distance;
    int duration;
    int elapsed;
    boolean idle, cosine, sine, sineInOut;

    public Slider(boolean enabled, float startValue)
    {
        this.enabled = enabled;
        backward = forward = false;
        this.value = startValue;
        offset = distance = 0.0f;
        duration = 50;
        elapsed = 0;

        idle = true;
        cosine = false;
        sine = false;
        sineInOut = false;
    }

    /**
     * Changes the base only; during a move the shown value shifts by the same amount while the
     * offset keeps growing.
     */
    public void setValue(float value) { this.value = value; }

    /**
     * Starts from the value currently shown and picks the direction from the target; returns false
     * when disabled, busy or already at the target.
     */
    public boolean moveTo(float targetValue, float seconds)
    {
        boolean success = false;

        if (isEnabled() && !isRunning() && targetValue != getCurrentValue())
        {
            if (targetValue < getCurrentValue()) { success = animateBackward(getCurrentValue(), targetValue, seconds); }
            else { success = animateForward(getCurrentValue(), targetValue, seconds); }
        }

        return success;
    }

    public void setEasingType(int easingType)
    {
        if (easingType == Easing.TYPE_IDLE) { setIdle(); }
        else if (easingType == Easing.TYPE_COSINE) { setCosine(); }
        else if (easingType == Easing.TYPE_SINE) { setSine(); }
        else if (easingType == Easing.TYPE_SINE_IN_OUT) { setSineInOut(); }
    }

    public boolean isCosine() { return cosine; }

    /**
     * Animate from the current value to the target value; fails if disabled or already running
     * @param currentValue
     * @param targetValue
     * @param seconds
     */
    public boolean animateForward(float currentValue, float targetValue, float seconds)
    {
        boolean success = true;

        if (!isEnabled() || isRunning()) { success = false; }
        else
        {
			// Descending targets are handed to animateBackward, whose own check sends only
			// strictly ascending ones back, so the two cannot loop; an equal target runs forward
			// with zero distance and ends on the next advance.
			if (targetValue < currentValue) { success = animateBackward(currentValue, targetValue, seconds); }
			else
			{
				value = currentValue;
				distance = targetValue - currentValue;
				offset = 0.0f;

				forward = true;
				// Seconds become whole milliseconds, e.g. 0.25 gives 250.
				duration = (int)(seconds * 1000);
				elapsed = 0;
			}
		}

        return success;
    }

    public boolean isSine() { return sine; }

    /**
     * Animate from the current value to the target value; fails if disabled or already running
     * @param currentValue
     * @param targetValue
     * @param seconds
     */
    public boolean animateBackward(float currentValue, float targetValue, float seconds)
    {
        boolean success = true;

        if (!isEnabled() || isRunning()) { success = false; }
        else
        {
            if (currentValue < targetValue) { success = animateForward(currentValue, targetValue, seconds); }
            else
            {
                value = currentValue;
                // Distance stays positive; the backward flag makes getCurrentValue subtract it.
                distance = currentValue - targetValue;
                offset = 0.0f;

                backward = true;
                duration = (int)(seconds * 1000);
                elapsed = 0;
            }

        }

        return success;
    }

    /**
     * Returns the milliseconds past the end of a move, e.g. duration 200, elapsed 190 and
     * deltaTime 30 return 20; otherwise zero.
     */
    public int advance(int deltaTime)
    {
        int extra = 0;
        if (isRunning())
        {
            elapsed += deltaTime;
				// Clamping elapsed caps the eased fraction at 1, so the value cannot pass the
				// target.
				if (elapsed >= duration) { extra = elapsed - duration; elapsed = duration; }
				float offsetBlend = (float)elapsed / duration;

				if (isCosine()) { offsetBlend = Easing.cosineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
				else if (isSine()) { offsetBlend = Easing.sineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
				else if (isSineInOut()) { offsetBlend = Easing.sineInOutEase(offsetBlend, 0.0f, 1.0f, 1.0f); }

				offset = offsetBlend * distance;

				// The elapsed test also ends a zero-duration move, where 0/0 gives NaN and the
				// offset test is false.
				if (offset >= distance || elapsed >= duration)
				{
					offset = distance;
					// Reading the current value before the flags are cleared leaves the base at
					// the target.
					value = getCurrentValue();
					offset = distance = 0.0f;
					backward = forward = false;
				}
			}
        return extra;
    }

    public boolean isSineInOut() { return sineInOut; }

    // update timing type enum functions
    public void setIdle()
    {
        idle = true;
        cosine = false;
        sine = false;
        sineInOut = false;
    }

    public void setCosine()
    {
        idle = false;
        cosine = true;
        sine = false;
        sineInOut = false;
    }

    public void setSine()
    {
        idle = false;
        cosine = false;
        sine = true;
        sineInOut = false;
    }

    public void setSineInOut()
    {
        idle = false;
        cosine = false;
        sine = false;
        sineInOut = true;
    }


    // convenience functions
    public boolean isEnabled() { return enabled; }
    public boolean isRunning() { return isEnabled() && (backward || forward); }
    public void enable() { enabled = true; }

    // commits the current value and stops the animation
    public void settle()
    {
        // The same folding as at the end of advance, usable mid-move to freeze the value where it
        // stands.
        value = getCurrentValue();
        offset = distance = 0.0f;
        backward = forward = false;
    }

    public float getCurrentValue()
    {
        if (forward) { return value + offset; }
        if (backward) { return value - offset; }
        return value;
    }
}
