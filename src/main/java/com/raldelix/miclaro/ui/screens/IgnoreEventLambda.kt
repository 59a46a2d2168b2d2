/*
 * Accepts a SecuredDeviceLogRequest and does nothing with it; the class holds no state, so it is
 * shared through INSTANCE.
 */
package com.raldelix.miclaro.ui.screens

import requests.SecuredDeviceLogRequest
import kotlin.jvm.internal.Lambda

class IgnoreEventLambda : Lambda<Any>(1), Function1<SecuredDeviceLogRequest, Any> {
    override fun invoke(it: SecuredDeviceLogRequest): Any {
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = IgnoreEventLambda()
    }
}
