/*
 * Calls AppUtils.infoBox with the captured InfoBox and UiState2, passing the captured changed
 * value with its lowest bit set through g3_2.a and ignoring the flags given to invoke.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.InfoBox
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.AppUtils
import kotlin.jvm.internal.Lambda

class InfoBoxComposable(
    private val infoBox: InfoBox,
    private val uiState: UiState2,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        AppUtils.infoBox(infoBox, uiState, composer, g3_2.a(changed or 1))
    }
}
