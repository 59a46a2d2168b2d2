/*
 * Identifies one of two input validators, WIFI_VALIDATOR or USER_VALIDATOR.
 */
package com.raldelix.miclaro.entities;

@SuppressWarnings("unused")
public enum InputValidatorsIdentifier
{
    WIFI_VALIDATOR,
    USER_VALIDATOR
}
