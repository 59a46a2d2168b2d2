/*
 * Wraps onGalleryClicked as a no-argument function that calls it, drops its result and returns
 * Unit.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal class GalleryClickAction(private val onGalleryClicked: () -> Any?) :
    Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        onGalleryClicked.invoke()
        return Unit
    }
}
