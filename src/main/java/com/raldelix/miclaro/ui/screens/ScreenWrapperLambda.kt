/*
 * Captures the arguments of a SimCardValidationScreen call and replays that call when invoked with
 * a Composer. The captured changed has its lowest bit forced on before it passes through g3_2.a,
 * and default is passed through untouched.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel
import com.raldelix.miclaro.utilities.AppUtilities
import kotlin.jvm.internal.Lambda

class ScreenWrapperLambda(
    private val viewModel: SimCardValidationViewModel,
    private val navController: androidx.navigation.NavController,
    private val changed: Int,
    private val default: Int,
) : Lambda<Any?>(
    2
),
    Function2<Any?, Any?, Any?> {
    operator fun invoke(composer: Composer?, n: Int) {
        AppUtilities.SimCardValidationScreen(
            viewModel,
            navController,
            composer,
            androidx.compose.runtime.g3_2.a(changed or 1),
            default
        )
    }

    /**
     * Casts p1 to a nullable Composer and p2 to Number, throwing on a null or non-numeric p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
