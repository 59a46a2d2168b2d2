/*
 * A function object that calls onDismiss with no arguments when invoked.
 */
package com.raldelix.miclaro.ui.screens

internal class DismissForwarder(
	private val onDismiss: () -> Unit
) : () -> Unit {
	override fun invoke() = onDismiss.invoke()
}
