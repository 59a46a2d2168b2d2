/*
 * Pairs an Activity with a typed request payload, which the use cases destructure into its two
 * parts.
 */
package com.raldelix.miclaro.domain.models

import android.app.Activity

data class SecuredDeviceRequest<T>(
    val activity: Activity,
    val request: T
)
