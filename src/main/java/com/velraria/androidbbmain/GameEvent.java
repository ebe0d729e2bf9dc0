/*
 * Lists the sound cues the game can trigger, grouped by source: timer beeps, weapon fire and
 * reload, single effects, score multipliers, utility alerts, spoken score digits, splats, weather
 * loops and creature sounds. Ordinals follow declaration order, so inserting or reordering a
 * constant shifts every later ordinal.
 */
package com.velraria.androidbbmain;

public enum GameEvent
{ 
	
	NONE,	// no sound to play
    
	// timer sounds
    TIMER_BEEP,
    TIMER_BEEP_SLOW,
    
    // weapon sounds
    FIRE_HANDGUN,
    FIRE_UZI,
    FIRE_RIFLE,
    FIRE_SHOTGUN,
    RELOAD_HANDGUN,
    RELOAD_UZI,
    RELOAD_RIFLE,
    RELOAD_SHOTGUN,

    // other single audio clips
    EXPLODE_GENERAL,
    EGG_GENERATE,
    ITEM_GENERATE,
    WIPER_1,
    WIPER_2,
    
    MINUS_X1,
    /**
     * MINUS_X1 and PLUS_X1 to PLUS_X8 are consecutive, so PLUS_X1's ordinal plus n - 1 reaches
     * PLUS_Xn; for example, n = 4 gives PLUS_X4.
     */
    PLUS_X1,
    PLUS_X2,
    PLUS_X3,
    PLUS_X4,
    PLUS_X5,
    PLUS_X6,
    PLUS_X7,
    PLUS_X8,
    
    // utility sounds
    ALARM1,
    ALARMAMMO,	// ammo alarm
    ALARMPROG,	// progress alarm
    STARTGAME,
    GETREADY,
    DOUBLECLICK,
    DOUBLECLICKFAST,
    BEEPBEEP,
    
    // score digits
    SCORE_0,
    /**
     * SCORE_0 to SCORE_9 are declared in digit order, so SCORE_0's ordinal plus d gives the
     * constant for digit d; for example, 7 lands on SCORE_7.
     */
    SCORE_1,
    SCORE_2,
    SCORE_3,
    SCORE_4,
    SCORE_5,
    SCORE_6,
    SCORE_7,
    SCORE_8,
    SCORE_9,
    
    // splat sounds
    SPLAT_1ST,
    SPLAT_02,
    SPLAT_03,
    SPLAT_04,
    SPLAT_05,
    SPLAT_06,
    SPLAT_07,
    SPLAT_08,
    SPLAT_09,
    SPLAT_10,
    SPLAT_11,
    SPLAT_12,
    /**
     * Suffixes skip some numbers, so a suffix is not a position: SPLAT_14 is the 13th splat
     * constant, and SPLAT_1ST through SPLAT_LAST hold 27 constants.
     */
    SPLAT_14,	// miss 13
    SPLAT_15,
    SPLAT_16,
    SPLAT_17,
    SPLAT_19,	// miss 18
    SPLAT_20,
    SPLAT_21,
    SPLAT_22,
    SPLAT_23,
    SPLAT_24,
    SPLAT_26,	// miss 25
    SPLAT_27,
    SPLAT_28,
    SPLAT_30,	// miss 29
    SPLAT_LAST,

    // light rain sounds
    LIGHTRAIN_01,
    LIGHTRAIN_02,
    LIGHTRAIN_03,
    LIGHTRAIN_04,
    LIGHTRAIN_06,
    LIGHTRAIN_07,
    LIGHTRAIN_08,
    LIGHTRAIN_09,
    /**
     * Each weather group ends with a _MAX constant, so MAX's ordinal minus the group's _01 ordinal
     * is that group's size; here LIGHTRAIN gives 8.
     */
    LIGHTRAIN_MAX,

    // heavy rain sounds
    HEAVYRAIN_01,
    HEAVYRAIN_02,
    HEAVYRAIN_03,
    HEAVYRAIN_04,
    HEAVYRAIN_05,
    HEAVYRAIN_06,
    HEAVYRAIN_08,
    HEAVYRAIN_09,
    HEAVYRAIN_MAX,

    // light wind sounds
    LIGHTWIND_01,
    LIGHTWIND_02, 
    LIGHTWIND_03,
    LIGHTWIND_04,
    LIGHTWIND_05,
    LIGHTWIND_06,
    LIGHTWIND_07,
    LIGHTWIND_MAX,

    // snowflake sounds
    SNOWFLAKE_01,
    SNOWFLAKE_02,
    SNOWFLAKE_03,
    SNOWFLAKE_05,
    SNOWFLAKE_06,
    SNOWFLAKE_07,
    SNOWFLAKE_09,
    SNOWFLAKE_MAX,
    
    // creature and object sounds
    BATAPPEARS_01,
    BATEXPLODES_01,
    BEEAPPEARS,
    BEETLEAPPEARS,
    BEEEXPLODES,
    BEETLEEXPLODES,
    BIRDAPPEARS_1,
    BIRDAPPEARS_2,
    BIRDAPPEARS_3,
    BIRDEXPLODES,
    DUCKAPPEAR_1,
    DUCKAPPEAR_2,
    DUCKEXPLODE,
    GOOSEAPPEAR_1,
    GOOSEAPPEAR_2,
    GOOSEEXPLODE,
    ROCKAPPEAR_1,
    ROCKAPPEAR_2,
    ROCKAPPEAR_3,
    SWALLOWAPPEAR_1,
    SWALLOWAPPEAR_3,
    SWALLOWAPPEAR_4,
    SWALLOWAPPEAR_5,
    SWALLOWAPPEAR_6,
    SWALLOWAPPEAR_7,
    SWALLOWEXPLODE,
    UFO_APPEAR,
    UFO_DROP,

    ACHIEVE,
    
    /**
     * MAX comes last, so its ordinal equals the number of constants declared before it.
     */
    MAX

}
