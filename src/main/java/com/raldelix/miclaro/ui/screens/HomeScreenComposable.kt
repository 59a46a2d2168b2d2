/*
 * Calls AppUtilities.ServiceContent with the home UI state, four click or selection callbacks and
 * a Modifier, all captured at construction; the Int passed to invoke is ignored.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.presentation.viewmodels.HomeUiState
import com.raldelix.miclaro.utilities.AppUtilities
import kotlin.jvm.internal.Lambda

class HomeScreenComposable(
    private val uiState: HomeUiState,
    private val onNotificationClicked: Function0<Any>,
    private val onSubscriptionSelected: Function1<Any, Any>,
    private val onManageServices: Function0<Any>,
    private val onGoPayment: Function0<Any>,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int
) : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, index: Int): Any {
        // Only changed gets bit 0 forced, so 8 becomes 9; defaultMask goes through as stored.
        AppUtilities.ServiceContent(uiState, onNotificationClicked, onSubscriptionSelected, onManageServices, onGoPayment, modifier, composer, androidx.compose.runtime.g3_2.a(changed or 1), defaultMask)
        return Unit
    }
}
