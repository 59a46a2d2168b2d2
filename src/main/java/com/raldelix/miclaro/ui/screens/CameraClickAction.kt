/*
 * Wraps onCameraClicked as a no-argument function that calls it, drops its result and returns
 * Unit.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal class CameraClickAction(private val onCameraClicked: () -> Any?) :
    Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        onCameraClicked.invoke()
        return Unit
    }
}
