package com.raldelix.miclaro.controller

/**
 * The steps of the lite login shown in [LoginActivity]: the service number form, then the
 * validation token form. Back goes from the token step to the number step, and from there to the
 * full login.
 */
enum class LoginSteps {
    LITE_LOGIN_REQUEST_SERVICE_NUMBER,
    LITE_LOGIN_REQUEST_VALIDATION_TOKEN
}
