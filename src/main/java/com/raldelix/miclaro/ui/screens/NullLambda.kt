package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * A one-argument function that ignores its input and always returns null.
 */
internal object NullLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
