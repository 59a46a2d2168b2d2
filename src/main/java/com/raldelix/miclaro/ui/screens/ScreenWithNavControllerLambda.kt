/*
 * Keeps a SecuredDeviceServiceTypesViewModel and a NavController and, on each invocation with a
 * Composer, repeats one composable call with them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel
import kotlin.jvm.internal.Lambda

class ScreenWithNavControllerLambda(
    private val viewModel: SecuredDeviceServiceTypesViewModel,
    private val navController: NavController,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // defaultFlags is passed on as captured, and changed gets bit 0 set, which Compose reads
        // as a forced recomposition.
        kotlin.collections.r0_2.f(
            viewModel,
            navController,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
