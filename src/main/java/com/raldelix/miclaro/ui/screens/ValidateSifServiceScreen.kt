package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers
import com.bumptech.glide.h_2
import com.raldelix.miclaro.presentation.viewmodels.SimCardValidationViewModel

/**
 * The SIF (SIM card) validation screen of the secured-device flow, built like SmsCodeScreen: a
 * loader while the texts load, then the code form (AnimatedScreenContentLambda) sliding in, and the
 * view model's events routed by SimRouteCollector for as long as the screen is composed.
 */
@Composable
fun ValidateSifServiceScreen(
    viewModel: SimCardValidationViewModel?,
    navController: NavController
) {
    val model = viewModel ?: hiltViewModel<SimCardValidationViewModel>()
    // One requester per code box, remembered so the same focus targets survive recomposition.
    val focusRequesters = remember { List(6) { FocusRequester() } }
    val state = model.uiState.collectAsState()
    // The composition's context must be an Activity, or this cast throws.
    val activity = LocalContext.current as Activity

    if (state.value.isInitialLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            h_2.loadingOverlay()
        }
    }

    AnimatedVisibility(
        visible = !state.value.isInitialLoading,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it })
    ) {
        AnimatedScreenContentLambda(navController, focusRequesters, state, model, activity)(this, currentComposer, 0)
    }

    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        NavigationFlowCollector(model, navController, state as androidx.compose.runtime.State<Any?>)
    }
}

/**
 * The lowered entry of [ValidateSifServiceScreen], as the navigation graph and its restart lambda
 * (ScreenWrapperLambda) call it; bit 0 of defaults leaves the view model to Hilt.
 */
object ValidateSifServiceScreenLowered {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun content(
        viewModel: SimCardValidationViewModel?,
        navController: NavController,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        val given = if (defaults and 1 != 0) null else viewModel
        ComposeHelpers.invokeComposable(composer) { ValidateSifServiceScreen(given, navController) }
    }
}
