/*
 * Zero-argument callback that forwards each call to the stored onDismiss function.
 */
package com.raldelix.miclaro.ui.composables

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DismissCallbackInvoker(
    private val onDismiss: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onDismiss.invoke()
    }
}
