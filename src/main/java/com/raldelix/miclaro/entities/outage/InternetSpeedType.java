/*
 * Speed categories that tag each measurement; the diagnostic getters read only HIRED.
 */
package com.raldelix.miclaro.entities.outage;

public enum InternetSpeedType
{
    HIRED,
    CONFIGURED,
    ACTUAL,
    MAX
}
