/*
 * Holds one shared popUpTo options block that makes the pop inclusive.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.PopUpToBuilder

object PopUpToAction {
    val action: PopUpToBuilder.() -> Unit = { inclusive = true }
}
