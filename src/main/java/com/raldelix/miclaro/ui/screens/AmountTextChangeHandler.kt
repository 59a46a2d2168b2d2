/*
 * Casts each incoming value to String and forwards it unchanged to onAmountTyped.
 */
package com.raldelix.miclaro.ui.screens

class AmountTextChangeHandler(
    private val onAmountTyped: (String) -> Unit
) : (Any?) -> Unit {
    override fun invoke(newText: Any?) {
        val string = newText as String
        onAmountTyped.invoke(string)
    }
}
