/*
 * Every setter ignores an index outside 0-8, and every getter returns a neutral default there: 0
 * for offsets and rotation, 1 for scale and colour channels. These are the same values reset
 * writes into each slot, so an unset slot and an out-of-range read look alike.
 */
package com.velraria.animation;

/**
 * Stores offset, scale, rotation and tint values for nine indices.
 */
class KeyframeTrack {

    int currentIndex;
    float[] offsetXValues;
    float[] offsetYValues;
    float[] scaleValues;
    float[] rotationValues;
    float[] redValues;
    float[] greenValues;
    float[] blueValues;
    float[] alphaValues;
    final GameHud owner;

    public KeyframeTrack(GameHud owner) {

        this.owner = owner;

        offsetXValues = new float[9];
        offsetYValues = new float[9];
        scaleValues = new float[9];
        rotationValues = new float[9];
        redValues = new float[9];
        greenValues = new float[9];
        blueValues = new float[9];
        alphaValues = new float[9];

        // reset fills the arrays allocated above, so it has to run after them.
        reset();

    }

    /**
     * Returns all nine slots to the neutral keyframe and selects slot 0 again.
     */
    public void reset() {

        currentIndex = 0;
        for(int i = 0; i <  9; i++) {
            offsetXValues[i] = 0;
            offsetYValues[i] = 0;
            scaleValues[i] = 1;
            rotationValues[i] = 0;
            redValues[i] = 1;
            greenValues[i] = 1;
            blueValues[i] = 1;
            alphaValues[i] = 1;
        }
    }

    /**
     * An out-of-range i is ignored, so currentIndex always stays within 0-8.
     */
    public void setCurrentIndex(int i) {
        if(i < 0 || i >= 9) {
            return;
        }
        currentIndex = i;
    }

    public void setScale(int i, float v) {
        if(i < 0 || i >= 9) {
            return;
        }
        scaleValues[i] = v;
    }

    public void setOffset(int i, float x, float y) {
        if(i < 0 || i >= 9) {
            return;
        }
        offsetXValues[i] = x;
        offsetYValues[i] = y;
    }

    public void setTint(int i, float a, float r, float g, float b) {
        if(i < 0 || i >= 9) {
            return;
        }
        redValues[i] = a;
        greenValues[i] = r;
        blueValues[i] = g;
        alphaValues[i] = b;
    }

    /**
     * Writes every field of slot i through the individual setters, so an out-of-range i changes
     * nothing.
     */
    public void setKeyframe(int i, float x, float y, float s, float r, float a, float re, float gr, float bl) {
        setOffset(i, x, y);
        setScale(i, s);
        setRotation(i, r);
        setTint(i, a, re, gr, bl);
    }

    public float getOffsetX(int i) {
        if(i < 0 || i >= 9) {
            return 0;
        }

        return offsetXValues[i];
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setRotation(int i, float v) {
        if(i < 0 || i >= 9) {
            return;
        }
        rotationValues[i] = v;
    }

    public float getOffsetY(int i) {
        if(i < 0 || i >= 9) {
            return 0;
        }

        return offsetYValues[i];
    }

    /**
     * An out-of-range index yields 1, the identity scale, rather than 0.
     */
    public float getScale(int i) {
        if(i < 0 || i >= 9) {
            return 1.0f;
        }

        return scaleValues[i];
    }

    public float getRotation(int i) {
        if(i < 0 || i >= 9) {
            return 0;
        }

        return rotationValues[i];
    }

    public float getRed(int i) {
        if(i < 0 || i >= 9) {
            return 1.0f;
        }

        return redValues[i];
    }

    public float getGreen(int i) {
        if(i < 0 || i >= 9) {
            return 1.0f;
        }

        return greenValues[i];
    }


    public float getBlue(int i) {
        if(i < 0 || i >= 9) {
            return 1.0f;
        }

        return blueValues[i];
    }

    public float getAlpha(int i) {
        if(i < 0 || i >= 9) {
            return 1.0f;
        }

        return alphaValues[i];
    }

}
