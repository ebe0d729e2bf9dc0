package com.velraria.render;

/**
 * Names three frames, FRAME_1 to FRAME_3, followed by a SHADOW constant.
 */
public enum ShortFrameSet 
{
	FRAME_1, 
	FRAME_2, 
	FRAME_3,
        SHADOW
}
