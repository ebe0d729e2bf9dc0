/*
 * Names fourteen score values from 10 to 10000, then SHADOW.
 */
package com.velraria.render;

public enum ScoreKind {
	S_10,
	S_20,
	S_25,
	S_50,
	S_75, 
	S_100,
	S_200,
	S_250,
	S_500,
	S_1000,
	S_2500,
	S_5000,
	S_7500,
	S_10000, 
        SHADOW
}
