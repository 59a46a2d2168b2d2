/*
 * A function object that calls onGenerateToken with no arguments when invoked.
 */
package com.raldelix.miclaro.ui.screens

internal class GenerateTokenForwarder(
	private val onGenerateToken : () -> Unit
) : () -> Unit {
	override fun invoke() = onGenerateToken.invoke()
}
