package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.runtime.l5_2
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

fun StartPaymentFlowAction(
    viewModel: SecuredDeviceTokenSmsViewModel,
    activity: Activity,
    state: l5_2<OtpScreenState>,
): () -> Unit = { viewModel.requestSecuredDeviceToken(activity, state.value.serviceNumber, true) }
