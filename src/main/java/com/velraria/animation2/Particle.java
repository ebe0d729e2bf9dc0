/*
 * Moves one sprite particle through a coordinate space whose edges spawnAtEdge places at ±1.025.
 * spawn or spawnAtEdge sets position, velocity, sprite type and a model matrix that scales the
 * sprite and turns it along its velocity. update then advances the position, adds each step to the
 * translation matrix and rebuilds mvpMatrix, deactivating the particle once it leaves a ±1.2 box.
 * reset makes the particle inactive so the same object can be spawned again.
 */
package com.velraria.animation2;

import android.opengl.Matrix;

import com.velraria.animation3.AspectScale;
import com.velraria.math.Vector4;
import com.velraria.math.VectorMath;
import com.velraria.render.SpriteId;

import java.util.Random;

public class Particle {

    float x;
    float y;
    float angle;
    float size;
    float velocityX;
    float velocityY;
    float scaleX;
    float scaleY;
    boolean active;
    int type;

    /**
     * The model matrix holds scale and rotation and the translate matrix holds position; mvpMatrix
     * is their product, rebuilt in update.
     */
    public float[] modelMatrix = new float[16];
    public float[] translateMatrix = new float[16];
    public float[] mvpMatrix = new float[16];

    public Particle() {
        reset();
    }

    /**
     * Returns the angle in degrees between (dx,dy) and straight down, 0..180, negated when dx is
     * negative; for example (1,0) gives 90 and (-1,0) gives -90.
     */
    private float angleFromDown(float dx, float dy) {
        Vector4 down = new Vector4(0.0f, -1.0f, 0.0f);
        Vector4 delta = new Vector4(dx, dy, 0.0f);
        delta.normalize2D();
        float angle = (float) Math.toDegrees((float) Math.acos(VectorMath.dot2D(down, delta)));
        if (delta.getX() < 0) angle = -angle;
        return angle;
    }

    public static float randomFloat(float min, float max, Random random) {
        return min + (random.nextFloat() * (max - min));
    }

    public static int randomInt(int min, int max, Random random) {
        // Yields min..max-1 because the nextInt bound is exclusive; max must exceed min, since
        // nextInt rejects a bound that is not positive.
        int result = random.nextInt(max - min) + min;
        if (result < min) result = min;
        if (result > max) result = max;
        return result;
    }

    public void reset() {
        x = 0.0f;
        y = 0.0f;
        angle = 0.0f;
        size = 0.0f;
        velocityX = 0.0f;
        velocityY = 0.0f;
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
        active = false;
        type = 0;
    }

    public void spawn(float x, float y, float size, int type, float velocityX, float velocityY, Random random, AspectScale aspectScale) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        angle = angleFromDown(velocityX, velocityY);
        active = true;
        this.type = type;
        scaleX = 1.0f;
        scaleY = 1.0f;

        // Corrects for the surface shape: on a wide surface x is divided by the aspect, on a tall
        // one y is multiplied by it.
        if (aspectScale.getWide()) {
            scaleX = scaleX * (1.0f / aspectScale.getAspect());
        } else if (aspectScale.getTall()) {
            scaleY = scaleY * aspectScale.getAspect();
        }

        float scale = 1.0f;
        // These ranges compare SpriteId ordinals, so the rain and snow icons must stay contiguous
        // and in this order. Example: size 2 and ICON_RAIN_1 on a surface neither wide nor tall
        // give scaleX 2*0.12*2/3=0.16 and scaleY 0.24.
        if (this.type >= SpriteId.ICON_RAIN_0.ordinal() && this.type <= SpriteId.ICON_RAIN_3.ordinal()) {
            scale = 0.1f;
            scaleX *= 0.66666667f;
            if (this.type == SpriteId.ICON_RAIN_0.ordinal()) scale = 0.11f;
            if (this.type == SpriteId.ICON_RAIN_1.ordinal()) scale = 0.12f;
            if (this.type == SpriteId.ICON_RAIN_2.ordinal()) scale = 0.13f;
            if (this.type == SpriteId.ICON_RAIN_3.ordinal()) scale = 0.14f;
        } else if (this.type >= SpriteId.ICON_RAIN_4.ordinal() && this.type <= SpriteId.ICON_RAIN_5.ordinal()) {
            scale = 0.125f;
            scaleX *= 0.33333334f;
            if (this.type == SpriteId.ICON_RAIN_4.ordinal()) scale = 0.13f;
            if (this.type == SpriteId.ICON_RAIN_5.ordinal()) scale = 0.12f;
        } else if (this.type >= SpriteId.ICON_SNOW_0.ordinal() && this.type <= SpriteId.ICON_SNOW_3.ordinal()) {
            scale = 0.125f;
            scaleX *= 1.0f;
            if (this.type == SpriteId.ICON_SNOW_0.ordinal()) scale = 0.13f;
            if (this.type == SpriteId.ICON_SNOW_1.ordinal()) scale = 0.14f;
            if (this.type == SpriteId.ICON_SNOW_2.ordinal()) scale = 0.12f;
            if (this.type == SpriteId.ICON_SNOW_3.ordinal()) scale = 0.125f;
        }
        scaleX *= size * scale;
        scaleY *= size * scale;

        // scaleM then rotateM on the same matrix gives S*R, so each vertex is rotated first and
        // then scaled along screen axes, which keeps the aspect correction unrotated.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.scaleM(modelMatrix, 0, scaleX, scaleY, 1.0f);
        Matrix.rotateM(modelMatrix, 0, angle, 0.0f, 0.0f, 1.0f);

        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.translateM(translateMatrix, 0, this.x, this.y, 0.0f);
    }

    public void spawnAtEdge(int minType, int maxType, float minSize, float maxSize,
                            float minDx, float maxDx, float minDy, float maxDy,
                            float aspectRatio, Random random, AspectScale aspectScale) {

        // maxType is exclusive here, as in randomInt.
        int type = randomInt(minType, maxType, random);
        float dx = randomFloat(minDx, maxDx, random);
        float dy = randomFloat(minDy, maxDy, random);
        // Only the magnitude is kept: 0 is straight down and 90 is horizontal.
        int angle = (int) angleFromDown(dx, dy);
        if (angle < 0) angle = -angle;
        // onX: left edge, onRight: right edge, onY: top edge
        boolean onX = false;
        boolean onY = true;
        boolean onRight = false;
        if (dx > 0.0f) {
            // The chance of a side edge grows with the tilt: randomInt(0,90) gives 0..89, so a 45
            // degree direction picks the side half the time and 90 or more always does.
            if (randomInt(0, 90, random) < angle) {
                onX = true;
                onY = false;
            }
        }
        if (dx < 0.0f) {
            if (randomInt(0, 90, random) < angle) {
                onY = false;
                onRight = true;
            }
        }

        float x = 0.0f;
        float y = 0.0f;
        float wildx = randomFloat(-1.0f, 1.0f, random);
        float wildy = randomFloat(-1.0f, 1.0f, random);

        // The branches end as: left edge (-1.025, random y), right edge (1.025, random y), or top
        // edge (random x, 1.025); wildx and wildy carry the final coordinates.
        if (onX) {
            x = -1.025f;
            y = wildy;
        }
        if (onRight) x = 1.025f;
        else wildy = y;

        if (onY) wildy = 1.025f;
        else wildx = x;

        float size = randomFloat(minSize, maxSize, random);

        this.spawn(wildx, wildy, size, type, dx, dy, random, aspectScale);
    }

    /**
     * Moves the particle by velocity times elapsed and returns false once the particle is
     * inactive.
     */
    public boolean update(float elapsed, int deltaMs) {
        if (this.isActive()) {
            float dx = velocityX * elapsed;
            float dy = velocityY * elapsed;
            x = x + dx;
            y = y + dy;
            // The step is added to the existing translation rather than rebuilt from x and y, so
            // translateMatrix must start from the position set in spawn.
            Matrix.translateM(translateMatrix, 0, dx, dy, 0.0f);
            // translate*model applies scale and rotation first, then position.
            Matrix.multiplyMM(mvpMatrix, 0, translateMatrix, 0, modelMatrix, 0);
            // The ±1.2 bound lies beyond the ±1.025 spawn edges, so a new edge particle is not
            // culled before it moves in.
            if (x < -1.2f
                    || x > 1.2f
                    || y < -1.2f
                    || y > 1.2f) {
                this.reset();
            }
        }
        return this.isActive();
    }

    public boolean isActive() {
        return active;
    }

    public int getType() {
        return type;
    }

}
