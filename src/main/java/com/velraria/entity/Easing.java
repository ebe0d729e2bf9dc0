/*
 * Easing curve kinds that Track selects by ordinal; MAX bounds the valid range.
 */
package com.velraria.entity;

public enum Easing {
    NONE,
    LINEAR, ACCEL, DECEL,
    ACCEL_DECEL, DECEL_ACCEL, ACCEL_LINEAR, DECEL_LINEAR,
    LINEAR_ACCEL, LINEAR_DECEL,
    EX_1,EX_2,EX_3,EX_4,EX_5,EX_6,EX_7,EX_8,
    MAX
}
