/*
 * Reports either the token string or the exception that prevented getting one.
 */
package com.raldelix.miclaro.services;

public interface TokenCallback
{
    void onSuccess(String token);
    void onFailure(Exception ex);
}
