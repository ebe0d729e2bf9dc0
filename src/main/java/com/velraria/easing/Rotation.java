/*
 * Animates an angle in degrees, either by a timed, eased turn of a set size or by a continuous
 * spin at a set speed. A timed turn keeps a fixed base angle plus a growing offset whose sign
 * comes from the direction flag: forward lowers the angle, backward raises it, and getAngle
 * combines them. advance grows the offset through the chosen easing curve until it reaches the
 * distance, then folds it into the base. Spinning changes the base directly on each advance and
 * wraps it back toward the -180..180 range.
 */
package com.velraria.easing;

/**
* Lightweight tween/easing based rotation
* Works best if update timing is normalized
*/
public class Rotation
{
    /**
     * forward and backward mark a timed turn in progress and pick its direction; the rotate
     * methods set at most one of them.
     */
    boolean enabled, forward, backward;
    /**
     * angle is the base, distance the turn size and offset how much of it is done so far; distance
     * is kept non-negative.
     */
    float angle, offset, distance;
    int duration;
    int elapsed;
    boolean idle, cosine, sine, sineInOut;

    float speed;
    boolean spinning;

    public Rotation(boolean enabled, float startAngle)
    {
        this.enabled = enabled;
        backward = forward = false;
        this.angle = startAngle;
        offset = distance = 0.0f;
        duration = 50;
        elapsed = 0;

        idle = true;
        cosine = false;
        sine = false;
        sineInOut = false;

        spinning = false;
        speed = 0.0f;
    }

    /**
     * Clears any turn or spin and places the angle at startAngle; enabled state, easing type and
     * duration are kept.
     */
    public void reset(float startAngle)
    {
        setAngle(getAngle());
        stopSpin();
        offset = distance = 0.0f;
        backward = forward = false;
        this.angle = startAngle;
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
     * Rotate by the given angle towards lower angles; fails if disabled or already running
     * @param deltaAngle
     * @param seconds
     */
    public boolean rotateForward(float deltaAngle, float seconds)
    {
        boolean success = true;

        if (!isEnabled() || isRunning()) { success = false; }
        else
        {
            stopSpin();

            // Only the size is kept and the forward flag supplies the direction, so -30 and 30
            // both turn 30 degrees toward lower angles.
            distance = deltaAngle < 0 ? -deltaAngle : deltaAngle;
            offset = 0.0f;

            forward = true;
            duration = (int)(seconds * 1000);
            elapsed = 0;
        }

        return success;
    }

    /**
     * Picks the direction whose path is at most 180 degrees unless a block flag forces the long
     * way; returns false if disabled, busy or already at the angle.
     */
    public boolean rotateTo(float angle, float seconds, boolean blockAnticlockwiseBlend, boolean blockClockwiseBlend)
    {
        boolean success = false;

        if (isEnabled() && !isRunning())
        {
            stopSpin();

            float delta = angle - getAngle();
            if (delta != 0)
            {
				// Example: from 10 to 350 the delta is 340, so it turns forward by 20 and ends at
				// -10, the same heading; with blockClockwiseBlend it turns backward by 340. From
				// 170 to -170 the delta is -340, so it turns backward by 20 to 190.
				if (delta > 0) { success = delta > 180 ? (blockClockwiseBlend ? rotateBackward(delta, seconds) : rotateForward(360 - delta, seconds)) : rotateBackward(delta, seconds); }
				else { success = delta < -180 ? (blockAnticlockwiseBlend ? rotateForward(-delta, seconds) : rotateBackward(-(-360 - delta), seconds)) : rotateForward(-delta, seconds); }
			}
        }

        return success;
    }

    public void setAngle(float angle) { this.angle = angle; }

    /**
     * Rotate by the given angle towards higher angles; fails if disabled or already running
     * @param deltaAngle
     * @param seconds
     */
    public boolean rotateBackward(float deltaAngle, float seconds)
    {
        boolean success = true;

        if (!isEnabled() || isRunning()) { success = false; }
        else
        {
            stopSpin();

            distance = deltaAngle < 0 ? -deltaAngle: deltaAngle;
            offset = 0.0f;

            backward = true;
            duration = (int)(seconds * 1000.0f);
            elapsed = 0;
        }

        return success;
    }

    /**
     * Start spinning at specified speed
     * Spin speed currently doesn't lerp.
     * @param speed in degrees per second
     */
    public void startSpin(float speed)
    {
        // Any turn in progress is folded into the base first, so the spin starts from the angle
        // currently shown.
        stop();

        // Unlike the turn methods, spinning enables a disabled rotation instead of failing.
        if (!isEnabled()) { enable(); }
        spinning = true;
        this.speed = speed;
    }

    /**
     * Returns leftover milliseconds when a timed turn ends; a spin never ends here and returns
     * zero.
     */
    public int advance(int deltaTime)
    {
        int extra = 0;
        if (isRunning())
        {
            if (spinning)
            {
                // Speed is in degrees per second and deltaTime in milliseconds: speed 90 with
                // deltaTime 100 adds 9 degrees.
                angle += (deltaTime * 0.001f) * speed;
                // Each check adds or subtracts 360 at most once per call, so the result lands in
                // -180..180 only if the angle was within 360 of that range.
                if (angle < -180) { angle += 360; }
                if (angle > 180) { angle -= 360; }
            }
            else
            {
                elapsed += deltaTime;
                // Clamping elapsed keeps the eased fraction at most 1, so the turn does not
                // overshoot; the surplus is returned instead.
                if (elapsed >= duration) { extra = elapsed - duration; elapsed = duration; }
                float offsetBlend = (float)elapsed / duration;

				if (isCosine()) { offsetBlend = Easing.cosineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
				else if (isSine()) { offsetBlend = Easing.sineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
                else if (isSineInOut()) { offsetBlend = Easing.sineInOutEase(offsetBlend, 0.0f, 1.0f, 1.0f); }

                offset = offsetBlend * distance;

                // The elapsed test also ends turns of zero duration, where 0/0 gives NaN and the
                // offset comparison is false.
                if (offset >= distance || elapsed >= duration)
                {
                    offset = distance;
                    // The offset must be folded into the base before the flags are cleared, since
                    // getAngle reads the flags.
                    angle = getAngle();
                    offset = distance = 0.0f;
                    backward = forward = false;
                }
            }
        }
        return extra;
    }

    public boolean isSine() { return sine; }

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
    /**
     * A spin counts as running, so the rotate methods fail while spinning until stop or stopSpin
     * is called.
     */
    public boolean isRunning() { return isEnabled() && (backward || forward || spinning); }
    public boolean isSpinning() { return isEnabled() && spinning; }
    public float getSpinSpeed() { return isSpinning() ? speed : 0.0f; }
    public void enable() { enabled = true; }


    // stops any rotation or spin, keeping the current angle
    public void stop()
    {
        // Folds the current offset into the base before the flags below are cleared; in the other
        // order the shown angle would jump back to the base.
        setAngle(getAngle());
        stopSpin();

        distance = offset = 0.0f;
        backward = forward = false;
    }

    /**
     * A linear forward turn of 30 from base 100 reads 85 at half its duration.
     */
    public float getAngle()
    {
        float current = angle;
        if (forward) { current -= offset; }
        if (backward) { current += offset; }
        return current;
    }

    public void stopSpin() { spinning = false; }
}
