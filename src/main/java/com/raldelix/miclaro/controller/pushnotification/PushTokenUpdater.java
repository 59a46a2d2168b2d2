/*
 * Receives a newly loaded push token together with the one stored before it.
 */
package com.raldelix.miclaro.controller.pushnotification;

public interface PushTokenUpdater {
    void updateToken(String newToken, String oldToken);
}
