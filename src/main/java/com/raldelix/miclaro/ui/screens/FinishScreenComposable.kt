/*
 * Calls DismissableDialog.finishContent with the captured view model, finish callback and
 * defaultMask, passing the captured changed value with its lowest bit set through g3_2.a. The
 * flags given to invoke are unused.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel2
import dialog.DismissableDialog
import kotlin.jvm.internal.Lambda

class FinishScreenComposable(
    private val viewModel: SecuredDeviceViewModel2,
    private val onFinish: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        DismissableDialog.finishContent(viewModel, onFinish, composer, g3_2.a(changed or 1), defaultMask)
    }
}
