/*
 * Interpolates one scalar between a start and an end value over a progress fraction clamped to
 * 0..1, using an easing kind chosen by ordinal. setup stores the range and curve and evaluates at
 * the given point. evaluate then computes a value and, by its two flags, stores it as the
 * committed value, as the look-ahead lastValue, as both, or as neither. shift moves the whole
 * range without changing the curve.
 */
package com.velraria.entity;

public class Track {

    /**
     * progress and value form the committed pair; lastProgress and lastValue form the look-ahead
     * pair.
     */
    float progress;
    float lastProgress;
    float startValue,endValue,midpoint,midScale;
    /**
     * Index 0 goes to the single curve or the first segment's easing, index 1 to the second
     * segment's.
     */
    float[] easeParams;
    float value,lastValue;
    int easing;

    public Track() {
        // The array must exist before reset writes into it.
        easeParams=new float[2];
        reset();
    }

    // Configure easing parameters and determine return value at a certain normalized
    // position along a timeline
    public float setup(float start,float end,float t,int easingType,float middleOffset,float middleSize,float a,float d) {
        // Out-of-range input is clamped, not rejected: t, middleOffset and middleSize to 0..1, and
        // easingType to NONE..MAX-1, so passing MAX selects EX_8.
        if (t<0) t=0.0F;
        if (t>1.0F) t=1.0F;
        if (middleOffset<0) middleOffset=0.0F;
        if (middleOffset>1.0F) middleOffset=1.0F;
        if (middleSize<0.0F) middleSize=0.0F;
        if (middleSize>1.0F) middleSize=1.0F;
        if (easingType>=Easing.MAX.ordinal()) easingType=Easing.MAX.ordinal()-1;
        if (easingType<Easing.NONE.ordinal()) easingType=Easing.NONE.ordinal();

        progress=t;
        lastProgress=t;
        startValue=start;
        endValue=end;
        easing=easingType;
        midpoint=middleOffset;	// position
        midScale=middleSize;

        easeParams[0]=a;
        easeParams[1]=d;

        // Evaluates with both flags set, so value and lastValue both start at t.
        return evaluate(t,true,true);
    }

    public float evaluate(float t,boolean update,boolean autoUpdateLast) {
        float rVal=0.0F;
        if (t<0.0F) t=0.0F;                         // Clamp value
        if (t>1.0F) t=1.0F;
        if (update) rVal=value; else if (autoUpdateLast) rVal=lastValue;

        // interpolate value
        if (easing==Easing.NONE.ordinal()) {
            // NONE holds startValue for every t.
            rVal=startValue;
        } else if (easing==Easing.LINEAR.ordinal()) {
            rVal=startValue+(endValue-startValue)*t;
        } else if (easing==Easing.ACCEL.ordinal()) {
            rVal=startValue+(endValue-startValue)*t;
            rVal=com.velraria.easing.Easing.cosineEase(rVal,startValue,endValue,easeParams[0]);
        } else if (easing==Easing.DECEL.ordinal()) {
            rVal=startValue+(endValue-startValue)*t;
            rVal=com.velraria.easing.Easing.sineEase(rVal,startValue,endValue,easeParams[0]);
        } else if (easing==Easing.ACCEL_DECEL.ordinal() || easing==Easing.DECEL_ACCEL.ordinal() || easing==Easing.ACCEL_LINEAR.ordinal() || easing==Easing.DECEL_LINEAR.ordinal() || easing==Easing.LINEAR_ACCEL.ordinal() || easing==Easing.LINEAR_DECEL.ordinal()) {
            // Two segments split at midpoint: start to middle value, then middle value to end
            if (t<=midpoint) {
                // middleValue lies midScale of the way from start to end and is reached at time
                // midpoint. With start 0, end 10 and both at 0.5, t 0.25 gives middleValue 5,
                // portion 0.5 and a linear 2.5 before easing; t 0.75 gives portion 0.5 and 7.5.
                float middleValue=startValue+(endValue-startValue)*midScale;
                // A midpoint of 0 makes this segment the single point startValue.
                float portion=midpoint>0.0F ? t/midpoint : 0.0F;
                rVal=startValue+portion*(middleValue-startValue);
                // LINEAR_ACCEL and LINEAR_DECEL match no branch here, so their first segment stays
                // linear.
                if (easing==Easing.ACCEL_DECEL.ordinal()) {
                    rVal=com.velraria.easing.Easing.cosineEase(rVal,startValue,middleValue,easeParams[0]);
                } else if (easing==Easing.DECEL_ACCEL.ordinal()) {
                    rVal=com.velraria.easing.Easing.sineEase(rVal,startValue,middleValue,easeParams[0]);
                } else if (easing==Easing.ACCEL_LINEAR.ordinal()) {
                    rVal=com.velraria.easing.Easing.cosineEase(rVal,startValue,middleValue,easeParams[0]);
                } else if (easing==Easing.DECEL_LINEAR.ordinal()) {
                    rVal=com.velraria.easing.Easing.sineEase(rVal,startValue,middleValue,easeParams[0]);
                }
            } else {
                float middleValue=startValue+(endValue-startValue)*midScale;
                float portion=t-midpoint;
                // The guard keeps the division away from zero; t above a midpoint of 1 cannot
                // occur after the clamp.
                if (midpoint<1.0F) portion=portion/(1.0F-midpoint);
                rVal=middleValue+portion*(endValue-middleValue);
                // ACCEL_LINEAR and DECEL_LINEAR match no branch here, so their second segment
                // stays linear; this segment uses the second ease parameter.
                if (easing==Easing.ACCEL_DECEL.ordinal()) {
                    rVal=com.velraria.easing.Easing.sineEase(rVal,middleValue,endValue,easeParams[1]);
                } else if (easing==Easing.DECEL_ACCEL.ordinal()) {
                    rVal=com.velraria.easing.Easing.cosineEase(rVal,middleValue,endValue,easeParams[1]);
                } else if (easing==Easing.LINEAR_ACCEL.ordinal()) {
                    rVal=com.velraria.easing.Easing.cosineEase(rVal,middleValue,endValue,easeParams[1]);
                } else if (easing==Easing.LINEAR_DECEL.ordinal()) {
                    rVal=com.velraria.easing.Easing.sineEase(rVal,middleValue,endValue,easeParams[1]);
                }
            }
        } else if (easing==Easing.EX_1.ordinal()) {
            // Each EX kind returns startValue, like NONE.
            rVal=startValue;
        } else if (easing==Easing.EX_2.ordinal()) {
            rVal=startValue;
        } else if (easing==Easing.EX_3.ordinal()) {
            rVal=startValue;
        } else if (easing==Easing.EX_4.ordinal()) {
            rVal=startValue;
        } else if (easing==Easing.EX_5.ordinal()) {
            rVal=startValue;
        } else if (easing==Easing.EX_6.ordinal()) {
            rVal=startValue;
        } else if (easing==Easing.EX_7.ordinal()) {
            rVal=startValue;
        } else if (easing==Easing.EX_8.ordinal()) {
            rVal=startValue;
        }

        // The flags choose where the result is stored: advance passes (true,false), retreat
        // (false,true) and setup (true,true).
        if (update) {
            progress=t;
            value=rVal;
        }
        if (autoUpdateLast) {
            lastProgress=t;
            lastValue=rVal;
        }
        return rVal;
    }

    public void reset() {
        // Defaults are NONE easing at 0, a midpoint and midScale of 0.5, and both ease parameters
        // at 1.
        progress=0.0F; lastProgress=0.0F; startValue=0.0F; endValue=0.0F; easing=Easing.NONE.ordinal(); midpoint=0.5F; midScale=0.5F;
        easeParams[0]=1.0F; easeParams[1]=1.0F;
        value=0.0F; lastValue=0.0F;
    }

    public void shift(float amount) {
        // Moving both ends shifts the curve; value and lastValue follow only at the next evaluate.
        startValue+=amount;
        endValue+=amount;
    }

    public float getValue() {
        return value;
    }

    public float getLastValue() {
        return lastValue;
    }

}
