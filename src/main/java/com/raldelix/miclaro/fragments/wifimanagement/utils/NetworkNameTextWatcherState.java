/*
 * Three outcomes for checking a typed network name: empty, valid or not valid.
 */
package com.raldelix.miclaro.fragments.wifimanagement.utils;

public enum NetworkNameTextWatcherState
{
    EMPTY,
    VALID,
    NOT_VALID
}
