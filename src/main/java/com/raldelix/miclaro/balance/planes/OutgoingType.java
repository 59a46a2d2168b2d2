/*
 * Declares nine outgoing categories as plain constants with no lookup or behavior.
 */
package com.raldelix.miclaro.balance.planes;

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
