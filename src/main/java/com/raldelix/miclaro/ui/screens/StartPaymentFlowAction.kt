/*
 * Builds an action that asks the view model for a secured device token, passing true and the
 * service number, which is read from state when the action runs rather than when it is built.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import androidx.compose.runtime.State

fun StartPaymentFlowAction(
    viewModel: SecuredDeviceTokenSmsViewModel,
    activity: Activity,
    state: State<OtpScreenState>,
): () -> Unit = { viewModel.requestSecuredDeviceToken(activity, state.value.serviceNumber, true) }
