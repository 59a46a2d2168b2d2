/*
 * Truncates a numeric argument to Int and negates it; for example, 3.7 gives -3.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal object IntNegateFunction : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(
        value: Any?,
    ): Any = -(value as Number).toInt()
}
