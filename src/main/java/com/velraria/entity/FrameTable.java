/*
 * Builds one shared timeline table of int rows, together with the named sprite indexes those rows
 * refer to, during class initialization. Java runs static initializers in textual order, so the
 * ordinal fields above frameTable are resolved before the table's initializer reads them. As each
 * row is built, the package-private helpers at the bottom turn decimal literals into 16.16 fixed
 * point (times 65536) or into milliseconds (times 1000). Block 0 holds 30-int rows in
 * non-decreasing time order and ends with a 20-int row at 394000; block 1 holds a single 20-int
 * row at 200000. The final modifier fixes only the array reference, so any write into a row
 * changes what every reader of frameTable sees.
 */
package com.velraria.entity;

import com.velraria.render.ResourceId;
import com.velraria.render.SpriteId2;

/**
 * Static timeline data, read as frameTable[block][row][column].
 * Names sprite indexes by the ordinal of their enum constant. Bird, insect, ufo, bubble and rock
 * values count within ResourceId, and weapon values count within SpriteId2. The two groups can
 * hold equal numbers, so each only indexes its own enum's space.
 */
public class FrameTable {

    /**
     * Takes the zero-based position of BIRD_01_LEFT within ResourceId's declaration. Because
     * ordinal() is a method call, none of these fields is a compile-time constant. Each is
     * assigned when FrameTable is first initialized, and other classes read the stored int at run
     * time rather than an inlined copy. Adding, removing or reordering ResourceId constants ahead
     * of BIRD_01_LEFT changes this number, and any row built from it changes too.
     */
    static final int birdOneLeft = ResourceId.BIRD_01_LEFT.ordinal();
    /**
     * Feeds index 2 of five block 0 rows, one per second on the half second from 347500 to 351500.
     * Each of them carries 2 at index 7, a start of fixedX(-1.0) = -65536 and fixedEndScale(0.0) =
     * 0. Their fixedEndX(2.0) = 131072 is, together with the gooseLeft rows' -131072, the widest
     * value stored at index 21; every other row keeps that index within ±65536.
     */
    static final int birdOneRight = ResourceId.BIRD_01_RIGHT.ordinal();
    /**
     * Used in the rows at 347000, 348000 and 349000, which start at fixedY(1.0) = 65536, and again
     * in five rows from 357000 to 364000, which start at fixedY(-1.0) = -65536. Every one of these
     * rows starts at fixedX(1.0), ends at fixedEndX(0.0) = 0 and carries 1 at index 7. The row at
     * 364000 is one of six in block 0 whose index 28 is 1 instead of 0.
     */
    static final int birdTwoLeft = ResourceId.BIRD_02_LFT.ordinal();
    /**
     * Used from 352500 to 365000. The first five rows start at positive Y values that step down by
     * 0.1, from 0.8 to 0.4 (52428.8 rounds to 52429, 26214.4 to 26214), and all of them end at
     * fixedEndY(-0.5) = -32768. The rows at 363000 and 365000 start below zero and end above it,
     * and the 365000 row also sets index 28 to 1. Raw index 19 moves from 33 to 34 after the
     * 352500 row, and the goose rows make the same move between 352000 and 353000.
     */
    static final int birdTwoRight = ResourceId.BIRD_02_RGT.ordinal();
    /**
     * Ordinal of BIRD_DUCK_LEFT, obtained the same way as the bird fields above. The table stores
     * ResourceId numbers only at index 2 (the short rows hold 0 there), so a ResourceId-derived
     * value like this one belongs at that index when a row uses it.
     */
    static final int duckLeft = ResourceId.BIRD_DUCK_LEFT.ordinal();
    /**
     * Ordinal of BIRD_DUCK_RIGHT. The Left and Right forms are separate enum constants, so each
     * ordinal is whatever position ResourceId gives it, and nothing shown relies on the pair
     * differing by one.
     */
    static final int duckRight = ResourceId.BIRD_DUCK_RIGHT.ordinal();
    /**
     * Used in five rows from 350000 to 355000. Each starts at fixedX(1.0) with 1 at index 7 and
     * ends at fixedEndX(-2.0) = -131072 with fixedEndScale(0.0) = 0. The start Y climbs by 0.1 per
     * row, from -0.75 to -0.35: fixedY(-0.65) is -42598.4, which Math.round takes to -42598. The
     * start scale shrinks from 0.54 to 0.5 by 0.01 per row.
     */
    static final int gooseLeft = ResourceId.BIRD_GOOSE_LEFT.ordinal();
    /**
     * Ordinal of BIRD_GOOSE_RIGHT, computed like its pair above when FrameTable initializes.
     */
    static final int gooseRight = ResourceId.BIRD_GOOSE_RIGHT.ordinal();
    /**
     * Each batLeft row comes 500 ms after a batRight row, from 337500 to 346500, starting at
     * fixedX(1.0) with 1 at index 7. Its start scale of 0.52 becomes 34078.72 and rounds to 34079,
     * a little above the 32768 of the batRight rows. Its end scale of 0.42 likewise tops their
     * 0.4.
     */
    static final int batLeft = ResourceId.BAT_LFT.ordinal();
    /**
     * Six rows, at 337000, 338000, 342000, 343000, 345000 and 346000. Index 10 is 3500 for the
     * first two, 3200 for the middle two and 3700 for the last two, and the batLeft row that
     * follows each has the same value. The four bat rows from 337000 to 338500 are the first rows
     * in block 0 whose index 28 is 1.
     */
    static final int batRight = ResourceId.BAT_RGT.ordinal();
    /**
     * Ordinal of SWALLOW_1_LFT in ResourceId, fixed once the class has initialized.
     */
    static final int swallowOneLeft = ResourceId.SWALLOW_1_LFT.ordinal();
    /**
     * Ordinal of SWALLOW_1_RGT. Its Left counterpart above is a separate constant with its own
     * position.
     */
    static final int swallowOneRight = ResourceId.SWALLOW_1_RGT.ordinal();
    /**
     * Ordinal of SWALLOW_2_LFT. If that constant were removed from ResourceId, this line would
     * fail to compile rather than fail at run time.
     */
    static final int swallowTwoLeft = ResourceId.SWALLOW_2_LFT.ordinal();
    /**
     * Ordinal of SWALLOW_2_RGT. The field cannot be reassigned because it is static final, but its
     * value still follows ResourceId's declaration order at the time the class initializes.
     */
    static final int swallowTwoRight = ResourceId.SWALLOW_2_RGT.ordinal();
    /**
     * Used in six rows. The rows at 236500 and 238000 start at fixedX(0.85), which is 55705.6
     * rounded to 55706, and at fixedY(1.0). The four rows from 244000 to 245500 start at
     * fixedX(1.0), with start Y stepping -0.75, -0.25, 0.25, 0.75 while end X falls 0.75, 0.7,
     * 0.65, 0.6; index 10 holds 3600 for the first two and 3500 for the last two. All six carry 1
     * at index 7 and raw 24 and 12 at indexes 19 and 20.
     */
    static final int swallowThreeLeft = ResourceId.SWALLOW_3_LFT.ordinal();
    /**
     * Mirrors the rows above. It starts at fixedX(-0.85) = -55706 at 236000 and 237500, then at
     * fixedX(-1.0) from 241000 to 242500 with start Y 0.75, 0.25, -0.25, -0.75. Math.round gives
     * -55706 because floor(-55705.6 + 0.5) is -55706, the nearest integer. Index 7 is 2 in every
     * one of these rows.
     */
    static final int swallowThreeRight = ResourceId.SWALLOW_3_RGT.ordinal();
    /**
     * Appears in two runs. From 253000 to 258000 it takes one row per second, alternating with
     * beetleOneRight on the half seconds; each step adds 0.1 to end X (0.5 up to 1.0) and takes
     * 100 ms off index 10 (2500 down to 2000). From 302000 to 304500, six rows start at
     * fixedX(1.0) with start Y falling by 0.1 from 0.5 to 0.0 and raw index 19 at 28.
     */
    static final int beetleOneLeft = ResourceId.BEETLE_1_LFT.ordinal();
    /**
     * Mirrors the Left runs. From 252500 to 257500, end X falls from 1.0 to 0.5 while index 10
     * rises from 2000 to 2500. From 298000 to 300500, six rows start at fixedX(-1.0), with end X
     * shrinking 0.5, 0.4, 0.3, 0.25, 0.2, 0.15 and start scale growing by 0.01 per row, from 26214
     * (0.4) to 29491 (0.45).
     */
    static final int beetleOneRight = ResourceId.BEETLE_1_RGT.ordinal();
    /**
     * Seven rows, one on each whole second from 312000 to 318000, each sharing its time with a
     * beetleFourRight row. Start X goes 0.8, 0.7, 0.6, 0.5, 0.6, 0.7, 0.8 while end Y climbs from
     * -0.5 to -0.2 in steps of 0.05; fixedEndY(-0.45) is -29491.2, rounded to -29491. Index 10
     * runs from 3150 up to 3750, with 3450 at both 315000 and 316000.
     */
    static final int beetleFourLeft = ResourceId.BEETLE_4_LFT.ordinal();
    /**
     * Partner of beetleFourLeft at the same seven times, with each start X and end X negated and 2
     * at index 7. Its index 10 counts down by 100 ms per row, from 3750 to 3150. Raw indexes 18 to
     * 20 hold 2, 29 and 14 in every row of both sets.
     */
    static final int beetleFourRight = ResourceId.BEETLE_4_RGT.ordinal();
    /**
     * Six rows from 327500 to 332500, each following a beeOneRight row with the same start Y and
     * carrying 1 at index 7. The end scale rises by 0.01 per pair, from 0.45 to 0.5 (29491 to
     * 32768). The end X is always fixedEndX(-1.0) = -65536.
     */
    static final int beeOneLeft = ResourceId.BEE_1_LFT.ordinal();
    /**
     * Opens each pair, at 327000, 328300, 329100, 330500, 331300 and 332000. Each row starts at
     * fixedX(-1.0) and ends at fixedEndX(1.0). Raw indexes 18 to 20 stay at 1, 31 and 12 for both
     * bee-one sets.
     */
    static final int beeOneRight = ResourceId.BEE_1_RGT.ordinal();
    /**
     * Four rows from 321000 to 324000, each at the same time as a beeTwoRight row. Start X narrows
     * 0.8, 0.75, 0.7, 0.65 and end Y drops by 0.25 per row, from 0.5 to -0.25. Raw indexes 19 and
     * 20 hold 30 and 8.
     */
    static final int beeTwoLeft = ResourceId.BEE_2_LFT.ordinal();
    /**
     * Mirrors beeTwoLeft with negated start and end X and 2 at index 7. Index 10 falls 3750, 3600,
     * 3450, 3300 in these rows while the Left rows rise 3300, 3450, 3600, 3750, so the two values
     * sum to 7050 at every shared time.
     */
    static final int beeTwoRight = ResourceId.BEE_2_RGT.ordinal();
    /**
     * Used in three rows, at 274000, 380000 and 382000. They are the only rows with nonzero values
     * at indexes 24 and 25, set through the int overloads so the numbers stay small: fixedEndX(2)
     * and fixedEndY(2) store 2 and 2, and the later two rows store 1 and 4. The first row's index
     * 10 is 5000, longer than any other row's.
     */
    static final int ufo = ResourceId.UFO.ordinal();
    /**
     * Always paired with a bubbleLeft row at the same time, and the pairs are the only rows whose
     * index 17 holds a weapon ordinal instead of 0. Pairs occur at 233000, 234500, 249000, 249500,
     * 305000, 306500, 307000, 308500 and 335500. Every bubble row starts at fixedX(0.0) = 0 and
     * fixedY(-0.25) = -16384, and this side sets index 7 to 2.
     */
    static final int bubbleRight = ResourceId.BUBBLE_RGT.ordinal();
    /**
     * Counterpart of bubbleRight, with 1 at index 7. The start scale is 0.45 (29491) or 0.5
     * (32768), matching its partner. Every end value at indexes 21 to 26 is 0, unlike the rows for
     * moving sprites.
     */
    static final int bubbleLeft = ResourceId.BUBBLE_LFT.ordinal();
    /**
     * SpriteId2 ordinal placed at index 17 of the bubbleLeft row at 305000, whose index 10 is
     * 2750. Rows without a weapon put a literal 0 at index 17.
     */
    static final int uzi = SpriteId2.UZI.ordinal();
    /**
     * Sits in the bubbleRight row at 305000. For uzi, rifle and shotgun, the plain form always
     * shares its time with the Flipped form, the plain one in the row with 1 at index 7 and the
     * Flipped one in the row with 2.
     */
    static final int uziFlipped = SpriteId2.UZI_FLIPPED.ordinal();
    /**
     * Stored in both bubble rows at 306500. The ammo fields are one constant used on both sides,
     * with no flipped variant, and these rows use a start scale of 0.5 (32768).
     */
    static final int uziAmmo = SpriteId2.UZI_AMMO.ordinal();
    /**
     * Placed at index 17 of the bubbleLeft rows at 233000, 234500 and 307000. The row at 233000 is
     * the earliest in block 0.
     */
    static final int rifle = SpriteId2.RIFLE.ordinal();
    /**
     * Same three times as rifle, in the bubbleRight rows. Index 10 is 2500 at 233000 and 2250 at
     * 234500; millisSlot10 gets 2250 exactly from 2.25, because 2.25 has an exact binary form.
     */
    static final int rifleFlipped = SpriteId2.RIFLE_FLIPPED.ordinal();
    /**
     * Both bubble rows at 308500, 1500 ms after the rifle pair at 307000.
     */
    static final int rifleAmmo = SpriteId2.RIFLE_AMMO.ordinal();
    /**
     * bubbleLeft rows at 249000 and 249500, half a second apart, with start scales of 0.45 and
     * then 0.5.
     */
    static final int shotgun = SpriteId2.SHOTGUN.ordinal();
    /**
     * bubbleRight rows at the same two times as shotgun, each with 2 at index 7.
     */
    static final int shotgunFlipped = SpriteId2.SHOTGUN_FLIPPED.ordinal();
    /**
     * Both bubble rows at 335500; no plain or flipped shotgun row shares that time.
     */
    static final int shotgunAmmo = SpriteId2.SHOTGUN_AMMO.ordinal();
    /**
     * Rock rows are the only ones that put something other than 0 at index 3, and they use values
     * 0 to 5. The first eight rockOne rows, from 262000 to 265800, take index 3 values 0, 2, 3, 4,
     * 1, 5, 4, 3 while raw index 18 counts 0 to 7 and indexes 19 and 20 stay at 26 and 20. In
     * every rock row, index 7 is 1 when the start X is positive and 2 when it is negative.
     */
    static final int rockOne = ResourceId.ROCK_1.ordinal();
    /**
     * Its first eight rows, from 266600 to 269700, repeat rockOne's index 3 sequence 0, 2, 3, 4,
     * 1, 5, 4, 3 and its raw index 18 count from 0 to 7. Many start values fall between steps of
     * 1/65536: fixedY(-0.15) is -9830.4, which rounds to -9830.
     */
    static final int rockTwo = ResourceId.ROCK_2.ordinal();
    /**
     * First used in four rows from 270300 to 271600, with index 3 values 0, 2, 4, 5 and raw index
     * 18 values 0 to 3. It reappears among the mixed rock rows as late as 374000.
     */
    static final int rockThree = ResourceId.ROCK_3.ordinal();
    /**
     * First appears at 277200. From that row to 293600, raw indexes 19 and 20 hold 27 and 24 for
     * every rock row. From 360000 on, the rock rows use 36 and 16, then 37 and 20, then 38 and 11.
     */
    static final int rockFour = ResourceId.ROCK_4.ordinal();
    /**
     * First used at 283000, with index 3 = 1. From 360000 to 376000 the rows grow dense, with up
     * to four sharing one whole-second time, as at 362000, 363000, 365000, 373000 and 375000.
     */
    static final int rockFive = ResourceId.ROCK_5.ordinal();

    /**
     * Ordinal of BEETLE_2_LFT. This group is declared below the rock fields but still above
     * frameTable, which is what matters: static fields initialize in textual order, and the
     * compiler rejects a simple-name reference to a static field from an initializer placed before
     * that field's declaration.
     */
    static final int beetleTwoLeft   = ResourceId.BEETLE_2_LFT.ordinal();
    /**
     * Ordinal of BEETLE_2_RGT, resolved with the rest when FrameTable initializes.
     */
    static final int beetleTwoRight  = ResourceId.BEETLE_2_RGT.ordinal();
    /**
     * Ordinal of BEETLE_3_LFT. Removing the constant from ResourceId breaks compilation here.
     */
    static final int beetleThreeLeft    = ResourceId.BEETLE_3_LFT.ordinal();
    /**
     * Ordinal of BEETLE_3_RGT.
     */
    static final int beetleThreeRight   = ResourceId.BEETLE_3_RGT.ordinal();

    /**
     * Ordinal of BEE_3_LFT, read from ResourceId like the other bee fields.
     */
    static final int beeThreeLeft    = ResourceId.BEE_3_LFT.ordinal();
    /**
     * Ordinal of BEE_3_RGT.
     */
    static final int beeThreeRight   = ResourceId.BEE_3_RGT.ordinal();

    // weapons
    static final int handgun           = SpriteId2.HANDGUN.ordinal();
    /**
     * Ordinal of HANDGUN_FLIPPED, counted in SpriteId2 rather than ResourceId. In the table, the
     * Flipped weapon fields sit in rows with 2 at index 7.
     */
    static final int handgunFlipped    = SpriteId2.HANDGUN_FLIPPED.ordinal();
    /**
     * Ordinal of HANDGUN_AMMO in SpriteId2.
     */
    static final int handgunAmmo       = SpriteId2.HANDGUN_AMMO.ordinal();

    /**
     * Ordinal of GRENADE in SpriteId2. The grenade group declares a plain and a Flipped form but
     * no ammo form.
     */
    static final int grenade               = SpriteId2.GRENADE.ordinal();
    /**
     * Ordinal of GRENADE_FLIPPED in SpriteId2, the last field initialized before frameTable.
     */
    static final int grenadeFlipped        = SpriteId2.GRENADE_FLIPPED.ordinal();

    // Each row starts with its time in milliseconds; fractional values are stored as 16.16 fixed point.
    public static final int[][][] frameTable =
        new int[][][] {new int[][] {
        new int[] {toMillis(233.0), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifle, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(233.0), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifleFlipped, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(234.5), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.25), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifle, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(234.5), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.25), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifleFlipped, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(236.0), 2, swallowThreeRight, 0, fixedX(-0.85), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(4.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(-0.85), fixedEndY(0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(236.5), 2, swallowThreeLeft, 0, fixedX(0.85), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(4.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(0.85), fixedEndY(-0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(237.5), 2, swallowThreeRight, 0, fixedX(-0.85), fixedY(1.0), fixedScale(0.41), 2, roundToInt(0.0), 0, millisSlot10(3.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(-0.85), fixedEndY(-0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(238.0), 2, swallowThreeLeft, 0, fixedX(0.85), fixedY(1.0), fixedScale(0.41), 1, roundToInt(0.0), 0, millisSlot10(3.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(0.85), fixedEndY(0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(241.0), 2, swallowThreeRight, 0, fixedX(-1.0), fixedY(0.75), fixedScale(0.42), 2, roundToInt(0.0), 0, millisSlot10(3.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(-0.75), fixedEndY(0.75), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(241.5), 2, swallowThreeRight, 0, fixedX(-1.0), fixedY(0.25), fixedScale(0.43), 2, roundToInt(0.0), 0, millisSlot10(3.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(-0.7), fixedEndY(0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(242.0), 2, swallowThreeRight, 0, fixedX(-1.0), fixedY(-0.25), fixedScale(0.44), 2, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(-0.65), fixedEndY(-0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(242.5), 2, swallowThreeRight, 0, fixedX(-1.0), fixedY(-0.75), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(-0.6), fixedEndY(-0.75), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(244.0), 2, swallowThreeLeft, 0, fixedX(1.0), fixedY(-0.75), fixedScale(0.42), 1, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(0.75), fixedEndY(-0.75), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(244.5), 2, swallowThreeLeft, 0, fixedX(1.0), fixedY(-0.25), fixedScale(0.43), 1, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(0.7), fixedEndY(-0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(245.0), 2, swallowThreeLeft, 0, fixedX(1.0), fixedY(0.25), fixedScale(0.44), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(0.65), fixedEndY(0.25), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(245.5), 2, swallowThreeLeft, 0, fixedX(1.0), fixedY(0.75), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(24), fixedScale(12), fixedEndX(0.6), fixedEndY(0.75), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(249.0), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), shotgun, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(249.0), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), shotgunFlipped, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(249.5), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.25), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), shotgun, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(249.5), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.25), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), shotgunFlipped, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(252.5), 2, beetleOneRight, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(2.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(1.0), fixedEndY(0.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(253.0), 2, beetleOneLeft, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.5), fixedEndY(0.0), fixedEndScale(0.41), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(253.5), 2, beetleOneRight, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(2.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.9), fixedEndY(0.0), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(254.0), 2, beetleOneLeft, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.6), fixedEndY(0.0), fixedEndScale(0.43), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(254.5), 2, beetleOneRight, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(2.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.8), fixedEndY(0.0), fixedEndScale(0.44), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(255.0), 2, beetleOneLeft, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.7), fixedEndY(0.0), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(255.5), 2, beetleOneRight, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(2.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.7), fixedEndY(0.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(256.0), 2, beetleOneLeft, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.8), fixedEndY(0.0), fixedEndScale(0.41), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(256.5), 2, beetleOneRight, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(2.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.6), fixedEndY(0.0), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(257.0), 2, beetleOneLeft, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.9), fixedEndY(0.0), fixedEndScale(0.43), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(257.5), 2, beetleOneRight, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(0.5), fixedEndY(0.0), fixedEndScale(0.44), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(258.0), 2, beetleOneLeft, 0, fixedX(0.0), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(25), fixedScale(12), fixedEndX(1.0), fixedEndY(0.0), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(262.0), 2, rockOne, 0, fixedX(-1.0), fixedY(0.5), fixedScale(0.6), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.5), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(262.8), 2, rockOne, 2, fixedX(1.0), fixedY(0.75), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.3), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(263.2), 2, rockOne, 3, fixedX(-1.0), fixedY(-0.5), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(0.2), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(263.3), 2, rockOne, 4, fixedX(1.0), fixedY(-0.25), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(264.5), 2, rockOne, 1, fixedX(-0.8), fixedY(1.0), fixedScale(0.65), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(26), fixedScale(20), fixedEndX(0.8), fixedEndY(-1.0), fixedEndScale(0.6), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(264.6), 2, rockOne, 5, fixedX(0.8), fixedY(1.0), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(26), fixedScale(20), fixedEndX(-0.9), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(265.3), 2, rockOne, 4, fixedX(-1.0), fixedY(0.4), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(265.8), 2, rockOne, 3, fixedX(1.0), fixedY(0.6), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(266.6), 2, rockTwo, 0, fixedX(-1.0), fixedY(0.8), fixedScale(0.6), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(266.7), 2, rockTwo, 2, fixedX(1.0), fixedY(0.25), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.7), fixedEndScale(0.35), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(267.0), 2, rockTwo, 3, fixedX(-1.0), fixedY(-0.7), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(0.7), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(267.1), 2, rockTwo, 4, fixedX(1.0), fixedY(-0.15), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(2.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(268.0), 2, rockTwo, 1, fixedX(-0.8), fixedY(1.0), fixedScale(0.65), 2, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(26), fixedScale(20), fixedEndX(0.9), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(268.6), 2, rockTwo, 5, fixedX(0.8), fixedY(1.0), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(26), fixedScale(20), fixedEndX(-0.8), fixedEndY(-1.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(269.2), 2, rockTwo, 4, fixedX(-1.0), fixedY(0.3), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.3), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(269.7), 2, rockTwo, 3, fixedX(1.0), fixedY(0.1), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(270.3), 2, rockThree, 0, fixedX(-1.0), fixedY(0.7), fixedScale(0.6), 2, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.7), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(270.4), 2, rockThree, 2, fixedX(1.0), fixedY(0.6), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.38), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(271.5), 2, rockThree, 4, fixedX(-1.0), fixedY(-0.2), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(26), fixedScale(20), fixedEndX(1.0), fixedEndY(0.6), fixedEndScale(0.35), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(271.6), 2, rockThree, 5, fixedX(1.0), fixedY(-0.45), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(26), fixedScale(20), fixedEndX(-1.0), fixedEndY(0.4), fixedEndScale(0.43), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(274.0), 2, ufo, 0, fixedX(-1.0), fixedY(0.45), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(5.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(1.0), fixedEndY(0.45), fixedEndScale(0.5), fixedEndX(2), fixedEndY(2), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(277.2), 2, rockFour, 4, fixedX(-1.0), fixedY(0.3), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(-0.3), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(279.6), 2, rockFour, 5, fixedX(0.8), fixedY(1.0), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(27), fixedScale(24), fixedEndX(-0.9), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(280.8), 2, rockThree, 2, fixedX(1.0), fixedY(0.75), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(-0.3), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(282.2), 2, rockThree, 3, fixedX(-1.0), fixedY(-0.5), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(0.2), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(283.0), 2, rockFive, 1, fixedX(-0.8), fixedY(1.0), fixedScale(0.65), 2, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(27), fixedScale(24), fixedEndX(0.9), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(283.3), 2, rockFive, 4, fixedX(1.0), fixedY(-0.25), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(283.5), 2, rockFive, 1, fixedX(-0.8), fixedY(1.0), fixedScale(0.65), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(27), fixedScale(24), fixedEndX(0.8), fixedEndY(-1.0), fixedEndScale(0.6), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(284.4), 2, rockThree, 2, fixedX(1.0), fixedY(0.6), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.38), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(284.5), 2, rockThree, 4, fixedX(-1.0), fixedY(-0.2), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(0.6), fixedEndScale(0.35), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(285.0), 2, rockFive, 0, fixedX(-1.0), fixedY(0.5), fixedScale(0.6), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(-0.5), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(285.6), 2, rockFive, 0, fixedX(-1.0), fixedY(0.8), fixedScale(0.6), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(285.7), 2, rockFive, 2, fixedX(1.0), fixedY(0.25), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(-0.7), fixedEndScale(0.35), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(287.0), 2, rockFive, 3, fixedX(-1.0), fixedY(-0.7), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(0.7), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(287.1), 2, rockFour, 4, fixedX(1.0), fixedY(-0.15), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(2.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(288.3), 2, rockFour, 4, fixedX(-1.0), fixedY(0.4), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(288.8), 2, rockFour, 3, fixedX(1.0), fixedY(0.6), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(-0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(289.7), 2, rockFour, 3, fixedX(1.0), fixedY(0.1), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(290.6), 2, rockFour, 5, fixedX(0.8), fixedY(1.0), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(27), fixedScale(24), fixedEndX(-0.8), fixedEndY(-1.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(291.2), 2, rockFour, 4, fixedX(-1.0), fixedY(0.3), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(-0.3), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(291.6), 2, rockFour, 5, fixedX(0.8), fixedY(1.0), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(27), fixedScale(24), fixedEndX(-0.9), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(291.8), 2, rockThree, 2, fixedX(1.0), fixedY(0.75), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(-0.3), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(292.2), 2, rockThree, 3, fixedX(-1.0), fixedY(-0.5), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(0.2), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(292.3), 2, rockThree, 0, fixedX(-1.0), fixedY(0.7), fixedScale(0.6), 2, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(27), fixedScale(24), fixedEndX(1.0), fixedEndY(-0.7), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(293.6), 2, rockThree, 5, fixedX(1.0), fixedY(-0.45), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(27), fixedScale(24), fixedEndX(-1.0), fixedEndY(0.4), fixedEndScale(0.43), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(298.0), 2, beetleOneRight, 0, fixedX(-1.0), fixedY(0.5), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.5), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(298.5), 2, beetleOneRight, 0, fixedX(-1.0), fixedY(0.4), fixedScale(0.41), 2, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.4), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(299.0), 2, beetleOneRight, 0, fixedX(-1.0), fixedY(0.3), fixedScale(0.42), 2, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.3), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(299.5), 2, beetleOneRight, 0, fixedX(-1.0), fixedY(0.2), fixedScale(0.43), 2, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.25), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(300.0), 2, beetleOneRight, 0, fixedX(-1.0), fixedY(0.1), fixedScale(0.44), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.2), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(300.5), 2, beetleOneRight, 0, fixedX(-1.0), fixedY(0.0), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.15), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(302.0), 2, beetleOneLeft, 0, fixedX(1.0), fixedY(0.5), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.5), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(302.5), 2, beetleOneLeft, 0, fixedX(1.0), fixedY(0.4), fixedScale(0.41), 1, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.4), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(303.0), 2, beetleOneLeft, 0, fixedX(1.0), fixedY(0.3), fixedScale(0.42), 1, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.3), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(303.5), 2, beetleOneLeft, 0, fixedX(1.0), fixedY(0.2), fixedScale(0.43), 1, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.25), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(304.0), 2, beetleOneLeft, 0, fixedX(1.0), fixedY(0.1), fixedScale(0.44), 1, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.2), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(304.5), 2, beetleOneLeft, 0, fixedX(1.0), fixedY(0.0), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(28), fixedScale(12), fixedEndX(0.15), fixedEndY(0.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(305.0), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), uzi, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(305.0), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), uziFlipped, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(306.5), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), uziAmmo, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(306.5), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), uziAmmo, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(307.0), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifle, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(307.0), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifleFlipped, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(308.5), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifleAmmo, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(308.5), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), rifleAmmo, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(312.0), 2, beetleFourRight, 0, fixedX(-0.8), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(-0.8), fixedEndY(-0.5), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(312.0), 2, beetleFourLeft, 0, fixedX(0.8), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.15), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(0.8), fixedEndY(-0.5), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(313.0), 2, beetleFourRight, 0, fixedX(-0.7), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.65), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(-0.7), fixedEndY(-0.45), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(313.0), 2, beetleFourLeft, 0, fixedX(0.7), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.25), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(0.7), fixedEndY(-0.45), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(314.0), 2, beetleFourRight, 0, fixedX(-0.6), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.55), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(-0.6), fixedEndY(-0.4), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(314.0), 2, beetleFourLeft, 0, fixedX(0.6), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.35), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(0.6), fixedEndY(-0.4), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(315.0), 2, beetleFourRight, 0, fixedX(-0.5), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.45), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(-0.5), fixedEndY(-0.35), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(315.0), 2, beetleFourLeft, 0, fixedX(0.5), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.45), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(0.5), fixedEndY(-0.35), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(316.0), 2, beetleFourRight, 0, fixedX(-0.6), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.35), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(-0.6), fixedEndY(-0.3), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(316.0), 2, beetleFourLeft, 0, fixedX(0.6), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.45), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(0.6), fixedEndY(-0.3), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(317.0), 2, beetleFourRight, 0, fixedX(-0.7), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.25), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(-0.7), fixedEndY(-0.25), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(317.0), 2, beetleFourLeft, 0, fixedX(0.7), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.65), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(0.7), fixedEndY(-0.25), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(318.0), 2, beetleFourRight, 0, fixedX(-0.8), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.15), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(-0.8), fixedEndY(-0.2), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(318.0), 2, beetleFourLeft, 0, fixedX(0.8), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(29), fixedScale(14), fixedEndX(0.8), fixedEndY(-0.2), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(321.0), 2, beeTwoRight, 0, fixedX(-0.8), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(-0.8), fixedEndY(0.5), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(321.0), 2, beeTwoLeft, 0, fixedX(0.8), fixedY(1.0), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(0.8), fixedEndY(0.5), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(322.0), 2, beeTwoRight, 0, fixedX(-0.75), fixedY(1.0), fixedScale(0.41), 2, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(-0.75), fixedEndY(0.25), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(322.0), 2, beeTwoLeft, 0, fixedX(0.75), fixedY(1.0), fixedScale(0.41), 1, roundToInt(0.0), 0, millisSlot10(3.45), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(0.75), fixedEndY(0.25), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(323.0), 2, beeTwoRight, 0, fixedX(-0.7), fixedY(1.0), fixedScale(0.42), 2, roundToInt(0.0), 0, millisSlot10(3.45), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(-0.7), fixedEndY(0.0), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(323.0), 2, beeTwoLeft, 0, fixedX(0.7), fixedY(1.0), fixedScale(0.42), 1, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(0.7), fixedEndY(0.0), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(324.0), 2, beeTwoRight, 0, fixedX(-0.65), fixedY(1.0), fixedScale(0.43), 2, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(-0.65), fixedEndY(-0.25), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(324.0), 2, beeTwoLeft, 0, fixedX(0.65), fixedY(1.0), fixedScale(0.43), 1, roundToInt(0.0), 0, millisSlot10(3.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(30), fixedScale(8), fixedEndX(0.65), fixedEndY(-0.25), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(327.0), 2, beeOneRight, 0, fixedX(-1.0), fixedY(0.6), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(1.0), fixedEndY(-0.2), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(327.5), 2, beeOneLeft, 0, fixedX(1.0), fixedY(0.6), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(-1.0), fixedEndY(-0.2), fixedEndScale(0.45), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(328.3), 2, beeOneRight, 0, fixedX(-1.0), fixedY(-0.4), fixedScale(0.41), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(1.0), fixedEndY(0.4), fixedEndScale(0.46), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(328.8), 2, beeOneLeft, 0, fixedX(1.0), fixedY(-0.4), fixedScale(0.41), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.4), fixedEndScale(0.46), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(329.1), 2, beeOneRight, 0, fixedX(-1.0), fixedY(0.2), fixedScale(0.42), 2, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(1.0), fixedEndY(-0.6), fixedEndScale(0.47), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(329.8), 2, beeOneLeft, 0, fixedX(1.0), fixedY(0.2), fixedScale(0.42), 1, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.47), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(330.5), 2, beeOneRight, 0, fixedX(-1.0), fixedY(-0.2), fixedScale(0.43), 2, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(1.0), fixedEndY(0.6), fixedEndScale(0.48), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(330.9), 2, beeOneLeft, 0, fixedX(1.0), fixedY(-0.2), fixedScale(0.43), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.6), fixedEndScale(0.48), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(331.3), 2, beeOneRight, 0, fixedX(-1.0), fixedY(0.4), fixedScale(0.44), 2, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.49), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(331.7), 2, beeOneLeft, 0, fixedX(1.0), fixedY(0.4), fixedScale(0.44), 1, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(-1.0), fixedEndY(-0.4), fixedEndScale(0.49), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(332.0), 2, beeOneRight, 0, fixedX(-1.0), fixedY(-0.6), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(1.0), fixedEndY(0.2), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(332.5), 2, beeOneLeft, 0, fixedX(1.0), fixedY(-0.6), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(31), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.2), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(335.5), 2, bubbleLeft, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), shotgunAmmo, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(335.5), 2, bubbleRight, 0, fixedX(0.0), fixedY(-0.25), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.75), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), shotgunAmmo, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(0.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(337.0), 2, batRight, 0, fixedX(-1.0), fixedY(-0.3), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(32), fixedScale(12), fixedEndX(1.0), fixedEndY(0.15), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 1, 0},
        new int[] {toMillis(337.5), 2, batLeft, 0, fixedX(1.0), fixedY(-0.3), fixedScale(0.52), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(32), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.15), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 1, 0},
        new int[] {toMillis(338.0), 2, batRight, 0, fixedX(-1.0), fixedY(0.3), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(32), fixedScale(12), fixedEndX(1.0), fixedEndY(0.15), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 1, 0},
        new int[] {toMillis(338.5), 2, batLeft, 0, fixedX(1.0), fixedY(0.3), fixedScale(0.52), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(32), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.15), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 1, 0},
        new int[] {toMillis(342.0), 2, batRight, 0, fixedX(-1.0), fixedY(-0.4), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(32), fixedScale(12), fixedEndX(1.0), fixedEndY(0.4), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(342.5), 2, batLeft, 0, fixedX(1.0), fixedY(-0.4), fixedScale(0.52), 1, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(32), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.4), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(343.0), 2, batRight, 0, fixedX(-1.0), fixedY(0.4), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(32), fixedScale(12), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(343.5), 2, batLeft, 0, fixedX(1.0), fixedY(0.4), fixedScale(0.52), 1, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(32), fixedScale(12), fixedEndX(-1.0), fixedEndY(-0.4), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(345.0), 2, batRight, 0, fixedX(-1.0), fixedY(-0.5), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(32), fixedScale(12), fixedEndX(1.0), fixedEndY(0.15), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(345.5), 2, batLeft, 0, fixedX(1.0), fixedY(-0.5), fixedScale(0.52), 1, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(32), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.15), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(346.0), 2, batRight, 0, fixedX(-1.0), fixedY(0.5), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(32), fixedScale(12), fixedEndX(1.0), fixedEndY(0.15), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(346.5), 2, batLeft, 0, fixedX(1.0), fixedY(0.5), fixedScale(0.52), 1, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(32), fixedScale(12), fixedEndX(-1.0), fixedEndY(0.15), fixedEndScale(0.42), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(347.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(1.0), fixedScale(0.53), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(0.0), fixedEndY(-0.3), fixedEndScale(0.62), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(347.5), 2, birdOneRight, 0, fixedX(-1.0), fixedY(-0.1), fixedScale(0.54), 2, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(2.0), fixedEndY(0.2), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(348.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(1.0), fixedScale(0.54), 1, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(0.0), fixedEndY(-0.2), fixedEndScale(0.63), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(348.5), 2, birdOneRight, 0, fixedX(-1.0), fixedY(-0.2), fixedScale(0.53), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(2.0), fixedEndY(0.3), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(349.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(1.0), fixedScale(0.55), 1, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(0.0), fixedEndY(-0.1), fixedEndScale(0.64), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(349.5), 2, birdOneRight, 0, fixedX(-1.0), fixedY(-0.3), fixedScale(0.52), 2, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(2.0), fixedEndY(0.4), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(350.0), 2, gooseLeft, 0, fixedX(1.0), fixedY(-0.75), fixedScale(0.54), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(33), fixedScale(12), fixedEndX(-2.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(350.5), 2, birdOneRight, 0, fixedX(-1.0), fixedY(-0.4), fixedScale(0.51), 2, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(2.0), fixedEndY(0.5), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(351.0), 2, gooseLeft, 0, fixedX(1.0), fixedY(-0.65), fixedScale(0.53), 1, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(33), fixedScale(12), fixedEndX(-2.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(351.5), 2, birdOneRight, 0, fixedX(-1.0), fixedY(-0.5), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(2.0), fixedEndY(0.6), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(352.0), 2, gooseLeft, 0, fixedX(1.0), fixedY(-0.55), fixedScale(0.52), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(33), fixedScale(12), fixedEndX(-2.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(352.5), 2, birdTwoRight, 0, fixedX(-1.0), fixedY(0.8), fixedScale(0.6), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(33), fixedScale(12), fixedEndX(0.0), fixedEndY(-0.5), fixedEndScale(0.56), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(353.0), 2, gooseLeft, 0, fixedX(1.0), fixedY(-0.45), fixedScale(0.51), 1, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(34), fixedScale(13), fixedEndX(-2.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(354.0), 2, birdTwoRight, 0, fixedX(-1.0), fixedY(0.7), fixedScale(0.61), 2, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.5), fixedEndScale(0.57), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(355.0), 2, gooseLeft, 0, fixedX(1.0), fixedY(-0.35), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(34), fixedScale(13), fixedEndX(-2.0), fixedEndY(0.0), fixedEndScale(0.0), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(356.0), 2, birdTwoRight, 0, fixedX(-1.0), fixedY(0.6), fixedScale(0.62), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.5), fixedEndScale(0.58), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(357.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(-1.0), fixedScale(0.54), 1, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.2), fixedEndScale(0.65), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(358.0), 2, birdTwoRight, 0, fixedX(-1.0), fixedY(0.5), fixedScale(0.53), 2, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.5), fixedEndScale(0.59), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(359.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(-1.0), fixedScale(0.53), 1, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.3), fixedEndScale(0.64), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(360.0), 2, birdTwoRight, 0, fixedX(-1.0), fixedY(0.4), fixedScale(0.54), 2, roundToInt(0.0), 0, millisSlot10(3.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.5), fixedEndScale(0.6), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(360.0), 2, rockOne, 1, fixedX(1.0), fixedY(-0.9), fixedScale(0.6), 1, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(36), fixedScale(16), fixedEndX(-1.0), fixedEndY(0.7), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(360.0), 2, rockOne, 0, fixedX(-1.0), fixedY(0.5), fixedScale(0.25), 2, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(36), fixedScale(16), fixedEndX(1.0), fixedEndY(-0.5), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(361.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(-1.0), fixedScale(0.48), 1, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.4), fixedEndScale(0.63), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(361.0), 2, rockOne, 1, fixedX(1.0), fixedY(-0.7), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(36), fixedScale(16), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.3), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(361.0), 2, rockFour, 0, fixedX(1.0), fixedY(0.5), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(36), fixedScale(16), fixedEndX(-1.0), fixedEndY(-0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(362.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(-1.0), fixedScale(0.49), 1, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.5), fixedEndScale(0.62), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(362.0), 2, rockThree, 1, fixedX(0.9), fixedY(1.0), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(3.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(36), fixedScale(16), fixedEndX(-0.9), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(362.0), 2, rockTwo, 1, fixedX(1.0), fixedY(0.9), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(3.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(36), fixedScale(16), fixedEndX(-1.0), fixedEndY(-0.7), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(362.0), 2, rockOne, 4, fixedX(-1.0), fixedY(-0.6), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(3.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(36), fixedScale(16), fixedEndX(1.0), fixedEndY(-0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(363.0), 2, birdTwoRight, 0, fixedX(-1.0), fixedY(-0.4), fixedScale(0.54), 2, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(0.6), fixedEndScale(0.55), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(363.0), 2, rockTwo, 1, fixedX(-0.9), fixedY(1.0), fixedScale(0.3), 2, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(36), fixedScale(16), fixedEndX(0.8), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(363.0), 2, rockOne, 4, fixedX(-1.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(36), fixedScale(16), fixedEndX(1.0), fixedEndY(-1.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(363.0), 2, rockFive, 0, fixedX(-0.85), fixedY(1.0), fixedScale(0.65), 2, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(36), fixedScale(16), fixedEndX(0.9), fixedEndY(-1.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(364.0), 2, birdTwoLeft, 0, fixedX(1.0), fixedY(-1.0), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(-0.6), fixedEndScale(0.61), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 1, 0},
        new int[] {toMillis(364.0), 2, rockTwo, 0, fixedX(1.0), fixedY(0.6), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(3.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(36), fixedScale(16), fixedEndX(-1.0), fixedEndY(-0.7), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(364.0), 2, rockThree, 0, fixedX(-1.0), fixedY(0.3), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(3.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(36), fixedScale(16), fixedEndX(1.0), fixedEndY(-0.6), fixedEndScale(0.3), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(365.0), 2, birdTwoRight, 0, fixedX(-1.0), fixedY(-0.5), fixedScale(0.53), 2, roundToInt(0.0), 0, millisSlot10(3.2), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(34), fixedScale(13), fixedEndX(0.0), fixedEndY(0.5), fixedEndScale(0.55), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 1, 0},
        new int[] {toMillis(365.0), 2, rockOne, 2, fixedX(-1.0), fixedY(-0.6), fixedScale(0.25), 2, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(36), fixedScale(16), fixedEndX(1.0), fixedEndY(0.4), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(365.0), 2, rockFour, 0, fixedX(-1.0), fixedY(-0.7), fixedScale(0.65), 2, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(36), fixedScale(16), fixedEndX(1.0), fixedEndY(0.4), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(365.0), 2, rockThree, 0, fixedX(-1.0), fixedY(0.5), fixedScale(0.35), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(36), fixedScale(16), fixedEndX(1.0), fixedEndY(-0.3), fixedEndScale(0.3), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(366.0), 2, rockTwo, 1, fixedX(1.0), fixedY(0.6), fixedScale(0.3), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(36), fixedScale(16), fixedEndX(-1.0), fixedEndY(-0.7), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(366.0), 2, rockThree, 4, fixedX(-1.0), fixedY(-0.4), fixedScale(0.25), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(367.0), 2, rockFour, 0, fixedX(1.0), fixedY(-0.6), fixedScale(0.25), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(367.0), 2, rockFive, 4, fixedX(-1.0), fixedY(-0.5), fixedScale(0.35), 2, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(368.0), 2, rockFive, 1, fixedX(1.0), fixedY(-0.8), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(0.4), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(368.0), 2, rockOne, 3, fixedX(1.0), fixedY(-0.7), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(368.0), 2, rockFour, 1, fixedX(-1.0), fixedY(-0.5), fixedScale(0.55), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(369.0), 2, rockFive, 1, fixedX(1.0), fixedY(0.5), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.3), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(369.0), 2, rockTwo, 0, fixedX(-1.0), fixedY(0.8), fixedScale(0.55), 2, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.5), fixedEndScale(0.6), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(370.0), 2, rockThree, 1, fixedX(1.0), fixedY(0.5), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.6), fixedEndScale(0.3), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(370.0), 2, rockThree, 4, fixedX(-1.0), fixedY(-0.3), fixedScale(0.25), 2, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(370.0), 2, rockFour, 1, fixedX(1.0), fixedY(-0.5), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.65), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(0.6), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(371.0), 2, rockFive, 3, fixedX(0.9), fixedY(1.0), fixedScale(0.3), 1, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(37), fixedScale(20), fixedEndX(-0.9), fixedEndY(-1.0), fixedEndScale(0.6), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(371.0), 2, rockOne, 4, fixedX(-1.0), fixedY(1.0), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(-1.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(371.0), 2, rockFive, 5, fixedX(1.0), fixedY(-0.2), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(0.7), fixedEndScale(0.6), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(372.0), 2, rockTwo, 0, fixedX(0.9), fixedY(1.0), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(2.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(37), fixedScale(20), fixedEndX(-0.9), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(372.0), 2, rockOne, 2, fixedX(-1.0), fixedY(0.8), fixedScale(0.4), 2, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(372.0), 2, rockThree, 5, fixedX(-1.0), fixedY(0.4), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(-0.6), fixedEndScale(0.3), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(373.0), 2, rockTwo, 1, fixedX(1.0), fixedY(0.9), fixedScale(0.35), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(37), fixedScale(20), fixedEndX(-1.0), fixedEndY(-0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(373.0), 2, rockFour, 1, fixedX(0.95), fixedY(1.0), fixedScale(0.7), 1, roundToInt(0.0), 0, millisSlot10(2.3), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(37), fixedScale(20), fixedEndX(-0.8), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(373.0), 2, rockFive, 0, fixedX(-1.0), fixedY(-0.7), fixedScale(0.65), 2, roundToInt(0.0), 0, millisSlot10(2.4), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(6), fixedY(37), fixedScale(20), fixedEndX(1.0), fixedEndY(0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(373.0), 2, rockOne, 1, fixedX(1.0), fixedY(1.0), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(38), fixedScale(11), fixedEndX(-0.8), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(374.0), 2, rockThree, 2, fixedX(1.0), fixedY(-0.9), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.7), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(3), fixedY(38), fixedScale(11), fixedEndX(-1.0), fixedEndY(-0.5), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(374.0), 2, rockFour, 1, fixedX(-1.0), fixedY(-0.5), fixedScale(0.45), 2, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(38), fixedScale(11), fixedEndX(1.0), fixedEndY(-0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(374.0), 2, rockThree, 2, fixedX(-0.8), fixedY(1.0), fixedScale(0.3), 2, roundToInt(0.0), 0, millisSlot10(2.6), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(38), fixedScale(11), fixedEndX(0.8), fixedEndY(-1.0), fixedEndScale(0.3), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(375.0), 2, rockFour, 1, fixedX(1.0), fixedY(-0.5), fixedScale(0.4), 1, roundToInt(0.0), 0, millisSlot10(2.65), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(7), fixedY(38), fixedScale(11), fixedEndX(-1.0), fixedEndY(0.6), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(375.0), 2, rockFive, 0, fixedX(-1.0), fixedY(-0.8), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(2), fixedY(38), fixedScale(11), fixedEndX(1.0), fixedEndY(-0.4), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(375.0), 2, rockOne, 1, fixedX(0.9), fixedY(0.5), fixedScale(0.45), 1, roundToInt(0.0), 0, millisSlot10(3.1), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(38), fixedScale(11), fixedEndX(-0.9), fixedEndY(-1.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(375.0), 2, rockTwo, 0, fixedX(-1.0), fixedY(0.7), fixedScale(0.25), 2, roundToInt(0.0), 0, millisSlot10(2.9), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(38), fixedScale(11), fixedEndX(1.0), fixedEndY(-0.6), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(376.0), 2, rockTwo, 2, fixedX(-1.0), fixedY(1.0), fixedScale(0.3), 2, roundToInt(0.0), 0, millisSlot10(2.5), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(4), fixedY(38), fixedScale(11), fixedEndX(1.0), fixedEndY(-1.0), fixedEndScale(0.5), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(376.0), 2, rockOne, 1, fixedX(1.0), fixedY(1.0), fixedScale(0.65), 1, roundToInt(0.0), 0, millisSlot10(2.8), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(5), fixedY(38), fixedScale(11), fixedEndX(-0.8), fixedEndY(-1.0), fixedEndScale(0.4), fixedEndX(0), fixedEndY(0), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(380.0), 2, ufo, 0, fixedX(-1.0), fixedY(0.55), fixedScale(0.5), 2, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(0), fixedY(0), fixedScale(0), fixedEndX(1.0), fixedEndY(0.55), fixedEndScale(0.5), fixedEndX(1), fixedEndY(4), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(382.0), 2, ufo, 0, fixedX(1.0), fixedY(0.25), fixedScale(0.5), 1, roundToInt(0.0), 0, millisSlot10(3.0), millisSlot11(0.0), fixedSlot12(1.0), fixedSlot13(1.0), fixedSlot14(1.0), fixedSlot15(1.0), fixedSlot16(1.0), 0, fixedX(1), fixedY(0), fixedScale(0), fixedEndX(-1.0), fixedEndY(0.25), fixedEndScale(0.5), fixedEndX(1), fixedEndY(4), fixedEndScale(0), 0, 0, 0},
        new int[] {toMillis(394.0), 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}},
        new int[][] {new int[] {200000, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}}
        };

    /**
     * Multiplies by 65536 and rounds, giving 16.16 fixed point for index 4. For example,
     * fixedX(1.0) = 65536, fixedX(0.85) = 55705.6 rounds to 55706, and fixedX(-0.8) = -52428.8
     * rounds to -52429. Math.round(double) returns floor(x + 0.5) as a long, so exact halves round
     * toward positive infinity. Table arguments here lie between -1.0 and 1.0.
     */
    static final int fixedX(double value) {
        // Math.round yields a long, and the (int) cast keeps only its low 32 bits. Arguments of
        // 32768.0 or more, or below -32768.0, therefore wrap instead of failing: fixedX(32768.0)
        // returns -2147483648. NaN becomes 0.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * Java picks this int overload whenever the argument is an int expression, so fixedX(1)
     * returns 1 while fixedX(1.0) returns 65536. The table uses this form only at index 18, for
     * raw counts 0 to 7; writing 1.0 there instead of 1 would store 65536.
     */
    static final int fixedX(int value) {
        // Returns the argument untouched, with no scaling, rounding or range check; negative
        // values pass through too.
        return value;
    }

    /**
     * 16.16 conversion for index 5, with the same arithmetic as fixedX(double). For example,
     * fixedY(-0.25) = -16384, fixedY(0.75) = 49152, and fixedY(-0.3) = -19660.8, which Math.round
     * takes to -19661 because floor(-19660.3) is -19661.
     */
    static final int fixedY(double value) {
        // Has the same wrap beyond ±32768.0 as fixedX. Since each index has its own method, a
        // change to this formula affects only the calls that name fixedY.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * int overload for raw index 19, where rows store 0 or small counts from 24 to 38. For
     * example, fixedY(24) stores 24, not 24 times 65536.
     */
    static final int fixedY(int value) {
        // Identity; no scaling is applied.
        return value;
    }

    /**
     * 16.16 conversion for index 6. For example, fixedScale(0.4) = 26214.4 rounds to 26214, while
     * fixedScale(0.5) = 32768 is exact because both factors are powers of two. Rounding to the
     * nearest step keeps the error within half of 1/65536.
     */
    static final int fixedScale(double value) {
        // A scale of 1.0 would become 65536, the value that every fixedSlot12 to fixedSlot16 call
        // in the table stores.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * int overload for raw index 20, which holds 0 or small counts: 8, 11, 12, 13, 14, 16, 20 or
     * 24.
     */
    static final int fixedScale(int value) {
        // Passes the int through unchanged.
        return value;
    }

    /**
     * 16.16 conversion for index 21. Table arguments run from -2.0 to 2.0, that is -131072 to
     * 131072; fixedEndX(0.65) = 42598.4 rounds to 42598.
     */
    static final int fixedEndX(double value) {
        // Overflow behaves as in fixedX: the long from Math.round is narrowed by dropping its high
        // 32 bits.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * int overload for index 24. Only the ufo rows put a nonzero value here, 2 or 1; every other
     * row passes 0.
     */
    static final int fixedEndX(int value) {
        // Returns the int as is.
        return value;
    }

    /**
     * 16.16 conversion for index 22. For example, fixedEndY(-0.5) = -32768, and fixedEndY(0.2) =
     * 13107.2, which rounds to 13107.
     */
    static final int fixedEndY(double value) {
        // Rounds half up through Math.round, so a scaled product of exactly -2.5 would become -2,
        // not -3.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * int overload for index 25. The ufo rows store 2 or 4 here; every other row stores 0.
     */
    static final int fixedEndY(int value) {
        // Stores the int with no conversion.
        return value;
    }

    /**
     * 16.16 conversion for index 23. fixedEndScale(0.0) = 0 in the bubble, birdOneRight and goose
     * rows, and fixedEndScale(0.46) = 30146.56 rounds to 30147.
     */
    static final int fixedEndScale(double value) {
        // Negative arguments are not rejected: fixedEndScale(-0.5) would return -32768.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * int overload for index 26, where every row passes 0. After this index, each full row ends
     * with three plain literals at indexes 27 to 29.
     */
    static final int fixedEndScale(int value) {
        // Returns the value unchanged.
        return value;
    }

    /**
     * 16.16 conversion for index 12. There is no int overload, so an int argument widens to double
     * and is still scaled: fixedSlot12(1) returns 65536, unlike fixedX(1), which returns 1.
     */
    static final int fixedSlot12(double value) {
        // Every full row passes 1.0, so index 12 holds 65536 throughout block 0's 30-int rows.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * Same conversion for index 13; 1.0 becomes 65536, and 0.5 would become 32768.
     */
    static final int fixedSlot13(double value) {
        // Every table call passes 1.0, which gives 65536.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * Same conversion for index 14. As with fixedSlot12, only a double form exists, so int
     * literals are scaled too.
     */
    static final int fixedSlot14(double value) {
        // Returns 65536 for the 1.0 each row passes; 2.0 would give 131072.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * Same conversion for index 15; fixedSlot15(0.25) would be 16384.
     */
    static final int fixedSlot15(double value) {
        // All rows pass 1.0, so the stored value is 65536.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * Same conversion for index 16, the last of the five consecutive indexes 12 to 16 filled by
     * the fixedSlot helpers.
     */
    static final int fixedSlot16(double value) {
        // Returns 65536 for every row, since each one passes 1.0.
        return (int) Math.round(65536.0 * value);
    }

    /**
     * Converts seconds to whole milliseconds for index 0: toMillis(233.0) = 233000 and
     * toMillis(262.8) = 262800. Block 1's row writes 200000 directly, the same value
     * toMillis(200.0) would give. Index 1, next to it, is a plain literal: 2 in the full rows and
     * 1 in both 20-int rows.
     */
    static final int toMillis(double value) {
        // Uses Math.round rather than an (int) cast. Decimals such as 262.8 have no exact binary
        // form, so their product with 1000 can land just below the whole number, and a cast would
        // truncate it. Arguments above about 2147483.647 seconds exceed int range and wrap after
        // narrowing.
        return (int) Math.round(1000.0 * value);
    }

    /**
     * Converts seconds to milliseconds for index 10: millisSlot10(2.5) = 2500, millisSlot10(3.15)
     * = 3150 and millisSlot10(2.65) = 2650. Table arguments range from 2.0 to 5.0, so index 10
     * holds 2000 to 5000.
     */
    static final int millisSlot10(double value) {
        // Rounds to the nearest millisecond, so anything under half a millisecond, such as 0.0001,
        // becomes 0.
        return (int) Math.round(1000.0 * value);
    }

    /**
     * Converts seconds to milliseconds for index 11. Every row passes 0.0, so index 11 is 0
     * throughout.
     */
    static final int millisSlot11(double value) {
        // Uses the same rounding and int narrowing as toMillis; negative seconds give negative
        // milliseconds.
        return (int) Math.round(1000.0 * value);
    }

    /**
     * Rounds to the nearest whole number with no scaling, for index 8. Every row passes 0.0 and
     * stores 0. Because Math.round adds 0.5 and then floors, roundToInt(2.5) would be 3 and
     * roundToInt(-2.5) would be -2.
     */
    static final int roundToInt(double value) {
        // The long result is cast to int without a range check, so roundToInt(3.0e9) returns
        // -1294967296 after losing the high 32 bits.
        return (int) Math.round(value);
    }
}
