package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.asynctask.ValueTaskCallback
import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel
import com.raldelix.miclaro.presentation.viewmodels.PaymentAmountUiState
import com.raldelix.miclaro.ui.screens.ForwardStringToViewModel
import com.raldelix.miclaro.ui.screens.LoginFormContent
import com.raldelix.miclaro.ui.screens.StateCollector

/**
 * Helpers of the screens: drawables, the IPTV client request, the loading overlay, the icon
 * button, the skeleton look of loading rows and the invoice validation screen.
 */
object h_2 {

    /**
     * The drawable for the theme of the given context; null for a drawable id of 0.
     */
    @JvmStatic
    fun getDrawable(context: Context, drawableResId: Int): Drawable? = ContextCompat.getDrawable(context, drawableResId)

    /**
     * Asks for the IPTV details of the customer's service; the answer reaches callback on the
     * main thread.
     */
    @JvmStatic
    fun requestIptvDetails(context: Context, serviceNumber: String, callback: ValueTaskCallback) {
        val userId = androidx.navigation.o_2.getUserId(context)
        AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
            NetworkRequestRunnable(context, userId, serviceNumber, Handler(Looper.getMainLooper()), callback, 10)
        )
    }

    /**
     * The look of a row whose data is still loading: a light grey block with rounded corners.
     */
    @JvmStatic
    fun skeletonBackground(modifier: Modifier): Modifier =
        modifier.background(Color(AppColors.getVeryLightGray().toULong()), RoundedCornerShape(4.dp))

    /**
     * The loading overlay: a dimmed layer over the whole screen with the progress spinner in the
     * centre.
     */
    @JvmStatic
    @Composable
    fun loadingOverlay() {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(AppColors.getRedPrimaryColor().toULong()))
        }
    }

    /**
     * loadingOverlay for hand-lowered callers.
     */
    @JvmStatic
    @JvmName("loadingOverlayWithComposer")
    fun loadingOverlay(composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { loadingOverlay() }
    }

    /**
     * Material's IconButton called from hand-lowered code. The bits of default say which
     * arguments were left out (bit 1 modifier, 2 enabled, 3 colors, 4 interaction source).
     */
    @JvmStatic
    fun materialIconButton(
        onClick: Function0<*>,
        modifier: Any?,
        enabled: Boolean,
        colors: Any?,
        interactionSource: Any?,
        content: Any,
        composer: Composer?,
        changed: Int,
        default: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val iconContent = content as Function2<Composer, Int, Any?>
        ComposeHelpers.invokeComposable(composer) {
            IconButton(
                onClick = { onClick.invoke() },
                modifier = if (default and 2 != 0 || modifier == null) Modifier else modifier as Modifier,
                enabled = if (default and 4 != 0) true else enabled,
                colors = if (default and 8 != 0 || colors == null) IconButtonDefaults.iconButtonColors() else colors as IconButtonColors,
                interactionSource = if (default and 16 != 0) null else interactionSource as MutableInteractionSource?
            ) {
                iconContent.invoke(currentComposer, 0)
            }
        }
    }

    /**
     * The secured device invoice validation screen: the amount form under the bar, with the
     * loading overlay while a request runs. The view model's navigation events move on to the
     * next screen. viewModel comes from Hilt when the caller leaves it out.
     */
    @Composable
    fun invoiceValidationScreen(viewModel: InvoiceValidationViewModel?, navController: NavController) {
        val model = viewModel ?: hiltViewModel<InvoiceValidationViewModel>()
        val activity = LocalContext.current as Activity
        val state = model.uiState.collectAsState()
        LaunchedEffect(Unit) {
            StateCollector(model, navController, state)
        }
        Scaffold(
            topBar = {
                R0Composables.Toolbar(
                    state.value.headerText ?: "",
                    { navController.navigateUp() },
                    painterResource(R.drawable.arrow_back_black),
                    Color(AppColors.getWhite().toULong())
                )
            },
            containerColor = Color.Transparent
        ) { padding ->
            LoginFormContent(ForwardStringToViewModel(model), state, model, activity).invoke(padding, currentComposer, 0)
        }
    }

    /**
     * invoiceValidationScreen for hand-lowered callers. Bit 0 of default leaves the view model to Hilt.
     */
    @JvmStatic
    @JvmName("invoiceValidationScreenWithComposer")
    fun invoiceValidationScreen(viewModel: InvoiceValidationViewModel?, navController: NavController, composer: Composer?, changed: Int, default: Int) {
        val model = if (default and 1 != 0) null else viewModel
        ComposeHelpers.invokeComposable(composer) { invoiceValidationScreen(model, navController) }
    }

    /**
     * The invoice amount form: the amount field with its error, the disclaimer, the continue
     * button (enabled by isButtonEnabled) and, when the state asks for it, the dialog that
     * explains which amount to type. Showing the dialog reports onDialogOpened; closing it,
     * onDialogClosed.
     */
    @Composable
    fun invoiceAmountForm(
        state: PaymentAmountUiState,
        onAmountTyped: (String) -> Unit,
        onValidateService: () -> Unit,
        onDialogOpened: () -> Unit,
        onDialogClosed: () -> Unit,
        isButtonEnabled: Boolean
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            state.disclaimerText?.let {
                Text(it, fontSize = 14.sp, modifier = Modifier.padding(top = 24.dp, bottom = 16.dp))
            }
            OutlinedTextField(
                value = state.amountTyped,
                onValueChange = onAmountTyped,
                modifier = Modifier.fillMaxWidth(),
                isError = state.errorMessage.isNotEmpty(),
                supportingText = if (state.errorMessage.isNotEmpty()) {
                    { Text(state.errorMessage) }
                } else null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true
            )
            state.dialogHeaderText?.let {
                TextButton(onClick = onDialogOpened) { Text(it) }
            }
            Spacer(modifier = Modifier.height(24.dp))
            R0Composables.PrimaryButton(Modifier, onValidateService, state.continueButtonText ?: "", isButtonEnabled)
        }
        if (state.shouldOpenDialog) {
            AlertDialog(
                onDismissRequest = onDialogClosed,
                text = { Text(state.dialogHeaderText ?: "") },
                confirmButton = {
                    TextButton(onClick = onDialogClosed) { Text(stringResource(R.string.accept)) }
                }
            )
        }
    }

    /**
     * invoiceAmountForm for hand-lowered callers.
     */
    @JvmStatic
    @JvmName("invoiceAmountFormWithComposer")
    fun invoiceAmountForm(
        state: PaymentAmountUiState,
        onAmountTyped: (String) -> Unit,
        onValidateService: () -> Unit,
        onDialogOpened: () -> Unit,
        onDialogClosed: () -> Unit,
        isButtonEnabled: Boolean,
        composer: Composer?,
        changed: Int
    ) {
        ComposeHelpers.invokeComposable(composer) {
            invoiceAmountForm(state, onAmountTyped, onValidateService, onDialogOpened, onDialogClosed, isButtonEnabled)
        }
    }
}
