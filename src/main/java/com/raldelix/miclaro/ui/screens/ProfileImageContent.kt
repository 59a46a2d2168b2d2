/*
 * Holds the UI state, an optional profile bitmap and a click callback, and passes them to
 * AppUtils.ProfileImage whenever it is invoked with a composer.
 */
package com.raldelix.miclaro.ui.screens

import android.graphics.Bitmap
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.AppUtils
import kotlin.jvm.internal.Lambda

internal class ProfileImageContent(
    private val uiState: UiState2,
    private val profileImageBitmap: Bitmap?,
    private val onProfileImageClicked: () -> Any?,
    private val changed: Int,
) : Lambda<Any?>(2), (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any? {
        // A null profileImageBitmap is forwarded as is; the stored changed value, ORed with 1
        // through g3_2.a, replaces the one given to invoke.
        AppUtils.ProfileImage(
            uiState,
            profileImageBitmap,
            onProfileImageClicked,
            composer,
            g3_2.a(this.changed or 1)
        )
        return Unit
    }
}
