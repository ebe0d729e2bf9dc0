/*
 * Names texture icons as constants. Coloured switch states pair OFF before ON, and the flipped
 * weapon images follow the plain four.
 */
package com.velraria.render;

// Texture icon identifiers
public enum IconId
{
   	/**
   	 * Each weapon group runs handgun, uzi, rifle, shotgun, so the TARGET_ constants take ordinals
   	 * 1 to 4 and the BUTTON_ ones 5 to 8.
   	 */
   	BACKBTN
	,TARGET_HANDGUN, TARGET_UZI
	,TARGET_RIFLE, TARGET_SHOTGUN
		
	,BUTTON_HANDGUN, BUTTON_UZI
	,BUTTON_RIFLE, BUTTON_SHOTGUN
	
	,WIPER_ICON_STATIC
	,WIPER_ICON_MOVING	
	,WIPETRACK_LEFT
	,WIPETRACK_RIGHT
	
	,PROGRESS_BAR
	,PROGRESS_TOPBTM	    
    ,PROGRESS_LINE			
    ,PROGRESS_ARROW		
    
    ,PROGRESS_EXCLAIM
    
    ,SWITCHBASE_GREY
    ,SWITCHBASE_COLOR
    
    ,RED_OFF
    ,RED_ON
    ,PURPLE_OFF
    ,PURPLE_ON
    ,ORANGE_OFF
    ,ORANGE_ON
    ,BLUE_OFF
    ,BLUE_ON
    
    ,IMAGE_HANDGUN
    ,IMAGE_UZI
    ,IMAGE_RIFLE
    ,IMAGE_SHOTGUN

    ,IMAGE_HANDGUN_FLIPPED
    ,IMAGE_UZI_FLIPPED
    ,IMAGE_RIFLE_FLIPPED
    ,IMAGE_SHOTGUN_FLIPPED

    ,FINGER_UP_LF
    ,FINGER_DN_LF
    ,FINGER_UP_RT
    ,FINGER_DN_RT
    
    ,PAUSE_BTN
    ,RESTART_UNDERLAY
    ,RESTART_OVERLAY
};
