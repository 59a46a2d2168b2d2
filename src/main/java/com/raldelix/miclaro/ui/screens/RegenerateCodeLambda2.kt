/*
 * Function wrapper that forwards each call to onRegenerateCode unchanged.
 */
package com.raldelix.miclaro.ui.screens

class RegenerateCodeLambda2(val onRegenerateCode: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.onRegenerateCode()
    }
}
