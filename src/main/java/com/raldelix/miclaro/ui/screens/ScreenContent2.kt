/*
 * Renders HomeScreen with the held view model, NavController and modifier on the Composer it is
 * called with.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.HomeViewModel
import com.raldelix.miclaro.utilities.HomeScreen

class ScreenContent2(
    private val viewModel: HomeViewModel,
    private val navController: NavController,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is dropped. The changed mask gets bit 0x1 set and passes through updateChangedFlags,
        // while defaultBits goes on unchanged as defaultFlags.
        HomeScreen(
            viewModel = viewModel,
            navController = navController,
            modifier = modifier,
            composer = p1,
            changed = updateChangedFlags(changed or 0x1),
            defaultFlags = defaultBits
        )
    }
}
