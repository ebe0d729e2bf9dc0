/*
 * Tweens a 2D point from a base position toward a target over a duration in milliseconds.
 * animateTo records the base (x, y), the full delta and the duration. Each advance call adds
 * elapsed time, maps elapsed/duration through the chosen easing curve and scales the delta into an
 * offset, so the shown position is base plus offset. commit folds the partial offset into the base
 * and stops, while finish jumps the base to the target; nothing moves unless the caller keeps
 * calling advance.
 */
package com.velraria.easing;

/**
* Lightweight screen-based 2d motion tween
*
*/
public class Motion
{
    /**
     * Base position of the current move; the shown position is this plus the offset.
     */
    float x;
    float y;
    boolean enabled, running;
    float targetX, targetY;
    /**
     * Full displacement of the running move, measured from the base when the move started; the
     * offsets are the eased part of it covered so far.
     */
    float deltaX, deltaY;
    float offsetX, offsetY;
    int duration;
    int elapsed;
    /**
     * Exactly one easing flag is true at a time because every setter clears the others; idle
     * leaves progress linear.
     */
    boolean idle, cosine, sine, sineInOut;
    /**
     * Rebuilt on every advance call, with coordinates scaled by 100 and truncated, so 1.234 shows
     * as 123.
     */
    public String description = "unknown";

    public Motion(boolean enabled, float currentX, float currentY)
    {
        initialize(enabled, currentX, currentY);
    }

    /**
     * Rebases only the horizontal axis. While running, the delta is recomputed from the new base
     * and advance(0) refreshes the offset at the unchanged elapsed time, so the move keeps its
     * eased fraction toward the new target.
     */
    public void moveTo(float newX, float newTargetX)
    {
        if (isRunning())
        {
            x = newX;
            this.targetX = newTargetX;
            deltaX = newTargetX - newX;
            advance(0);
        }
        else
        {
            x = newX;
            this.targetX = newTargetX;
        }
    }

    public void setEasingType(int easingType)
    {
        // Unknown type codes are ignored and the previous easing stays in effect.
        if (easingType == Easing.TYPE_IDLE) { setIdle(); }
        else if (easingType == Easing.TYPE_COSINE) { setCosine(); }
        else if (easingType == Easing.TYPE_SINE) { setSine(); }
        else if (easingType == Easing.TYPE_SINE_IN_OUT) { setSineInOut(); }
    }

    public void initialize(boolean enabled, float currentX, float currentY)
    {
        x = currentX;
        y = currentY;

        targetX = currentX;
        targetY = currentY;
        deltaX = 0.0f;
        deltaY = 0.0f;

        this.enabled = enabled;
        running = false;

        offsetX = offsetY = 0.0f;
        duration = 50;
        elapsed = 0;

        idle = true;
        cosine = false;
        sine = false;
        sineInOut = false;
    }

    public boolean isCosine() { return cosine; }

    public boolean animateTo(float newX, float newY, float seconds)
    {
        boolean success = true;

        if (!isEnabled()) { success = false; }
        else
        {
            // A running move is committed first so the new delta is measured from where the point
            // is shown, not from the old base.
            if (isRunning()) { commit(); }

            targetX = newX;
            targetY = newY;

            deltaX = newX - x;
            deltaY = newY - y;
            offsetX = 0.0f;
            offsetY = 0.0f;

            // Seconds become whole milliseconds: 0.75 gives 750, and anything under 0.001 gives 0,
            // which finishes on the next advance.
            duration = (int)(seconds * 1000.0f);
            elapsed = 0;

            running = true;
        }

        return success;
    }

    public boolean isSine() { return sine; }

    /**
     * Returns the milliseconds of deltaTime left over after a move finishes, so callers can carry
     * them forward; otherwise zero.
     */
    public int advance(int deltaTime)
    {
        int extra = 0;
        if (!isRunning())
        {
            description = "Static (";
            description += Integer.toString((int)(getCurrentX() * 100.0f));
            description += ",";
            description += Integer.toString((int)(getCurrentY() * 100.0f)) + ") ";
        }
        else
        {
            elapsed += deltaTime;
            // Example: duration 500, elapsed 480, deltaTime 40 gives elapsed 520, extra 20, and
            // the point snaps to the target. Testing this first keeps the division below from
            // running with a zero duration.
            if (elapsed >= duration) { extra = elapsed - duration; finish(); }
            else
            {
                float offsetBlend = (float)elapsed / (float)duration;

                // Each curve gets the range 0..1 and blend 1, which yields the pure curve; at
                // fraction 0.5 cosine gives about 0.29, sine about 0.71 and sine in-out 0.5.
                if (isCosine()) { offsetBlend = Easing.cosineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
                else if (isSine()) { offsetBlend = Easing.sineEase(offsetBlend, 0.0f, 1.0f, 1.0f); }
                else if (isSineInOut()) { offsetBlend = Easing.sineInOutEase(offsetBlend, 0.0f, 1.0f, 1.0f); }

                offsetX = deltaX * offsetBlend;
                offsetY = deltaY * offsetBlend;
            }
            description = "Move from (";
            description += Integer.toString((int)(getX() * 100.0f));
            description += ",";
            description += Integer.toString((int)(getY() * 100.0f)) + ") to ";
            description += "(";
            description += Integer.toString((int)(getTargetX() * 100.0f));
            description += ",";
            description += Integer.toString((int)(getTargetY() * 100.0f)) + ") Inc ";
            description += "(";
            description += Integer.toString((int)(offsetX * 100.0f));
            description += ",";
            description += Integer.toString((int)(offsetY * 100.0f)) + ")";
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
    /**
     * A disabled tween never counts as running, so advance, commit and finish do nothing and
     * animateTo fails.
     */
    public boolean isRunning() { return isEnabled() && running; }

    public boolean finish()
    {
        if (isRunning())
        {
            x = targetX;
            y = targetY;

            offsetX = 0.0f;
            offsetY = 0.0f;
            running = false;
        }

        return false;
    }

    /**
     * Stops mid-move without a jump by folding the offset into the base; like finish it always
     * returns false.
     */
    public boolean commit()
    {
        if (isRunning())
        {
            x += offsetX;
            y += offsetY;

            offsetX = 0.0f;
            offsetY = 0.0f;
            running = false;
        }

        return false;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public float getCurrentX() { return x + offsetX; }
    public float getCurrentY() { return y + offsetY; }

    public float getTargetX() { return targetX; }
    public float getTargetY() { return targetY; }
}
