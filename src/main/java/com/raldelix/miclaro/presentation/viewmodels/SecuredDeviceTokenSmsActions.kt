package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import android.net.Uri
import com.raldelix.miclaro.ui.navigation.ServiceValidationCodeExhaustedRoute
import com.raldelix.miclaro.ui.navigation.ServiceValidationCodeExpiredRoute
import com.raldelix.miclaro.ui.navigation.TransactionSuccessfulRoute
import com.raldelix.miclaro.ui.navigation.TransactionWithErrorRoute
import com.raldelix.miclaro.ui.navigation.ValidateServiceRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import navigation.screens.NavigateToCodeExhaustedScreen
import navigation.screens.NavigateToCodeExpiredScreen
import navigation.screens.NavigateToSuccessScreen

/*
 * The SMS code screen's calls under the names SmsCodeScreen uses; each forwards to the view
 * model's own member.
 */

/** Stores the number the code was sent to, as the screen receives it from its route. */
fun SecuredDeviceTokenSmsViewModel.submitMsisdn(msisdn: String) = setMsisdnReceived(msisdn)

/** A digit box's action (typed digit, focus, delete) handled as the form event it is. */
fun SecuredDeviceTokenSmsViewModel.onAction(action: OtpAction) = onUiAction(action)

/** Validates the code in state for the number in state. */
fun SecuredDeviceTokenSmsViewModel.validateToken(activity: Activity) =
    validateSecuredDeviceToken(activity, uiState.value.serviceNumber)

/**
 * Sends a new code to the number the screen was opened with. Fire-and-forget: the user is already
 * on the code screen, so no navigation to it follows.
 */
fun SecuredDeviceTokenSmsViewModel.regenerateToken(activity: Activity, msisdn: String) =
    requestSecuredDeviceToken(activity, msisdn, true)

/**
 * The view model's navigation events as routes, built as NavigationEventCollector2 builds them:
 * the state is read when each event arrives, so the route carries the latest number and message.
 */
val SecuredDeviceTokenSmsViewModel.navigationEvents: Flow<String>
    get() = events.map { event ->
        val state = uiState.value
        when (event) {
            is NavigateToSuccessScreen ->
                TransactionSuccessfulRoute.INSTANCE.getRoute() + "/TOKEN/" + state.serviceNumber
            NavigateToCodeExhaustedScreen.INSTANCE ->
                ServiceValidationCodeExhaustedRoute.INSTANCE.getRoute() + "/" + state.serviceNumber
            NavigateToCodeExpiredScreen.INSTANCE ->
                ServiceValidationCodeExpiredRoute.INSTANCE.getRoute() + "/" + state.serviceNumber
            else -> TransactionWithErrorRoute.INSTANCE.getRoute() + "?errorMessage=" + Uri.encode(state.errorMessage) +
                "&destination=" + ValidateServiceRoute.INSTANCE.getRoute()
        }
    }

/** True once the resend countdown has run out. */
val OtpScreenState.isCountDownFinished: Boolean
    get() = countDownFinished
