/*
 * Zero-argument callback that forwards directly to the held onValidateService function, adding
 * nothing else.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class ValidateServiceAction(
    private val onValidateService: () -> Unit,
) : Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        onValidateService.invoke()
    }
}
