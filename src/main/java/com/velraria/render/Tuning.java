/*
 * Holds shared static settings: four ascending thresholds, levelMax 8 with levelCap 9, and mode
 * numbers from 0 (shared by modeNone and modeIdle) to 5.
 */
package com.velraria.render;

public abstract class Tuning
{
	public static long thresholds[] = { 25000l, 100000l, 250000l, 1000000l};
	
	static int levelMax = 8;
	static int levelCap = levelMax + 1;
	
	static int modeNone = 0;
	static int modeIdle = modeNone;
	
	static int modeFirst = 1;
	static int modeSecond = modeFirst + 1;
	static int modeThird = modeSecond + 1;
	static int modeFourth = modeThird + 1;
	static int modeFifth = modeFourth + 1;
}
