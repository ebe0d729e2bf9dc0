package com.velraria.render;

/**
 * Ordinals follow declaration order: YELLOW_WHOLE is 0, SHADOW is 4.
 */
public enum WholeKind {
	YELLOW_WHOLE,
	PURPLE_WHOLE,
	BLUE_WHOLE, 
	FORCEFIELD,
        SHADOW
}
