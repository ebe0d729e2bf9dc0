package com.velraria.render;

// Force-field animation frame identifiers
public enum ForceFieldKind
{
  /**
   * FRAME_1 to FRAME_4 have ordinals 0 to 3, FORCEFIELD is 4 and SHADOW is 5.
   */
  FRAME_1
 ,FRAME_2
 ,FRAME_3
 ,FRAME_4
 ,FORCEFIELD
 ,SHADOW
};
