package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel
import com.raldelix.miclaro.presentation.viewmodels.UiState
import com.raldelix.miclaro.ui.utils.TitleHolder

/**
 * The header of the service validation input: its title and disclaimer, where the state has them.
 */
@Composable
fun ServiceValidationHeader(uiState: UiState?) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        uiState?.validateYourServiceHeader?.takeIf { it.isNotEmpty() }?.let {
            Text(it, style = MaterialTheme.typography.titleMedium)
        }
        uiState?.validateServiceDisclaimer?.takeIf { it.isNotEmpty() }?.let { Text(it) }
    }
}

/**
 * The service validation input: the header, the text field (with the state's placeholder and error)
 * that reports each change to [onTextTyped], and the continue button that runs [onContinue]; the
 * button is off while loading or with nothing typed.
 */
@Composable
fun ServiceValidationForm(uiState: UiState, onTextTyped: (String) -> Unit, onContinue: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ServiceValidationHeader(uiState)
        OutlinedTextField(
            value = uiState.textTyped,
            onValueChange = onTextTyped,
            modifier = Modifier.fillMaxWidth(),
            placeholder = uiState.inputPlaceHolder?.let { { Text(it) } },
            isError = uiState.isError,
            supportingText = uiState.errorMessage?.takeIf { uiState.isError }?.let { { Text(it) } },
            singleLine = true
        )
        Button(
            onClick = onContinue,
            enabled = !uiState.isLoading && uiState.textTyped.isNotEmpty(),
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(uiState.continueButtonText.orEmpty())
        }
    }
}

/** The lowered entries of the SMS token screens that LazyFactory forwards to. */
object SmsTokenScreenPieces {

    /** The header alone, for lowered callers (UiStateContentWrapper). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun UiStateContent(uiState: UiState?, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { ServiceValidationHeader(uiState) }
    }

    /** The input form, for lowered callers (ScaffoldContentComposable, TokenInputContent). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun smsTokenScreen(
        uiState: UiState,
        onTextTyped: (String) -> Unit,
        onContinue: () -> Unit,
        composer: Composer?,
        changed: Int
    ) {
        ComposeHelpers.invokeComposable(composer) { ServiceValidationForm(uiState, onTextTyped, onContinue) }
    }

    /**
     * The whole screen of [viewModel]: a back bar with the current title, the form (continue asks
     * for the token, then opens the OTP screen) and a spinner while loading.
     */
    @Composable
    fun SmsTokenScreen(viewModel: SmsTokenViewModel, navController: NavController) {
        val uiStateHolder = viewModel.uiState.collectAsState()
        val uiState by uiStateHolder
        val activity = LocalContext.current as? Activity
        // The token request waits until its navigation event is taken: the OTP screen of the number typed.
        LaunchedEffect(Unit) {
            viewModel.events.collect(RouteWithIdCollector(navController, uiStateHolder))
        }
        Scaffold(
            topBar = {
                TopBar(TitleHolder.titleText, { navController.popBackStack() }, painterResource(R.drawable.arrow_back_black))
            }
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                ServiceValidationForm(
                    uiState,
                    onTextTyped = { viewModel.onTokenChanged(it) },
                    onContinue = { activity?.let { viewModel.requestToken(it) } }
                )
                if (uiState.isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }

    /** [SmsTokenScreen] for lowered callers (ScreenContentComposable). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ScreenContent(viewModel: SmsTokenViewModel, navController: NavController, composer: Composer?, changed: Int, defaults: Int) {
        ComposeHelpers.invokeComposable(composer) { SmsTokenScreen(viewModel, navController) }
    }
}
