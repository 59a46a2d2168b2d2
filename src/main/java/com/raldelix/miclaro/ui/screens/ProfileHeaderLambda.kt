/*
 * Repeats an AppUtils.ProfileHeader call with the UiState2, an optional profile Bitmap and the
 * logout and image-click callbacks captured at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.AppUtils
import kotlin.jvm.internal.Lambda

class ProfileHeaderLambda(
    private val uiState: UiState2,
    private val onLogout: Function0<Unit>,
    private val profileImageBitmap: Bitmap?,
    private val onProfileImageClicked: Function0<Unit>,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // profileImageBitmap may be null and is passed as is, and the captured changed value goes
        // out with bit 0 set, which forces the header to recompose.
        AppUtils.ProfileHeader(
            uiState,
            onLogout,
            profileImageBitmap,
            onProfileImageClicked,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
