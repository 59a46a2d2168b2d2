/*
 * Dialog event wrapping NavDirections, printed under the shorter Navigate label.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.navigation.NavDirections

data class NavigateDirection(val directions: NavDirections) : DialogEvent() {

    override fun toString() = "Navigate(directions=$directions)"
}
