package com.raldelix.miclaro.ui.screens

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.HandlePendingState
import com.raldelix.miclaro.presentation.viewmodels.LoadLoginLiteTexts
import com.raldelix.miclaro.presentation.viewmodels.LoginLiteRepository
import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel
import com.raldelix.miclaro.presentation.viewmodels.emitProfileInitialEvent
import com.raldelix.miclaro.ui.utils.TitleHolder
import kotlinx.coroutines.launch

/*
 * View model and holder members under the names the screen lambdas of this package use.
 */

/** The typed password of the login-required prompt; setting it updates the prompt's state. */
internal var LoginRequiredViewModel.password: String
    get() = uiState.value.password
    set(value) = setPassword(value)

/** The title that TitleHolder keeps for the toolbar and dialogs. */
internal fun TitleHolder.getTitleText(): String = titleText

/**
 * Reloads the profile prompt as on creation: with a session the texts are loaded again, without
 * one the screen is sent to registration.
 */
internal fun ProfileViewModel.refreshDevices() {
    viewModelScope.launch {
        if ((cmsRepository as LoginLiteRepository).getSessionToken() != null) {
            LoadLoginLiteTexts(this@refreshDevices)()
        } else {
            emitProfileInitialEvent()
        }
    }
}

/** Saves the chosen image when one is present, else opens the photo picker. */
internal suspend fun MyProfileViewModel.handlePendingState() = HandlePendingState(this)()

/**
 * The navigation collector of the SMS code screen for callers that hold its state untyped
 * (NavigationEventCollector3); the state must hold an OtpScreenState.
 */
@Suppress("UNCHECKED_CAST")
internal fun NavigationEventCollector2(
    navController: androidx.navigation.NavController,
    stateDelegate: androidx.compose.runtime.State<Any?>
): NavigationEventCollector2 {
    val typed = stateDelegate as androidx.compose.runtime.State<com.raldelix.miclaro.presentation.viewmodels.OtpScreenState>
    return NavigationEventCollector2(navController, typed)
}

/** [StartPaymentFlowAction] for callers that hold the screen's state untyped (ScreenContentLambda). */
@JvmName("StartPaymentFlowActionUntyped")
@Suppress("UNCHECKED_CAST")
internal fun StartPaymentFlowAction(
    viewModel: com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel,
    activity: android.app.Activity,
    state: androidx.compose.runtime.MutableState<Any?>,
): () -> Unit {
    val typed = state as androidx.compose.runtime.State<com.raldelix.miclaro.presentation.viewmodels.OtpScreenState>
    return StartPaymentFlowAction(viewModel, activity, typed)
}
