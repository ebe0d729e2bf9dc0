/*
 * Names six frames, FRAME_1 to FRAME_6, followed by a SHADOW constant.
 */
package com.velraria.render;

public enum SixFrameSet 
{
	FRAME_1,
	FRAME_2,
	FRAME_3,
	FRAME_4,
	FRAME_5,
	FRAME_6,
        SHADOW
}
