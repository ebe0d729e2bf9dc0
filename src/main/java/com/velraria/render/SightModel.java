package com.velraria.render;

// Weapon sight identifiers, drawn under and over
public enum SightModel
{    
	/**
	 * Each *_OVER is 4 after the matching *_UNDER.
	 */
	HANDGUN_SIGHT_UNDER, UZI_SIGHT_UNDER, RIFLE_SIGHT_UNDER, SHOTGUN_SIGHT_UNDER
   ,HANDGUN_SIGHT_OVER, UZI_SIGHT_OVER, RIFLE_SIGHT_OVER, SHOTGUN_SIGHT_OVER
};
