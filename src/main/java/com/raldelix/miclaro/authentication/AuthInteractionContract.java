/*
 * Receives a password, or notice that authentication was cancelled.
 */
package com.raldelix.miclaro.authentication;

public interface AuthInteractionContract {

    void onPasswordReceived(String password);

    void onCancelled();
}
