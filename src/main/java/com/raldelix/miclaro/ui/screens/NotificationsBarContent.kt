/*
 * Renders ProfileHeader with the held home state and notification click callback on the Composer
 * it receives.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.HomeUiState
import com.raldelix.miclaro.utilities.ProfileHeader

class NotificationsBarContent(
    private val uiState: HomeUiState,
    private val onNotificationClicked: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The received Int is ignored. The held changed mask is forwarded with bit 0x1 set, via
        // updateChangedFlags.
        ProfileHeader(
            uiState = uiState,
            onNotificationClicked = onNotificationClicked,
            composer = p1,
            changed = updateChangedFlags(changed or 0x1)
        )
    }
}
