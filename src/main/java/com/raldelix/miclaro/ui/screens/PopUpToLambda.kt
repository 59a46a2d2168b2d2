package com.raldelix.miclaro.ui.screens

import androidx.navigation.PopUpToBuilder
import androidx.navigation.c

/**
 * One shared stateless instance that only calls c() on the given builder.
 */
object PopUpToLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.c()
    }
}
