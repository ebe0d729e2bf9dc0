/*
 * Names digit glyphs and other score symbols as constants.
 */
package com.velraria.render;

// Digit and symbol glyph identifiers
public enum ScoreIcon
{
        /**
         * NUM_0 to NUM_9 have ordinals 0 to 9.
         */
        NUM_0
       ,NUM_1
       ,NUM_2
       ,NUM_3
       ,NUM_4
       ,NUM_5
       ,NUM_6
       ,NUM_7
       ,NUM_8
       ,NUM_9
       
       ,HEART
       ,HEART5
       
       ,PERSONAL
       ,SOCIAL
       ,PUBLIC
       
       ,CROWN
       
       ,SPACE, HALFSPACE
};
