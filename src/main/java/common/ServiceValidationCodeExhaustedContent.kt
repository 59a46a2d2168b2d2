/*
 * The screen takes a given view model or Hilt's, collects its UI state, and hands the service
 * number to the view model before anything is requested. Each state value drives the
 * exhausted-content piece, whose two callbacks reuse the same activity and number. A loading layer
 * is drawn over that content whenever the state says it is loading.
 */
package common

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers
import com.bumptech.glide.SmsExhaustedContent
import com.bumptech.glide.h_2
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

/**
 * The code-exhausted screen of the secured-device flow, built like the code-expired one
 * (coil3.network.m_2.g): the view model takes the service number, a new code is requested for it,
 * and cancelling logs out and finishes the activity.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ServiceValidationCodeExhaustedContent(
    navController: NavController,
    viewModel: SecuredDeviceTokenSmsViewModel?,
    msisdn: String
) {
    // A null viewModel, which the caller passes when bit 0 of defaults is set, falls back to the
    // view model Hilt provides for this composition.
    val model = viewModel ?: hiltViewModel<SecuredDeviceTokenSmsViewModel>()
    // The cast needs the composition to be hosted by an Activity context; any other context type
    // throws ClassCastException here.
    val activity = LocalContext.current as Activity
    val state = model.uiState.collectAsState()
    // Keyed on msisdn, so the number is passed on the first composition and again only when it
    // changes, not on every recomposition.
    LaunchedEffect(msisdn) {
        model.setMsisdnReceived(msisdn)
    }
    // A transparent container lets whatever lies behind the screen show through.
    Scaffold(containerColor = Color.Transparent) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Both lambdas capture activity and msisdn from this composition; the trailing
            // composer and 0 call the piece with no changed bits.
            ComposeHelpers.SmsExhaustedContent(
                state.value,
                { model.requestSecuredDeviceToken(activity, msisdn, false) },
                { model.logOutAndFinish(activity) },
                androidx.compose.runtime.currentComposer,
                0
            )
            // Drawn after the content in the same Box, so it sits on top for as long as isLoading
            // stays true.
            if (state.value.isLoading) {
                h_2.loadingOverlay()
            }
        }
    }
}
