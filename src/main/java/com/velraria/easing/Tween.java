/*
 * Animates a single float between two values over a duration, keeping a start value, a
 * non-negative distance and a direction flag. animateForward and animateBackward set these up, and
 * each advance call scales the distance by the eased fraction of elapsed time into an offset that
 * getCurrentValue adds or subtracts by direction. When the end is reached, the offset is folded
 * into start and the flags are cleared. animate differs by cancelling a running tween first, so
 * while enabled a new animation can always replace an old one.
 */
package com.velraria.easing;

/**
* Lightweight object for animating linear transitions between values
* Works best if update timing is normalized
*/
public class Tween
{
    /**
     * The animate methods set at most one direction flag; forward means the value rises from
     * start.
     */
    boolean enabled, forward, backward;
    float start, offset, distance;
    int duration;
    int elapsed;
    boolean idle, cosine, sine, sineInOut;

    public Tween(boolean enabled, float start)
    {
        initialize(enabled, start);
    }

    /**
     * Stops any animation without folding in its progress, so the value jumps straight to the
     * given start.
     */
    public void reset(float start)
    {
        backward = false;
        forward = false;
        this.start = start;
    }

    public void setEasingType(int easingType)
    {
        if (easingType == Easing.TYPE_IDLE) { setIdle(); }
        else if (easingType == Easing.TYPE_COSINE) { setCosine(); }
        else if (easingType == Easing.TYPE_SINE) { setSine(); }
        else if (easingType == Easing.TYPE_SINE_IN_OUT) { setSineInOut(); }
    }

    /**
     * Rests at start with no distance, a 50 ms default duration and linear easing; the constructor
     * uses it.
     */
    public void initialize(boolean enabled, float start)
    {
        this.enabled = enabled;
        backward = forward = false;
        this.start = start;
        offset = distance = 0.0f;
        duration = 50;
        elapsed = 0;

        idle = true;
        cosine = false;
        sine = false;
        sineInOut = false;
    }

    public boolean isCosine() { return cosine; }

    /**
     * duration here is in seconds, like the other methods' parameter. Clearing the flags discards
     * a running animation's progress, so the new one starts from the given start rather than from
     * the value shown.
     */
    public boolean animate(float start, float end, float duration)
    {
        if (isRunning()) { forward = backward = false; }
        return animateForward(start, end, duration);
    }

    public boolean isSine() { return sine; }

    /**
     * Returns leftover milliseconds when the animation ends on this call, e.g. duration 100,
     * elapsed 90 and deltaTime 25 return 15; otherwise zero.
     */
    public int advance(int deltaTime)
    {
        int extra = 0;
        if (isRunning())
        {
            elapsed += deltaTime;
            // Clamping elapsed keeps the eased fraction at most 1, so the value does not pass the
            // target.
            if (elapsed >= duration) { extra = elapsed - duration; elapsed = duration; }
            float offsetBlend = (float)elapsed / duration;

            // Blend 1 over the range 0..1 gives the pure curve; with no curve flag set the
            // fraction stays linear.
            if (isCosine()) { offsetBlend = Easing.cosineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
            else if (isSine()) { offsetBlend = Easing.sineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
            else if (isSineInOut()) { offsetBlend = Easing.sineInOutEase(offsetBlend, 0.0f, 1.0f, 1.0f); }

            this.offset = offsetBlend * distance;

            // The elapsed test also catches zero duration, where 0/0 gives NaN and the offset test
            // is false.
            if (offset >= distance || elapsed >= duration)
            {
                offset = distance;
                // Folding must happen before the flags are cleared, because getCurrentValue reads
                // them.
                start = getCurrentValue();
                offset = distance = 0.0f;
                backward = forward = false;
            }
        }
        return extra;
    }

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
            // Descending targets go to animateBackward, which sends back only strictly ascending
            // ones, so the two cannot loop; equal values run forward with zero distance.
            if (targetValue < currentValue) { success = animateBackward(currentValue, targetValue, seconds); }
            else
            {
                this.start = currentValue;
                distance = targetValue - currentValue;
                offset = 0.0f;

                forward = true;
                // Seconds become whole milliseconds, e.g. 0.5 gives 500.
                duration = (int)(seconds * 1000);
                elapsed = 0;
            }
        }

        return success;
    }

    public boolean isSineInOut() { return sineInOut; }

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
                this.start = currentValue;
                // Distance stays positive; the backward flag makes getCurrentValue subtract it.
                distance = currentValue - targetValue;
                offset = 0.0f;

                duration = (int)(seconds * 1000);
                elapsed = 0;
                backward = true;
            }
        }

        return success;
    }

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
    public boolean isRunning() { return isEnabled() && (forward || backward); }
    public void enable() { enabled = true; }

    public float getCurrentValue()
    {
        float current = start;
        if (forward) { current += offset; }
        if (backward) { current -= offset; }
        return current;
    }
}
