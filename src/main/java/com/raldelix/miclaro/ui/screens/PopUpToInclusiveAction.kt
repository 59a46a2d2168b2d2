/*
 * Marks a popUpTo as inclusive, so the named destination is popped as well.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.PopUpToBuilder

val PopUpToInclusiveAction: (PopUpToBuilder) -> Unit = { popUpTo -> popUpTo.inclusive = true }
