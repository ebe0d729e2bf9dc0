/*
 * Names sprite constants in groups such as SZ_32x32 and SZ_40x40, each group numbered from 0, with
 * MAX last.
 */
package com.velraria.render;

// Sprite identifiers grouped by size
public enum SpriteSize
{
     /**
      * Ordinals follow declaration order: SZ_32x32 takes 0 to 38, SZ_40x40 starts at 39, SZ_64x32
      * at 62, SZ_64x64 at 68, SZ_80x40 at 99, SZ_96x40 at 109, SZ_128x64 at 113, SZ_80x80 at 119,
      * SZ_64x96 at 122, SZ_80x96 at 126, SZ_80x128 at 129, SZ_80x160 at 135 and SZ_128x128 at 138.
      * MAX is 144, which equals the number of constants before it. Adding a constant anywhere
      * shifts every later ordinal.
      */
     SZ_32x32_0, SZ_32x32_1, SZ_32x32_2, SZ_32x32_3
    ,SZ_32x32_4, SZ_32x32_5, SZ_32x32_6, SZ_32x32_7
    ,SZ_32x32_8, SZ_32x32_9, SZ_32x32_10, SZ_32x32_11
    ,SZ_32x32_12, SZ_32x32_13, SZ_32x32_14, SZ_32x32_15
    ,SZ_32x32_16, SZ_32x32_17, SZ_32x32_18, SZ_32x32_19
    ,SZ_32x32_20, SZ_32x32_21, SZ_32x32_22, SZ_32x32_23
    ,SZ_32x32_24, SZ_32x32_25, SZ_32x32_26, SZ_32x32_27
    ,SZ_32x32_28, SZ_32x32_29, SZ_32x32_30, SZ_32x32_31
    ,SZ_32x32_32, SZ_32x32_33, SZ_32x32_34, SZ_32x32_35
    ,SZ_32x32_36, SZ_32x32_37, SZ_32x32_38  
    
    ,SZ_40x40_0, SZ_40x40_1, SZ_40x40_2, SZ_40x40_3
    ,SZ_40x40_4, SZ_40x40_5, SZ_40x40_6, SZ_40x40_7
    ,SZ_40x40_8, SZ_40x40_9, SZ_40x40_10, SZ_40x40_11
    ,SZ_40x40_12, SZ_40x40_13, SZ_40x40_14, SZ_40x40_15
    ,SZ_40x40_16, SZ_40x40_17, SZ_40x40_18, SZ_40x40_19
    ,SZ_40x40_20, SZ_40x40_21, SZ_40x40_22
    
    ,SZ_64x32_0, SZ_64x32_1, SZ_64x32_2, SZ_64x32_3
    ,SZ_64x32_4, SZ_64x32_5
    
    ,SZ_64x64_0, SZ_64x64_1, SZ_64x64_2, SZ_64x64_3
    ,SZ_64x64_4, SZ_64x64_5, SZ_64x64_6, SZ_64x64_7
    ,SZ_64x64_8, SZ_64x64_9, SZ_64x64_10, SZ_64x64_11
    ,SZ_64x64_12, SZ_64x64_13, SZ_64x64_14, SZ_64x64_15
    ,SZ_64x64_16, SZ_64x64_17, SZ_64x64_18, SZ_64x64_19
    ,SZ_64x64_20, SZ_64x64_21, SZ_64x64_22, SZ_64x64_23
    ,SZ_64x64_24, SZ_64x64_25, SZ_64x64_26, SZ_64x64_27
    ,SZ_64x64_28, SZ_64x64_29, SZ_64x64_30
    
    ,SZ_80x40_0, SZ_80x40_1, SZ_80x40_2, SZ_80x40_3
    ,SZ_80x40_4, SZ_80x40_5, SZ_80x40_6, SZ_80x40_7
    ,SZ_80x40_8, SZ_80x40_9
    
    ,SZ_96x40_0, SZ_96x40_1, SZ_96x40_2, SZ_96x40_3
    
    ,SZ_128x64_0, SZ_128x64_1, SZ_128x64_2, SZ_128x64_3
    ,SZ_128x64_4, SZ_128x64_5
    
    ,SZ_80x80_0, SZ_80x80_1, SZ_80x80_2
    
    ,SZ_64x96_0, SZ_64x96_1, SZ_64x96_2, SZ_64x96_3
    
    ,SZ_80x96_0, SZ_80x96_1, SZ_80x96_2
    
    ,SZ_80x128_0, SZ_80x128_1, SZ_80x128_2, SZ_80x128_3
    ,SZ_80x128_4, SZ_80x128_5
    
    ,SZ_80x160_0, SZ_80x160_1, SZ_80x160_2
        
    ,SZ_128x128_0, SZ_128x128_1, SZ_128x128_2, SZ_128x128_3
    ,SZ_128x128_4, SZ_128x128_5

    ,MAX
};
