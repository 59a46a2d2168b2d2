/*
 * An empty interface, implemented by GooglePushTokenService, that declares no methods.
 */
package com.raldelix.miclaro.services;

public interface PushService
{
}
