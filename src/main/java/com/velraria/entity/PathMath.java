package com.velraria.entity;

import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.render.ResourceId;

/**
 * Path geometry of the moving objects, by ResourceId kind and path variant. Unit positions run
 * from -1 to 1 between the screen edges (the spawn table's start and end columns), screen
 * positions are AspectScale units, depth runs from 0 (far) to 1 (nearest) and angles are degrees,
 * where 90 heads right and -90 heads left.
 */
public class PathMath
{
    /**
     * Nearest on-screen width of a kind, as a fraction of the screen width, reached at depth 1.
     */
    static float nominalWidth(final int kind)
    {
        String name = nameOf(kind);
        if (name.startsWith("BIRD_GOOSE")) return 0.36f;
        if (name.startsWith("BIRD_")) return 0.30f;
        if (name.startsWith("BAT_")) return 0.24f;
        if (name.startsWith("SWALLOW_")) return 0.22f;
        if (name.startsWith("BEETLE_")) return 0.18f;
        if (name.startsWith("BEE_")) return 0.14f;
        if (name.startsWith("ROCK_")) return 0.16f;
        if (kind == ResourceId.UFO.ordinal()) return 0.40f;
        return 0.25f;
    }

    static String nameOf(final int kind)
    {
        return (kind >= 0 && kind < ResourceId.MAX.ordinal()) ? ResourceId.values()[kind].name() : "";
    }

    static float clamp(final float value, final float min, final float max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * 1 for the kinds that fly to the left, 2 for those that fly to the right (the spawn table's
     * direction flags). The saucer crosses rightwards on even variants and leftwards on odd ones.
     */
    public static int facing(final int kind, final int variant)
    {
        String name = nameOf(kind);
        if (name.endsWith("_LEFT") || name.endsWith("_LFT")) return 1;
        if (name.endsWith("_RIGHT") || name.endsWith("_RGT")) return 2;
        if (kind == ResourceId.UFO.ordinal()) return (variant & 1) == 0 ? 2 : 1;
        return 0;
    }

    /**
     * Heading at the start: the script direction turned towards the side the object flies to.
     */
    public static float startAngle(final int kind, final int variant, final float dirAngle)
    {
        int side = facing(kind, variant);
        return dirAngle + (side == 2 ? 90.0f : (side == 1 ? -90.0f : 0.0f));
    }

    /**
     * Offset added to the heading of an object that turns with its path, so that a sprite drawn
     * facing its own side stays level while it flies straight across.
     */
    public static float motionAngle(final int kind, final int variant)
    {
        int side = facing(kind, variant);
        return side == 2 ? -90.0f : (side == 1 ? 90.0f : 0.0f);
    }

    public static float depth(final int kind, final int variant, final float unitDepth)
    {
        return clamp(unitDepth, 0.0f, 1.0f);
    }

    /**
     * Sprite scale of frame part of a kind at a depth. The width on screen is the kind's nominal
     * width times a perspective factor that falls from 1 at depth 1 to 0.25 at depth 0. The scale
     * is measured against frame 0, so other frames (rock halves) keep their size relative to it;
     * only the saucer's force field is fitted on its own frame, a third wider than the saucer.
     */
    public static float size(final int kind, final int variant, final int part, final float depth, final AspectScale aspect)
    {
        float perspective = 1.0f / (1.0f + 3.0f * (1.0f - clamp(depth, 0.0f, 1.0f)));
        float width = nominalWidth(kind) * aspect.getWidthUnits() * perspective;
        int frame = 0;
        if (kind == ResourceId.UFO.ordinal() && part != 0) {
            frame = part;
            width *= 1.33f;
        }
        float unitWidth = AnimationPlayer.frameExtent(kind, frame, 1.0f, aspect);
        return unitWidth > 0.0f ? width / unitWidth : width;
    }

    /**
     * Width on screen of frame part drawn at this size.
     */
    public static float offsetX(final int kind, final int variant, final int part, final float size, final AspectScale aspect)
    {
        return AnimationPlayer.frameExtent(kind, part, size, aspect);
    }

    /**
     * Height on screen of frame part drawn at this size.
     */
    public static float offsetY(final int kind, final int variant, final int part, final float size, final AspectScale aspect)
    {
        return AnimationPlayer.verticalFrameExtent(kind, part, size, aspect);
    }

    /**
     * Screen x of a unit x. Unit 1 is the right edge moved out by half the width given (outside),
     * so the sprite sits just off screen, or in by half of it, so the sprite sits just inside.
     */
    public static float toScreenX(final float unit, final float width, final AspectScale aspect, final boolean outside)
    {
        return unit * (aspect.getRightEdge() + (outside ? 0.5f : -0.5f) * width);
    }

    public static float toScreenY(final float unit, final float height, final AspectScale aspect, final boolean outside)
    {
        return unit * (aspect.getTopEdge() + (outside ? 0.5f : -0.5f) * height);
    }

    public static float startX(final int kind, final int variant, final float unitX)
    {
        return clamp(unitX, -1.0f, 1.0f);
    }

    public static float startY(final int kind, final int variant, final float unitY)
    {
        return clamp(unitY, -1.0f, 1.0f);
    }

    /**
     * End x in units; ends run up to twice the start range (a beetle reads it as its swing radius).
     */
    public static float targetX(final int kind, final int variant, final float unitX)
    {
        return clamp(unitX, -2.0f, 2.0f);
    }

    public static float targetY(final int kind, final int variant, final float unitY)
    {
        return clamp(unitY, -2.0f, 2.0f);
    }

    /**
     * Lowest unit y a kind's path turns at: insects and rocks come down to half way below the
     * centre, the flyers a quarter.
     */
    public static float lowerY(final int kind, final int variant)
    {
        String name = nameOf(kind);
        return (name.startsWith("BEE") || name.startsWith("ROCK_")) ? -0.5f : -0.25f;
    }

    public static float upperY(final int kind, final int variant)
    {
        String name = nameOf(kind);
        return (name.startsWith("BEE") || name.startsWith("ROCK_")) ? 0.5f : 0.75f;
    }

    /**
     * A unit end y picked at random between lowerY and upperY.
     */
    public static float randomTargetY(final int kind, final int variant)
    {
        float low = lowerY(kind, variant);
        return low + (float) Math.random() * (upperY(kind, variant) - low);
    }

    /**
     * Shortest and longest swing radius (unit end x) of a beetle; other kinds span 0 to 1.
     */
    public static float defaultTargetX(final int kind, final int variant)
    {
        return nameOf(kind).startsWith("BEETLE_") ? 0.5f : 0.0f;
    }

    public static float maxTargetX(final int kind, final int variant)
    {
        return 1.0f;
    }
}
