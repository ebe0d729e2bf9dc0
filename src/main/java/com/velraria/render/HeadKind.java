/*
 * Names five head kinds, then a final SHADOW constant after them.
 */
package com.velraria.render;

public enum HeadKind 
{
	HEAD_BIRD1,
	HEAD_DUCK, 
	HEAD_GOOSE,
	HEAD_BAT,
	HEAD_BIRD2,
        SHADOW
}
