/*
 * Re-invokes g_2.errorScreen with the same state, destination, NavController and cancel callback
 * it captured, ignoring the change value it receives.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.ErrorDialogUiState

class CancelDestinationContent(
    private val state: ErrorDialogUiState,
    private val destination: String,
    private val navController: NavController,
    private val onCancelPressed: () -> Unit,
    private val changedBits: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(composerValue: Any?, changedValue: Any?) {
        val composer = composerValue as Composer
        com.bumptech.glide.g_2.errorScreen(
            state,
            destination,
            navController,
            onCancelPressed,
            composer,
            g3_2.a(changedBits or 1)
        )
    }
}
