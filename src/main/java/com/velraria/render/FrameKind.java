/*
 * Names fourteen numbered animation frames, then a shadow, as constants.
 */
package com.velraria.render;

// Animation frame identifiers
public enum FrameKind
{
    FRAME1, FRAME2, FRAME3, FRAME4
   ,FRAME5, FRAME6, FRAME7, FRAME8
   ,FRAME9, FRAME10, FRAME11, FRAME12
   ,FRAME13, FRAME14, SHADOW
};
