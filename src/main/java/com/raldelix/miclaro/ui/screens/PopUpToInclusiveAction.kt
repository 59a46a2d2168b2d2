package com.raldelix.miclaro.ui.screens

import androidx.navigation.x1_2

/**
 * NavigateToDestinationAction passes this to every navigation it builds.
 */
val PopUpToInclusiveAction: (x1_2) -> Unit = { popUpTo -> popUpTo.c() }
