/*
 * Names six burst variants, standard and flipped, then a final SHADOW constant.
 */
package com.velraria.render;

public enum BurstKind {
	BURST_REDORANGE_STD,
	BURST_YELLOWGREEN_STD,
	BURST_BLUEPURPLE_STD,
	BURST_REDORANGE_FLIP,
	BURST_YELLOWGREEN_FLIP,
	BURST_BLUEPURPLE_FLIP,
        SHADOW
}
