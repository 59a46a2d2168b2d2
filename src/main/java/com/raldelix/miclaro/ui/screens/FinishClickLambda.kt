/*
 * A no-argument callback that simply runs the captured onFinish.
 */
package com.raldelix.miclaro.ui.screens

class FinishClickLambda(private val onFinish: () -> Unit) : () -> Unit {
    override fun invoke() = onFinish()
}
