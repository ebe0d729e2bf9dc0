/*
 * Names the ammo kinds, with a SHADOW constant after the four ammo types.
 */
package com.velraria.render;

public enum AmmoKind {

	HANDGUN_AMMO, 
	UZI_AMMO, 
	RIFLE_AMMO,
	SHOTGUN_AMMO,
	SHADOW
}
