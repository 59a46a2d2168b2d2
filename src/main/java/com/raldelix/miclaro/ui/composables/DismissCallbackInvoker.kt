package com.raldelix.miclaro.ui.composables

import functions.ResultProvider
import kotlin.jvm.internal.Lambda

class DismissCallbackInvoker(
    private val onDismiss: ResultProvider
) : Lambda(0), ResultProvider {
    /**
     * Forwards straight to onDismiss, adding no state or checks of its own.
     */
    override fun invoke() {
        onDismiss.invoke()
    }
}
