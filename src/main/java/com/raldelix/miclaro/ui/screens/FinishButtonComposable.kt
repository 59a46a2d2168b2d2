/*
 * Calls DismissableDialog.FinishButton with the DeviceSavedUiState and the click handler captured
 * at construction, passing the stored changed flags with bit 0 set, so 0 becomes 1; the Int
 * argument of invoke is not read.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import app.ui.DismissableDialog
import com.raldelix.miclaro.presentation.viewmodels.DeviceSavedUiState
import kotlin.jvm.internal.Lambda

class FinishButtonComposable(
    private val state: DeviceSavedUiState,
    private val onFinishButtonClick: Function0<Any>,
    private val changed: Int
) : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, index: Int): Any {
        DismissableDialog.FinishButton(state, onFinishButtonClick, composer, androidx.compose.runtime.g3_2.a(changed or 1))
        return Unit
    }
}
