package com.velraria.render;

/**
 * Points of each floating score, indexed by ScoreKind ordinal: POINTS[ScoreKind.S_250.ordinal()]
 * is 250.
 */
public class ScoreValues {
	public static final int[] POINTS = { 10, 20, 25, 50, 75, 100, 200, 250, 500, 1000, 2500, 5000, 7500, 10000 };
}
