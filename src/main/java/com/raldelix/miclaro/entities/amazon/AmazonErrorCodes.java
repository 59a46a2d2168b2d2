/*
 * Pairs each Amazon status constant with its code string: "0" for ACTIVE and "E1" to "E4" for the
 * rest. getErrorValue returns that string.
 */
package com.raldelix.miclaro.entities.amazon;

public enum AmazonErrorCodes
{
    ACTIVE("0"), NOT_FOUND_ACTIVE_PRODUCT("E1"), CANCEL("E2"), PENDING_CANCELLATION("E3"), PHONE_NUMBER_NOT_REGISTERED("E4");

    AmazonErrorCodes(String errorValue)
    {
        this.errorValue = errorValue;
    }


    public String getErrorValue()
    {
        return errorValue;
    }

    final String errorValue;
}
