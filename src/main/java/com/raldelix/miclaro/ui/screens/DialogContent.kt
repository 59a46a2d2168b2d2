/*
 * Forwards the held NavController, validation state and dismiss callback, plus the Composer it is
 * invoked with, to r0_2.g.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import kotlin.collections.r0_2

class DialogContent(
    private val navController: NavController,
    private val state: ValidationUiState,
    private val onDismissRequest: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The invocation's own Int is dropped. Only the held changed mask is forwarded, with bit
        // 0x1 set and passed through updateChangedFlags.
        r0_2.g(
            navController,
            state,
            onDismissRequest,
            p1,
            updateChangedFlags(changed or 0x1)
        )
    }
}
