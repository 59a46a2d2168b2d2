package com.raldelix.miclaro.ui.screens

import androidx.navigation.PopUpToBuilder

/**
 * One shared stateless instance that only makes the given builder's popUpTo inclusive.
 */
object PopUpToLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
