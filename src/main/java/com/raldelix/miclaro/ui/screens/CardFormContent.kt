/*
 * Acts as a composable content lambda that takes an AnimatedVisibilityScope. Each call lays out a
 * Material 3 Scaffold. Its top bar is a BackButtonContent built from the navigation controller.
 * Its body is a FocusRequestersContentLambda that gets the other five constructor values
 * unchanged.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.bumptech.glide.ComposeHelpers

/**
 * The constructor values are captured once and reused on every call, so each recomposition sees
 * the same focus requesters, state holder and view model.
 */
internal class CardFormContent(
    private val navController: NavHostController,
    private val focusRequesters: List<FocusRequester>,
    private val stateDelegate: State<OtpScreenState>,
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity,
    private val msisdn: String
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        contentFlags: Int
    ) {
        ComposeHelpers.invokeComposable(composer) {
        // WindowInsets.safeDrawing is passed as the content insets, so the padding handed to the
        // content keeps it clear of system bars and cutouts.
        Scaffold(
            topBar = BackButtonContent(navController = navController),
            contentWindowInsets = WindowInsets.safeDrawing,
            content = FocusRequestersContentLambda(
                focusRequesters = focusRequesters,
                stateDelegate = stateDelegate,
                viewModel = viewModel,
                activity = activity,
                msisdn = msisdn
            )
        )
        }
    }
}
