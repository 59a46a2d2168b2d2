/*
 * Repeats an optionsList call with one OptionsListState and NavController captured at
 * construction, so the list can be composed again from that same state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.OptionsListState
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class StateNavigationLambda(
    private val state: OptionsListState,
    private val navController: NavController,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // changed or 1 sets the force bit, turning 0 into 1 and leaving 5 as 5.
        com.bumptech.glide.e.optionsList(
            state,
            navController,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
