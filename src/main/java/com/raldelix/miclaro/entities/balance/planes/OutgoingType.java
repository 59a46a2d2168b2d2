/*
 * Categories an OutgoingCalls entry can carry in its type field.
 */
package com.raldelix.miclaro.entities.balance.planes;

public enum OutgoingType {

    GENERAL,
    LOCAL,
    INTERNATIONAL,
    MOBILE,
    ROLLOVER,
    UNLIMITED,
    ROAMING,
    CONTRACTED,
    CONSUMED_OUT_OF_PLAN
}
