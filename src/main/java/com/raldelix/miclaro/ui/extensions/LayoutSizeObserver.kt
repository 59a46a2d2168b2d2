/*
 * Copies each laid-out size of the observed node into a shared MutableState, so anything reading
 * that state recomposes with the new size.
 */
package com.raldelix.miclaro.ui.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class LayoutSizeObserver(private val size: MutableState<IntSize>) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        size.value = it.size
    }
}
