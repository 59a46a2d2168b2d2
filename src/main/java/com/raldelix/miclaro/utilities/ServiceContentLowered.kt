package com.raldelix.miclaro.utilities

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.presentation.viewmodels.HomeUiState

/**
 * [ServiceContent] for hand-lowered callers (HomeScreenComposable, through
 * AppUtilities.ServiceContent), which pass the composer and the changed and default flags: runs the
 * composable with the caller's composer. Bit 5 of [defaults] leaves the modifier at Modifier.
 */
object ServiceContentLowered {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun content(
        uiState: HomeUiState,
        onNotificationClicked: Function0<*>,
        onSubscriptionSelected: Function1<Subscriptions, *>,
        onManageServices: Function0<*>,
        onGoPayment: Function0<*>,
        modifier: Modifier?,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        val actualModifier = if (defaults and 32 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) {
            ServiceContent(
                uiState = uiState,
                onNotificationClicked = { onNotificationClicked() },
                onSubscriptionSelected = { onSubscriptionSelected(it) },
                onManageServices = { onManageServices() },
                onGoPayment = { onGoPayment() },
                modifier = actualModifier
            )
        }
    }
}
