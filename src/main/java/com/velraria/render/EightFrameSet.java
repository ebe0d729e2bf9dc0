/*
 * Names eight frames, FRAME1 through FRAME8, and has no SHADOW constant.
 */
package com.velraria.render;

public enum EightFrameSet 
{
	FRAME1,
	FRAME2,
	FRAME3,
	FRAME4,
	FRAME5,
	FRAME6,
	FRAME7,
	FRAME8
}
