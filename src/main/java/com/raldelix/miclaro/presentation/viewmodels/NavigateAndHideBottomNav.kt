/*
 * A DialogEvent that carries the NavDirections to navigate to.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.navigation.NavDirections

data class NavigateAndHideBottomNav(val directions: NavDirections) : DialogEvent()
