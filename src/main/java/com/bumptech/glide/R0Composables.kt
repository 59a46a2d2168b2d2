/*
 * Pairs each composable with a @JvmStatic wrapper that takes the caller's Composer, so
 * hand-lowered code can reach it. Each wrapper runs its composable through
 * ComposeHelpers.invokeComposable. Colours arrive as packed longs and are rebuilt with
 * Color(value.toULong()). ServiceSelectionScreen collects its view model's state, starts the load,
 * and hands the bar and body to lambda classes, while ServiceSelectionContent draws a
 * ValidationUiState on its own. PrimaryButton is also used by m_2.k for the expired-code screen.
 */
package com.bumptech.glide

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import com.raldelix.miclaro.ui.screens.BackNavigationBarContent
import com.raldelix.miclaro.ui.screens.LazyColumnContent
import com.raldelix.miclaro.ui.screens.NavigationContentLambda

/**
 * The composables behind kotlin.collections.r0_2, which hand-lowered code calls with its own
 * composer.
 */
object R0Composables {

    /**
     * Inside the lambda the one-argument call resolves to the imported Compose stringResource, not
     * to this two-argument wrapper, so it does not recurse.
     */
    @JvmStatic
    fun stringResource(composer: Composer?, resId: Int): String =
        ComposeHelpers.invokeComposable(composer) { stringResource(resId) }

    @JvmStatic
    fun toolbar(title: String, onBackClick: (() -> Unit)?, backButtonIcon: Painter, color: Long, composer: Composer?) {
        // The colour comes as the packed long the Java theme classes hold; toULong keeps its bits,
        // so the same colour is rebuilt.
        ComposeHelpers.invokeComposable(composer) { Toolbar(title, onBackClick, backButtonIcon, Color(color.toULong())) }
    }

    /**
     * badgeSize is a plain number of dp, and badgeColor is a packed colour long like the
     * toolbar's.
     */
    @JvmStatic
    fun notificationBadge(
        modifier: Modifier,
        notificationCount: Int,
        onClick: () -> Unit,
        badgeSize: Float,
        badgeColor: Long,
        iconResourceId: Int,
        contentDescription: String?,
        composer: Composer?
    ) {
        ComposeHelpers.invokeComposable(composer) {
            NotificationBadge(modifier, notificationCount, onClick, badgeSize, Color(badgeColor.toULong()), iconResourceId, contentDescription)
        }
    }

    /**
     * A null viewModel is passed through, and ServiceSelectionScreen then takes one from Hilt.
     */
    @JvmStatic
    fun serviceSelectionScreen(viewModel: SecuredDeviceServiceTypesViewModel?, navController: NavController, composer: Composer?) {
        ComposeHelpers.invokeComposable(composer) { ServiceSelectionScreen(viewModel, navController) }
    }

    @JvmStatic
    fun serviceSelectionContent(navController: NavController, state: ValidationUiState, onDismissError: () -> Unit, composer: Composer?) {
        ComposeHelpers.invokeComposable(composer) { ServiceSelectionContent(navController, state, onDismissError) }
    }

    /**
     * The app's primary button: full width, 56 dp tall, rounded by 8 dp, in the primary red and
     * grey while disabled. The keyboard is hidden before onClick runs.
     */
    @Composable
    fun PrimaryButton(modifier: Modifier = Modifier, onClick: () -> Unit, label: String, enabled: Boolean = true) {
        // The controller is read during composition because a CompositionLocal cannot be read
        // inside the click lambda; it can be null, so the hide is skipped then.
        val keyboardController = LocalSoftwareKeyboardController.current
        Button(
            onClick = {
                keyboardController?.hide()
                onClick()
            },
            modifier = modifier.fillMaxWidth().height(56.dp),
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(AppColors.getRedPrimaryColor().toULong()),
                disabledContainerColor = Color(AppColors.getButtonDisabledColor().toULong())
            )
        ) {
            // The label is shown as given; m_2.k passes an empty string when the state has no
            // new-code text.
            Text(label)
        }
    }

    /**
     * The centred title with the back button at the start; without a back action no button is
     * shown.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Toolbar(title: String, onBackClick: (() -> Unit)?, backButtonIcon: Painter, color: Color) {
        CenterAlignedTopAppBar(
            title = {
                Text(title, fontSize = 18.sp, textAlign = TextAlign.Center)
            },
            navigationIcon = {
                if (onBackClick != null) {
                    // The IconButton is only built when there is a back action, so the navigation
                    // slot stays empty otherwise.
                    IconButton(onClick = onBackClick) {
                        Icon(painter = backButtonIcon, contentDescription = null)
                    }
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = color)
        )
    }

    /**
     * The badge shows the count only when there is something to count.
     */
    @Composable
    fun NotificationBadge(
        modifier: Modifier,
        notificationCount: Int,
        onClick: () -> Unit,
        badgeSize: Float,
        badgeColor: Color,
        iconResourceId: Int,
        contentDescription: String?
    ) {
        Box(modifier = modifier.clickable(onClick = onClick)) {
            Icon(painter = painterResource(iconResourceId), contentDescription = contentDescription)
            // A count of zero or below draws only the icon, with no bubble.
            if (notificationCount > 0) {
                // The bubble sits in the top-end corner of the icon's box, as a circle badgeSize
                // dp across.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(badgeSize.dp)
                        .background(badgeColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The text is 0.6 of the bubble, so a badgeSize of 20 gives a 20 dp circle
                    // with 12 sp digits.
                    Text(notificationCount.toString(), color = Color.White, fontSize = (badgeSize * 0.6f).sp)
                }
            }
        }
    }

    /**
     * Loads the service types once when the screen appears; the bar and the body follow the view
     * model's state. viewModel comes from Hilt when the caller leaves it out.
     */
    @Composable
    fun ServiceSelectionScreen(viewModel: SecuredDeviceServiceTypesViewModel?, navController: NavController) {
        // Hilt supplies a model scoped to the current navigation entry when the caller gives none.
        val model = viewModel ?: hiltViewModel<SecuredDeviceServiceTypesViewModel>()
        // The screen must be hosted in an Activity, since loadScreenData receives it; any other
        // context fails this cast.
        val activity = LocalContext.current as Activity
        // Each new ValidationUiState the model emits recomposes the bar and the body.
        val state = model.uiState.collectAsState()
        // The Unit key never changes, so the load runs once each time the screen enters
        // composition and not on recompositions.
        LaunchedEffect(Unit) {
            model.loadScreenData(activity)
        }
        // Both slots call the hand-lowered lambda classes directly with currentComposer and
        // changed flags of 0, and so follow their calling convention.
        Scaffold(
            topBar = { BackNavigationBarContent(state, model, activity).invoke(currentComposer, 0) },
            containerColor = Color.Transparent
        ) { padding ->
            NavigationContentLambda(navController, state, model).invoke(padding, currentComposer, 0)
        }
    }

    /**
     * The identity texts above the list of service types; a row leads to the validation its type
     * asks for. While loading a spinner is shown, and an error opens a dialog that onDismissError
     * closes.
     */
    @Composable
    fun ServiceSelectionContent(navController: NavController, state: ValidationUiState, onDismissError: () -> Unit) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // A null text is skipped, and whatever follows moves up in its place.
            state.confirmYourIdentity?.let {
                Text(it, fontSize = 20.sp, modifier = Modifier.padding(top = 24.dp, bottom = 8.dp))
            }
            state.selectValidationTypeText?.let {
                Text(it, fontSize = 14.sp, modifier = Modifier.padding(bottom = 16.dp))
            }
            // While loading, the spinner takes the list's place, so old rows are not shown.
            if (state.isLoading) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                // LazyColumnContent builds the rows from the state and uses navController to open
                // the validation that was picked.
                LazyColumn(modifier = Modifier.fillMaxWidth(), content = LazyColumnContent(state, navController))
            }
        }
        // The dialog sits outside the Column and shows over it for as long as isError stays true.
        // Dismissing only hides it if onDismissError clears that flag.
        if (state.isError) {
            // With no errorMessage the generic processing-error text is shown.
            AlertDialog(
                onDismissRequest = onDismissError,
                text = { Text(state.errorMessage ?: stringResource(R.string.error_processing_request)) },
                confirmButton = {
                    TextButton(onClick = onDismissError) { Text(stringResource(R.string.accept)) }
                }
            )
        }
    }
}
