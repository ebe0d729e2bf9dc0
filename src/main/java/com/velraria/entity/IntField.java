/*
 * Indexes SpawnEntry's int array by ordinal; MAX sizes it, and getInt and setInt treat NONE or MAX
 * as invalid and return 0.
 */
package com.velraria.entity;

public enum IntField { 
	     	NONE, 
	     	TYPE, 
	     	DIR_FLAGS,
	     	VARIANT, 
	     	MILLIS_START,
	     	MILLIS_TOT, 
	     	MILLIS_PAUSE,
	     	COLLECTABLE, 
	     	PATH_VARIANT,
	     	FORMATION_ID,
	     	FORMATION_COUNT, 
	     	INT_ARG_1,
	     	INT_ARG_2,
	     	INT_ARG_3,
	     	MAX
}
