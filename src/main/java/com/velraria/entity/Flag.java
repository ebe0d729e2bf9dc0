/*
 * Indexes SpawnEntry's flag array; MAX gives its length, and getFlag rejects NONE.
 */
package com.velraria.entity;

public enum Flag { 
	     NONE, 
	     ACTIVE, 
	     RANDOM_DIST,
	     SPAWN_HEAD,
	     BOOL_ARG3,
	     MAX
}
