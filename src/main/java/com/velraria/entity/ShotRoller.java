package com.velraria.entity;

import com.velraria.render.ResourceId;

/**
 * Arcade spawning: rolls the entries of pickups, bonus saucers and enemy formations into the
 * three field arrays (indexed by Flag, IntField and FloatField ordinals, as for the scripted
 * entries) and queues them. Positions are units (-1 to 1 between the edges), depths 0 (far) to
 * 1 (near), times milliseconds.
 */
public class ShotRoller
{
    /**
     * The enemy kinds in the order they are unlocked, each as its first and last ResourceId
     * ordinal (a left and a right flyer, or a single rock).
     */
    static final int[][] GROUPS = {
        {ResourceId.BIRD_01_LEFT.ordinal(), ResourceId.BIRD_01_RIGHT.ordinal()},
        {ResourceId.BIRD_DUCK_LEFT.ordinal(), ResourceId.BIRD_DUCK_RIGHT.ordinal()},
        {ResourceId.BIRD_GOOSE_LEFT.ordinal(), ResourceId.BIRD_GOOSE_RIGHT.ordinal()},
        {ResourceId.BAT_RGT.ordinal(), ResourceId.BAT_LFT.ordinal()},
        {ResourceId.SWALLOW_1_RGT.ordinal(), ResourceId.SWALLOW_1_LFT.ordinal()},
        {ResourceId.BEE_1_RGT.ordinal(), ResourceId.BEE_1_LFT.ordinal()},
        {ResourceId.BEE_2_RGT.ordinal(), ResourceId.BEE_2_LFT.ordinal()},
        {ResourceId.BEE_3_RGT.ordinal(), ResourceId.BEE_3_LFT.ordinal()},
        {ResourceId.BEETLE_1_RGT.ordinal(), ResourceId.BEETLE_1_LFT.ordinal()},
        {ResourceId.BEETLE_2_RGT.ordinal(), ResourceId.BEETLE_2_LFT.ordinal()},
        {ResourceId.BEETLE_3_RGT.ordinal(), ResourceId.BEETLE_3_LFT.ordinal()},
        {ResourceId.BEETLE_4_RGT.ordinal(), ResourceId.BEETLE_4_LFT.ordinal()},
        {ResourceId.BIRD_02_RGT.ordinal(), ResourceId.BIRD_02_LFT.ordinal()},
        {ResourceId.SWALLOW_2_RGT.ordinal(), ResourceId.SWALLOW_2_LFT.ordinal()},
        {ResourceId.SWALLOW_3_RGT.ordinal(), ResourceId.SWALLOW_3_LFT.ordinal()},
        {ResourceId.ROCK_1.ordinal(), ResourceId.ROCK_1.ordinal()},
        {ResourceId.ROCK_2.ordinal(), ResourceId.ROCK_2.ordinal()},
        {ResourceId.ROCK_3.ordinal(), ResourceId.ROCK_3.ordinal()},
        {ResourceId.ROCK_4.ordinal(), ResourceId.ROCK_4.ordinal()},
        {ResourceId.ROCK_5.ordinal(), ResourceId.ROCK_5.ordinal()}
    };

    /** Members of the formation picked by ShotState.index. */
    static final int[] FORMATION_SIZES = {1, 2, 3, 4, 5};

    /**
     * Queues count pairs of pickup bubbles, a left flyer carrying leftItem and a right flyer
     * carrying rightItem (SpriteId2 ordinals), 750 ms apart. A lower step crosses faster. The
     * wave's length goes to state.amount. Returns the pairs queued.
     */
    public static int spawnShots(final boolean[] flags, final int[] ints, final float[] floats, final float step, final int count,
            final int leftItem, final int rightItem, final SpawnQueue queue, final ShotState state)
    {
        int millis = (int) (2000.0f + 1000.0f * step);
        int pairs = count < 1 ? 1 : count;
        for (int i = 0; i < pairs; ++i) {
            for (int side = 1; side <= 2; ++side) {
                clearFields(flags, ints, floats);
                ints[IntField.TYPE.ordinal()] = side == 1 ? ResourceId.BUBBLE_LFT.ordinal() : ResourceId.BUBBLE_RGT.ordinal();
                ints[IntField.DIR_FLAGS.ordinal()] = side;
                ints[IntField.MILLIS_TOT.ordinal()] = millis;
                ints[IntField.MILLIS_PAUSE.ordinal()] = i * 750;
                ints[IntField.COLLECTABLE.ordinal()] = side == 1 ? leftItem : rightItem;
                floats[FloatField.YP_UNIT.ordinal()] = -0.25f + 0.25f * (i % 3);
                floats[FloatField.ZP_0TO1.ordinal()] = 0.45f + 0.05f * (i % 2);
                queue.addEntry(floats, ints, flags);
            }
        }
        state.amount = millis + (pairs - 1) * 750;
        return pairs;
    }

    /**
     * Queues a bonus saucer when nothing else waits in the queue: saucers of loops legs per
     * crossing, crossing repeats times (the saucer clamps both to 1..5). The time it stays goes
     * to state.amount.
     */
    public static boolean tryBonus(final boolean[] flags, final int[] ints, final float[] floats, final float step, final int loops,
            final int saucers, final int repeats, final SpawnQueue queue, final ShotState state)
    {
        if (queue.size() > 0) {
            return false;
        }
        int millis = (int) (3000.0f + 2000.0f * step);
        for (int i = 0; i < saucers; ++i) {
            int variant = Math.random() < 0.5 ? 0 : 1;
            clearFields(flags, ints, floats);
            ints[IntField.TYPE.ordinal()] = ResourceId.UFO.ordinal();
            ints[IntField.DIR_FLAGS.ordinal()] = variant == 0 ? 2 : 1;
            ints[IntField.MILLIS_TOT.ordinal()] = millis;
            ints[IntField.MILLIS_PAUSE.ordinal()] = i * millis;
            ints[IntField.PATH_VARIANT.ordinal()] = variant;
            ints[IntField.INT_ARG_1.ordinal()] = loops;
            ints[IntField.INT_ARG_2.ordinal()] = repeats;
            floats[FloatField.XP_UNIT.ordinal()] = variant == 0 ? -1.0f : 1.0f;
            floats[FloatField.YP_UNIT.ordinal()] = 0.25f + (float) Math.random() * 0.3f;
            floats[FloatField.ZP_0TO1.ordinal()] = 0.5f;
            floats[FloatField.X_TGT_UNIT.ordinal()] = -floats[FloatField.XP_UNIT.ordinal()];
            floats[FloatField.Y_TGT_UNIT.ordinal()] = floats[FloatField.YP_UNIT.ordinal()];
            floats[FloatField.FLOAT_ARG3.ordinal()] = 0.5f;
            queue.addEntry(floats, ints, flags);
        }
        state.amount = millis * (repeats < 1 ? 1 : repeats) * saucers;
        return saucers > 0;
    }

    /**
     * Queues the next formation of the current run when the queue is empty: kinds up to
     * lastKind (a ResourceId ordinal from nextState), the size picked by state.index, all from one
     * side at around depth and no lower than yp, 300 ms apart. step (1 at the start, falling to 0)
     * slows the crossing. randomEnds and scatter give each member its own end height, heads makes
     * the birds drop their heads. Counts the formation in state.counter and puts the time to the
     * next one in state.amount. Returns the members queued.
     */
    public static int spawnTimed(final boolean[] flags, final int[] ints, final float[] floats, final float yp, final boolean randomEnds,
            final boolean heads, final float step, final float depth, final boolean scatter, final int lastKind, final SpawnQueue queue,
            final ShotState state)
    {
        if (queue.size() > 0) {
            return 0;
        }
        int unlocked = 0;
        while (unlocked < GROUPS.length && GROUPS[unlocked][1] <= lastKind) {
            ++unlocked;
        }
        int[] group = GROUPS[(int) (Math.random() * (unlocked < 1 ? 1 : unlocked))];
        int side = Math.random() < 0.5 ? 1 : 2;
        int kind = group[0];
        if (PathMath.facing(group[0], 0) != side) {
            kind = group[1];
        }
        String name = kind >= 0 && kind < ResourceId.MAX.ordinal() ? ResourceId.values()[kind].name() : "";
        int variant = Math.random() < 0.5 ? 0 : 1;
        boolean fromTop = (name.startsWith("BEE_") || name.startsWith("SWALLOW_3")) && variant == 0;
        int members = FORMATION_SIZES[state.index < 0 ? 0 : (state.index >= FORMATION_SIZES.length ? FORMATION_SIZES.length - 1 : state.index)];
        int millis = (int) (2500.0f + 1000.0f * step);
        float low = PathMath.lowerY(kind, variant);
        float high = PathMath.upperY(kind, variant);
        float baseY = yp < low ? low : (yp > high ? high : yp);
        float endY = PathMath.randomTargetY(kind, variant);
        float startX = side == 2 ? -1.0f : 1.0f;
        ++state.counter;
        for (int i = 0; i < members; ++i) {
            clearFields(flags, ints, floats);
            flags[Flag.RANDOM_DIST.ordinal()] = randomEnds || scatter;
            flags[Flag.SPAWN_HEAD.ordinal()] = heads;
            ints[IntField.TYPE.ordinal()] = kind;
            ints[IntField.DIR_FLAGS.ordinal()] = side;
            ints[IntField.VARIANT.ordinal()] = name.startsWith("ROCK_") ? (int) (Math.random() * 2.0) : 0;
            ints[IntField.MILLIS_TOT.ordinal()] = millis;
            ints[IntField.MILLIS_PAUSE.ordinal()] = i * 300;
            ints[IntField.PATH_VARIANT.ordinal()] = variant;
            ints[IntField.FORMATION_ID.ordinal()] = 1 + state.cycles * 32 + state.counter;
            ints[IntField.FORMATION_COUNT.ordinal()] = members;
            float y = baseY + 0.15f * i;
            floats[FloatField.XP_UNIT.ordinal()] = fromTop ? 0.8f * startX : startX;
            floats[FloatField.YP_UNIT.ordinal()] = fromTop ? 1.0f : (y > 1.0f ? 1.0f : y);
            floats[FloatField.ZP_0TO1.ordinal()] = depth + 0.02f * i;
            floats[FloatField.X_TGT_UNIT.ordinal()] = -startX;
            floats[FloatField.Y_TGT_UNIT.ordinal()] = endY;
            floats[FloatField.FLOAT_ARG3.ordinal()] = depth + 0.02f * i;
            queue.addEntry(floats, ints, flags);
        }
        state.amount = (int) ((1500.0f + 500.0f * members) * (0.5f + step));
        return members;
    }

    /**
     * The last ResourceId ordinal of the next enemy kind to unlock after kind, or EX_044 once all
     * are unlocked.
     */
    public static int nextState(final int kind)
    {
        for (int i = 0; i < GROUPS.length; ++i) {
            if (GROUPS[i][1] > kind) {
                return GROUPS[i][1];
            }
        }
        return ResourceId.EX_044.ordinal();
    }

    /**
     * The next, larger formation of a run; the largest repeats.
     */
    public static int nextIndex(final int index)
    {
        return index + 1 < FORMATION_SIZES.length ? index + 1 : FORMATION_SIZES.length - 1;
    }

    /**
     * Every field of an entry back to its neutral value: active, full colour and scale, the rest 0.
     */
    static void clearFields(final boolean[] flags, final int[] ints, final float[] floats)
    {
        java.util.Arrays.fill(flags, false);
        java.util.Arrays.fill(ints, 0);
        java.util.Arrays.fill(floats, 0.0f);
        flags[Flag.ACTIVE.ordinal()] = true;
        floats[FloatField.SCALE.ordinal()] = 1.0f;
        floats[FloatField.RED.ordinal()] = 1.0f;
        floats[FloatField.GREEN.ordinal()] = 1.0f;
        floats[FloatField.BLUE.ordinal()] = 1.0f;
    }
}
