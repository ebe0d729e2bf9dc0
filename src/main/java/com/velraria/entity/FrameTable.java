package com.velraria.entity;

import com.velraria.render.ResourceId;
import com.velraria.render.SpriteId2;

/**
 * Names sprite indexes by the ordinal of their enum constant. Bird, insect, ufo, bubble and rock
 * values count within ResourceId, and weapon values count within SpriteId2. The two groups can
 * hold equal numbers, so each only indexes its own enum's space.
 */
public class FrameTable {

    /**
     * Ordinals follow declaration order, so inserting or reordering constants in ResourceId or
     * SpriteId2 shifts every value here. The calls run when the class initialises, so these are
     * not compile-time constants and are not copied into other classes when they compile.
     */
    static final int birdOneLeft     = ResourceId.BIRD_01_LEFT.ordinal();
    static final int birdOneRight    = ResourceId.BIRD_01_RIGHT.ordinal();
    static final int birdTwoLeft     = ResourceId.BIRD_02_LFT.ordinal();
    static final int birdTwoRight    = ResourceId.BIRD_02_RGT.ordinal();
    static final int duckLeft        = ResourceId.BIRD_DUCK_LEFT.ordinal();
    static final int duckRight       = ResourceId.BIRD_DUCK_RIGHT.ordinal();
    static final int gooseLeft       = ResourceId.BIRD_GOOSE_LEFT.ordinal();
    static final int gooseRight      = ResourceId.BIRD_GOOSE_RIGHT.ordinal();
    static final int batLeft         = ResourceId.BAT_LFT.ordinal();
    static final int batRight        = ResourceId.BAT_RGT.ordinal();
    static final int swallowOneLeft  = ResourceId.SWALLOW_1_LFT.ordinal();
    static final int swallowOneRight = ResourceId.SWALLOW_1_RGT.ordinal();
    static final int swallowTwoLeft  = ResourceId.SWALLOW_2_LFT.ordinal();
    static final int swallowTwoRight = ResourceId.SWALLOW_2_RGT.ordinal();
    static final int swallowThreeLeft  = ResourceId.SWALLOW_3_LFT.ordinal();
    static final int swallowThreeRight = ResourceId.SWALLOW_3_RGT.ordinal();

    static final int beetleOneLeft   = ResourceId.BEETLE_1_LFT.ordinal();
    static final int beetleOneRight  = ResourceId.BEETLE_1_RGT.ordinal();
    static final int beetleTwoLeft   = ResourceId.BEETLE_2_LFT.ordinal();
    static final int beetleTwoRight  = ResourceId.BEETLE_2_RGT.ordinal();
    static final int beetleThreeLeft    = ResourceId.BEETLE_3_LFT.ordinal();
    static final int beetleThreeRight   = ResourceId.BEETLE_3_RGT.ordinal();
    static final int beetleFourLeft     = ResourceId.BEETLE_4_LFT.ordinal();
    static final int beetleFourRight    = ResourceId.BEETLE_4_RGT.ordinal();

    static final int beeOneLeft      = ResourceId.BEE_1_LFT.ordinal();
    static final int beeOneRight     = ResourceId.BEE_1_RGT.ordinal();
    static final int beeTwoLeft      = ResourceId.BEE_2_LFT.ordinal();
    static final int beeTwoRight     = ResourceId.BEE_2_RGT.ordinal();
    static final int beeThreeLeft    = ResourceId.BEE_3_LFT.ordinal();
    static final int beeThreeRight   = ResourceId.BEE_3_RGT.ordinal();

    static final int ufo            = ResourceId.UFO.ordinal();

    static final int bubbleRight     = ResourceId.BUBBLE_RGT.ordinal();
    static final int bubbleLeft      = ResourceId.BUBBLE_LFT.ordinal();

    // weapons
    static final int handgun           = SpriteId2.HANDGUN.ordinal();
    static final int handgunFlipped    = SpriteId2.HANDGUN_FLIPPED.ordinal();
    static final int handgunAmmo       = SpriteId2.HANDGUN_AMMO.ordinal();

    static final int uzi               = SpriteId2.UZI.ordinal();
    static final int uziFlipped        = SpriteId2.UZI_FLIPPED.ordinal();
    static final int uziAmmo           = SpriteId2.UZI_AMMO.ordinal();

    static final int rifle               = SpriteId2.RIFLE.ordinal();
    static final int rifleFlipped        = SpriteId2.RIFLE_FLIPPED.ordinal();
    static final int rifleAmmo           = SpriteId2.RIFLE_AMMO.ordinal();

    static final int shotgun               = SpriteId2.SHOTGUN.ordinal();
    static final int shotgunFlipped        = SpriteId2.SHOTGUN_FLIPPED.ordinal();
    static final int shotgunAmmo           = SpriteId2.SHOTGUN_AMMO.ordinal();

    static final int grenade               = SpriteId2.GRENADE.ordinal();
    static final int grenadeFlipped        = SpriteId2.GRENADE_FLIPPED.ordinal();

    static final int rockOne    = ResourceId.ROCK_1.ordinal();
    static final int rockTwo    = ResourceId.ROCK_2.ordinal();
    static final int rockThree  = ResourceId.ROCK_3.ordinal();
    static final int rockFour   = ResourceId.ROCK_4.ordinal();
    static final int rockFive   = ResourceId.ROCK_5.ordinal();

    /**
     * final fixes only the array reference, so any code can still write into the nested arrays.
     */
    public static final int[][][] frameTable;
}
