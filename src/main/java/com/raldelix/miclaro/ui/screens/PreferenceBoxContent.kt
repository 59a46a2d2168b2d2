/*
 * Keeps a PreferenceBox and passes it to AppUtils.PreferenceBoxView each time it is invoked with a
 * composer; the stored changed value, ORed with 1, replaces the invoke-time one.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.PreferenceBox
import com.raldelix.miclaro.utilities.AppUtils
import kotlin.jvm.internal.Lambda

internal class PreferenceBoxContent(
    private val preferenceBox: PreferenceBox,
    private val changed: Int,
) : Lambda<Any?>(2),
    (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any? {
        AppUtils.PreferenceBoxView(
            preferenceBox,
            composer,
            g3_2.a(this.changed or 1)
        )
        return Unit
    }
}
