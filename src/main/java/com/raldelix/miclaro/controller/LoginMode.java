/*
 * Names the login flows: full login, or a lite login at its service-number step or at its
 * validation-token step.
 */
package com.raldelix.miclaro.controller;

public enum LoginMode {
    FULL_LOGIN,
    LITE_LOGIN_REQUEST_SERVICE_NUMBER,
    LITE_LOGIN_REQUEST_VALIDATION_TOKEN
}
