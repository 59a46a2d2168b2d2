/*
 * Recomposition entry that calls the options screen again with the stored viewModel, navController
 * and flag values.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel
import com.bumptech.glide.ComposeHelpers

class NavigationScreenContent(
    private val viewModel: CmsContentViewModel,
    private val navController: androidx.navigation.NavController,
    private val changed: Int,
    private val default: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.runtime.Composer,
        p2: Int,
    ) {
        // The changed value is ORed with 1 before it is passed on, which sets its lowest bit;
        // default is forwarded unchanged.
        com.bumptech.glide.e.optionsScreen(viewModel, navController, p1, androidx.compose.runtime.g3_2.a((changed or 0x1)), default)
    }
}
