/*
 * Recomposition wrapper that re-invokes AppUtilities.CenteredMessage with the stored notification
 * count, click callback and flags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.utilities.AppUtilities
import kotlin.jvm.internal.Lambda

class NotificationBadgeContent(
    private val notificationCount: Int,
    private val changed: Int,
    private val onNotificationClicked: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. The stored changed value is forwarded with bit 0 set, so
        // 0 becomes 1.
        AppUtilities.CenteredMessage(notificationCount, onNotificationClicked, composer, updateChangedFlags(changed or 1))
    }
}
