/*
 * Names ten frames, FRAME_1 to FRAME_10, followed by a SHADOW constant.
 */
package com.velraria.render;

public enum TenFrameSet 
{
	FRAME_1,
	FRAME_2,
	FRAME_3,
	FRAME_4,
	FRAME_5,
	FRAME_6,
	FRAME_7,
	FRAME_8,
	FRAME_9,
	FRAME_10,
        SHADOW
}
