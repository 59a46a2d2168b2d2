/*
 * Calls AppUtils.uiContent with the captured UiState2, passing the captured changed value with its
 * lowest bit set through g3_2.a. The flags given to invoke are ignored.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.AppUtils
import kotlin.jvm.internal.Lambda

class UiStateComposable(
    private val uiState: UiState2,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        AppUtils.uiContent(uiState, composer, g3_2.a(changed or 1))
    }
}
