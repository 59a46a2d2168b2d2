/*
 * A function object that calls onClearData with no arguments when invoked.
 */
package com.raldelix.miclaro.ui.screens

internal class ClearDataForwarder(
	private val onClearData: () -> Unit
) : () -> Unit {
	override fun invoke() = onClearData.invoke()
}
