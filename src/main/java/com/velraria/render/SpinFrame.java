/*
 * Names spin and turn frames as constants: an FD_ set, a matching BK_ set, then SHADOW.
 */
package com.velraria.render;

// Spin and turn animation frame identifiers
public enum SpinFrame
{
     /**
      * Each set holds 14 frames with the same suffixes, so BK_SPIN_TOP_FULL has ordinal 14 and
      * SHADOW has 28.
      */
     FD_SPIN_TOP_FULL
    ,FD_SPIN_TOP_TO_BTM_1
    ,FD_SPIN_TOP_TO_BTM_2
    ,FD_SPIN_TOP_TO_BTM_3
    ,FD_SPIN_TOP_TO_BTM_4
    
    ,FD_SPIN_BTM_FULL
    ,FD_SPIN_BTM_TO_TOP_1
    ,FD_SPIN_BTM_TO_TOP_2
    ,FD_SPIN_BTM_TO_TOP_3
    ,FD_SPIN_BTM_TO_TOP_4
    
    ,FD_TURN_1
    ,FD_TURN_2
    ,FD_TURN_3
    ,FD_TURN_4

    ,BK_SPIN_TOP_FULL
    ,BK_SPIN_TOP_TO_BTM_1
    ,BK_SPIN_TOP_TO_BTM_2
    ,BK_SPIN_TOP_TO_BTM_3
    ,BK_SPIN_TOP_TO_BTM_4
    
    ,BK_SPIN_BTM_FULL
    ,BK_SPIN_BTM_TO_TOP_1
    ,BK_SPIN_BTM_TO_TOP_2
    ,BK_SPIN_BTM_TO_TOP_3
    ,BK_SPIN_BTM_TO_TOP_4
    
    ,BK_TURN_1
    ,BK_TURN_2
    ,BK_TURN_3
    ,BK_TURN_4
    
    ,SHADOW
};
