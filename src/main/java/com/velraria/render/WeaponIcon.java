/*
 * Names weapon images, then their flipped forms, then two shadow variants.
 */
package com.velraria.render;

// Weapon image identifiers
public enum WeaponIcon
{
        HANDGUN, UZI, RIFLE, SHOTGUN, GRENADE
       ,HANDGUN_FLIPPED, UZI_FLIPPED, RIFLE_FLIPPED, SHOTGUN_FLIPPED, GRENADE_FLIPPED, SHADOW_NARROW, SHADOW_WIDE
};
