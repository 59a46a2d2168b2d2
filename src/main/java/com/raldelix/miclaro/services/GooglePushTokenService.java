/*
 * Names its push provider and log tag, and implements the empty PushService interface.
 */
package com.raldelix.miclaro.services;

public final class GooglePushTokenService implements PushService
{
    private static final String TAG       = "GooglePushTokenService";
    public static final  String PROVIDER_NAME = "Firebase";
}
