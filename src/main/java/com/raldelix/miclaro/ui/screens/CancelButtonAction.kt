/*
 * Zero-argument click action that calls the cancel callback given at construction once per invoke.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class CancelButtonAction(private val onCancelButtonClick: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onCancelButtonClick.invoke()
    }
}
