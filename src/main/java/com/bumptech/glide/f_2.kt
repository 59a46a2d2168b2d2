package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher
import com.raldelix.miclaro.presentation.viewmodels.TransactionHeaderState
import com.raldelix.miclaro.presentation.viewmodels.ValidationViewModel
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.screens.ContinueButtonAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import requests.SecuredDeviceLogRequest

/**
 * Helpers shared by the screens: the network check, Compose state and the buttons and screens
 * that several hand-lowered composables call with their composer.
 */
object f_2 {

    /**
     * True when the active network can reach the internet. When the system gives no capabilities
     * for it, the older connected flag of the active network decides.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * A new snapshot state holding value; reads of it in a composition follow its changes.
     */
    @JvmStatic
    fun <T> newMutableState(value: T): MutableState<T> = mutableStateOf(value)

    /**
     * The flow of the values block reads from snapshot state, emitted again whenever one of them
     * changes.
     */
    @JvmStatic
    fun <T> snapshotFlowOf(block: () -> T): Flow<T> = snapshotFlow(block)

    /**
     * Ends the text input session of a text field's state, as the text field itself does when its
     * input effect stops.
     */
    @JvmStatic
    fun endTextInputSession(state: Any?) {
        androidx.compose.foundation.text.endTextInputSession(state)
    }

    /**
     * The flow's current value as Compose state, updated while the caller stays composed.
     */
    @JvmStatic
    @Composable
    fun <T> collectAsComposeState(flow: StateFlow<T>): State<T> = flow.collectAsState()

    /**
     * Offers the satisfaction survey for the screen the user has just seen (the transaction type)
     * on the given service number.
     */
    @JvmStatic
    fun offerSatisfactionSurvey(activity: Activity, serviceNumber: String, transactionType: TransactionType) {
        QualtricsSurveyLauncher(activity, serviceNumber, transactionType, null, null)
    }

    /**
     * Material's Button called from hand-lowered code. The bits of default say which arguments the
     * caller left out (bit 1 modifier, 2 enabled, 3 shape, 4 colors, 5 elevation, 6 border,
     * 7 content padding, 8 interaction source); those take the Button's own defaults. content
     * is the caller's composable lambda of (RowScope, Composer, Int).
     */
    @JvmStatic
    fun materialButton(
        onClick: Function0<*>,
        modifier: Any?,
        enabled: Boolean,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        interactionSource: Any?,
        content: Any,
        composer: Composer?,
        changed: Int,
        default: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val rowContent = content as Function3<RowScope, Composer, Int, Any?>
        ComposeHelpers.invokeComposable(composer) {
            Button(
                onClick = { onClick.invoke() },
                modifier = if (default and 2 != 0 || modifier == null) Modifier else modifier as Modifier,
                enabled = if (default and 4 != 0) true else enabled,
                shape = if (default and 8 != 0 || shape == null) ButtonDefaults.shape else shape as Shape,
                colors = if (default and 16 != 0 || colors == null) ButtonDefaults.buttonColors() else colors as ButtonColors,
                elevation = if (default and 32 != 0) ButtonDefaults.buttonElevation() else elevation as ButtonElevation?,
                border = if (default and 64 != 0) null else border as BorderStroke?,
                contentPadding = if (default and 128 != 0 || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding as PaddingValues,
                interactionSource = if (default and 256 != 0) null else interactionSource as MutableInteractionSource?
            ) {
                rowContent.invoke(this, currentComposer, 0)
            }
        }
    }

    /**
     * The secondary button of the secured device dialogs: outlined, as wide and tall as the
     * primary button, with the label in the primary colour.
     */
    @JvmStatic
    @Composable
    fun outlinedSecondaryButton(modifier: Modifier = Modifier, onClick: () -> Unit, label: String) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.fillMaxWidth().height(56.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, Color(AppColors.getRedPrimaryColor().toULong()))
        ) {
            Text(label, color = Color(AppColors.getRedPrimaryColor().toULong()))
        }
    }

    /**
     * The continue button under a transaction header: the header message, when there is one,
     * above the primary button. The button shows continueButtonText and is enabled once the
     * initial loading has finished.
     */
    @Composable
    fun transactionContinueButton(state: TransactionHeaderState, onContinueButtonPressed: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            val message = state.transactionHeaderMessage
            if (!message.isNullOrEmpty()) {
                Text(message, modifier = Modifier.padding(vertical = 16.dp))
            }
            R0Composables.PrimaryButton(
                Modifier.padding(bottom = 12.dp),
                onContinueButtonPressed,
                state.continueButtonText ?: "",
                !state.isInitialLoading
            )
        }
    }

    /**
     * transactionContinueButton for hand-lowered callers, which pass their composer and changed flags.
     */
    @JvmStatic
    @JvmName("transactionContinueButtonWithComposer")
    fun transactionContinueButton(state: TransactionHeaderState, onContinueButtonPressed: () -> Unit, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { transactionContinueButton(state, onContinueButtonPressed) }
    }

    /**
     * The secured device validation screen: the value of the given validation type is checked
     * once per pair, and the continue button hands the resulting log request on. viewModel comes
     * from Hilt when the caller leaves it out.
     */
    @Composable
    fun securedDeviceValidationScreen(
        viewModel: ValidationViewModel? = null,
        validationType: String,
        value: String,
        onContinueButtonPressed: (SecuredDeviceLogRequest) -> Unit
    ) {
        val model = viewModel ?: hiltViewModel<ValidationViewModel>()
        val state = model.uiState.collectAsState()
        LaunchedEffect(value, validationType) {
            model.validateField(value, validationType)
        }
        Scaffold(containerColor = Color.Transparent) { padding ->
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth().padding(padding)) {
                // Reading state.value here recomposes the button whenever the state changes.
                transactionContinueButton(state.value, remember(state, onContinueButtonPressed) { ContinueButtonAction(state, onContinueButtonPressed) })
            }
        }
    }

    /**
     * securedDeviceValidationScreen for hand-lowered callers. Bit 0 of default leaves the view model to Hilt.
     */
    @JvmStatic
    @JvmName("securedDeviceValidationScreenWithComposer")
    fun securedDeviceValidationScreen(
        viewModel: ValidationViewModel?,
        validationType: String,
        value: String,
        onContinueButtonPressed: (SecuredDeviceLogRequest) -> Unit,
        composer: Composer?,
        changed: Int,
        default: Int
    ) {
        val model = if (default and 1 != 0) null else viewModel
        ComposeHelpers.invokeComposable(composer) { securedDeviceValidationScreen(model, validationType, value, onContinueButtonPressed) }
    }
}
