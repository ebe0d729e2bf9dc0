/*
 * Names nine crack variants, three per colour, then a final SHADOW constant.
 */
package com.velraria.render;

public enum CrackKind {
	YELLOW_CRACK1,
	YELLOW_CRACK2, 
	YELLOW_CRACK3,
	PURPLE_CRACK1,
	PURPLE_CRACK2,
	PURPLE_CRACK3,
	BLUE_CRACK1,
	BLUE_CRACK2,
	BLUE_CRACK3,
        SHADOW
}
