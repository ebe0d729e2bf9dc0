package com.velraria.entity;

import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.easing.Easing;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;

/**
 * The blood splats stuck on the screen, which the two wipers clean off, and the glows that eggs
 * and bubbles cast on it. Positions are screen units (AspectScale edges), times milliseconds.
 */
public class SplatManager
{
    /**
     * Resource kind whose frames a landed blood spot shows (EffectSpawner hands it to
     * Sprite.setTexture); the splats are drawn from it too.
     */
    public int texture = ResourceId.BLOODSPOT.ordinal();

    static final int MAX_SPLATS = 48;
    static final int MAX_GLOWS = 8;
    static final int WIPE_MILLIS = 250;
    static final int GLOW_MILLIS = 100;
    static final int GLOW_FRAME = 3;

    SpriteGroup splats;
    /** Milliseconds left of a splat being wiped away, or -1 while it stays. */
    int[] wipeLeft;
    SpriteGroup glows;
    /** Milliseconds a glow still shows unless it is lit again. */
    int[] glowLeft;

    public SplatManager()
    {
        this.splats = new SpriteGroup(1.0f);
        this.glows = new SpriteGroup(1.0f);
        this.wipeLeft = new int[MAX_SPLATS];
        this.glowLeft = new int[MAX_GLOWS];
    }

    public void clear()
    {
        this.splats.clear();
        this.glows.clear();
    }

    /**
     * Sticks a splat of frame variant at (x, y), width by height on screen at the given scale.
     * A dripping splat runs down by the (negative) drip distance over dripSeconds. When the
     * screen is full the oldest splat makes room.
     */
    public void addSplat(final float x, final float y, final float width, final float height, final float scale, final int kind, final int variant,
            final float drip, final float dripSeconds, final AspectScale aspect, final boolean dripping)
    {
        if (x + width * 0.5f < aspect.getLeftEdge() || x - width * 0.5f > aspect.getRightEdge()
                || y + height * 0.5f < aspect.getBottomEdge() || y - height * 0.5f > aspect.getTopEdge()) {
            return;
        }
        if (this.splats.getCount() >= MAX_SPLATS) {
            remove(0);
        }
        Sprite splat = new Sprite(true);
        splat.configure(this.splats.getCount(), false, 0, true, this.texture, variant, 100, true, false, x, y, scale, 0.0f,
                1.0f, 1.0f, 1.0f, 1.0f, aspect);
        if (dripping) {
            splat.moveTo(x, y + drip, 0, dripSeconds, Easing.TYPE_SINE);
        }
        this.wipeLeft[this.splats.getCount()] = -1;
        this.splats.add(splat);
    }

    /**
     * Lights a glow of the given width on screen at (x, y) for this frame; an egg glows yellow, a
     * bubble white. A glow lit again near the same place is moved there instead of doubled.
     */
    public void addGlow(final float x, final float y, final boolean egg, final float width, final AspectScale aspect, final SpawnQueue queue)
    {
        if (width <= 0.0f) {
            return;
        }
        int index = -1;
        for (int i = 0; i < this.glows.getCount() && index < 0; ++i) {
            Sprite glow = this.glows.get(i);
            float dx = glow.getX(aspect) - x;
            float dy = glow.getY(aspect) - y;
            if (dx * dx + dy * dy < width * width) {
                index = i;
            }
        }
        if (index < 0) {
            if (this.glows.getCount() >= MAX_GLOWS) {
                return;
            }
            index = this.glows.getCount();
            this.glows.add(new Sprite(true));
        }
        float unitWidth = AnimationPlayer.frameExtent(ResourceId.EGGS.ordinal(), GLOW_FRAME, 1.0f, aspect);
        float scale = unitWidth > 0.0f ? width / unitWidth : width;
        float blue = egg ? 0.35f : 1.0f;
        this.glows.get(index).configure(index, false, 0, true, ResourceId.EGGS.ordinal(), GLOW_FRAME, 100, true, false, x, y, scale, 0.0f,
                1.0f, 1.0f, blue, 0.5f, aspect);
        this.glowLeft[index] = GLOW_MILLIS;
    }

    /**
     * Runs the drips and fades, drops the splats that are wiped away and the glows not lit again.
     */
    public void advanceAll(final int millis, final InputState input, final AspectScale aspect)
    {
        for (int i = this.splats.getCount() - 1; i >= 0; --i) {
            if (this.wipeLeft[i] >= 0) {
                this.wipeLeft[i] -= millis;
                if (this.wipeLeft[i] < 0) {
                    remove(i);
                }
            }
        }
        for (int i = this.glows.getCount() - 1; i >= 0; --i) {
            this.glowLeft[i] -= millis;
            if (this.glowLeft[i] < 0) {
                this.glows.removeAt(i);
                for (int j = i; j < this.glows.getCount(); ++j) {
                    this.glowLeft[j] = this.glowLeft[j + 1];
                }
            }
        }
        this.splats.updateAll(millis, aspect, null);
        this.glows.updateAll(millis, aspect, null);
    }

    /**
     * Draws the splats, then the glows over them, faded by alpha. arcadeMode draws the same way.
     */
    public void drawAll(final Renderer renderer, final InputState input, final AspectScale aspect, final boolean arcadeMode, final float alpha)
    {
        this.splats.drawAll(renderer, input, true, false, alpha);
        this.glows.drawAll(renderer, input, true, false, alpha);
    }

    /**
     * The wiper on the left edge turns about the bottom left corner, from lying along the bottom
     * (progress 0) up to the left edge (progress 1), and wipes every splat of the left half it has
     * passed over.
     */
    public void sweepHitsLeft(final float progress, final AspectScale aspect, final SpawnQueue queue)
    {
        sweep(aspect.getLeftEdge(), 1.0f, progress, aspect);
    }

    /**
     * The mirror of sweepHitsLeft, about the bottom right corner.
     */
    public void sweepHitsRight(final float progress, final AspectScale aspect, final SpawnQueue queue)
    {
        sweep(aspect.getRightEdge(), -1.0f, progress, aspect);
    }

    void sweep(final float pivotX, final float inward, final float progress, final AspectScale aspect)
    {
        float halfWidth = aspect.getWidthUnits() * 0.5f;
        float reachSquared = halfWidth * halfWidth + aspect.getHeightUnits() * aspect.getHeightUnits();
        float bladeAngle = (progress < 0.0f ? 0.0f : (progress > 1.0f ? 1.0f : progress)) * 90.0f;
        for (int i = 0; i < this.splats.getCount(); ++i) {
            if (this.wipeLeft[i] >= 0) {
                continue;
            }
            Sprite splat = this.splats.get(i);
            float dx = (splat.getX(aspect) - pivotX) * inward;
            float dy = splat.getY(aspect) - aspect.getBottomEdge();
            if (dx < 0.0f || dx > halfWidth || dx * dx + dy * dy > reachSquared) {
                continue;
            }
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (angle <= bladeAngle) {
                this.wipeLeft[i] = WIPE_MILLIS;
                splat.colorTo(1.0f, 1.0f, 1.0f, 0.0f, 0, WIPE_MILLIS * 0.001f);
            }
        }
    }

    void remove(final int index)
    {
        this.splats.removeAt(index);
        for (int j = index; j < this.splats.getCount(); ++j) {
            this.wipeLeft[j] = this.wipeLeft[j + 1];
        }
    }
}
