/*
 * Indexes SpawnEntry's float array; MAX sizes it, and the accessors reject NONE.
 */
package com.velraria.entity;

public enum FloatField { 
		NONE,
		XP_UNIT, 
		YP_UNIT, 
		ZP_0TO1,  
		DIR_ANGLE,
		DIR_SPEED,
		SCALE, 
		BOUND_ROT_OFF,
		RED,
		GREEN,
		BLUE, 
		X_TGT_UNIT, 
		Y_TGT_UNIT,
		FLOAT_ARG3,
		MAX
}
