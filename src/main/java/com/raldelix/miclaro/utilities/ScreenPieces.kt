package com.raldelix.miclaro.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.AuthCloseSession
import com.raldelix.miclaro.presentation.viewmodels.AuthNavigateToRegister
import com.raldelix.miclaro.presentation.viewmodels.DialogEvent
import com.raldelix.miclaro.presentation.viewmodels.HomeUiState
import com.raldelix.miclaro.presentation.viewmodels.PreferenceBoxes
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel
import com.raldelix.miclaro.presentation.viewmodels.RegisterPromptUiState
import com.raldelix.miclaro.ui.screens.collectNavEvents

/*
 * Screen pieces that the lowered screen lambdas call, each as a @Composable and, where the lowered
 * caller passes the composer and its changed flags itself, as a forwarder that composes it with
 * the caller's composer.
 */

/** The home header: the greeting and the notifications button with the unread count. */
@Composable
fun HomeProfileHeader(uiState: HomeUiState, onNotificationClicked: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = uiState.helloUserName.ifBlank { uiState.userName.orEmpty() },
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.weight(1f)
        )
        NotificationButton(uiState.notificationCount, onNotificationClicked)
    }
}

/** The notifications button; the unread count shows next to the envelope when there is any. */
@Composable
fun NotificationButton(notificationCount: Int, onNotificationClicked: () -> Unit) {
    TextButton(onClick = onNotificationClicked) {
        Text(if (notificationCount > 0) "\u2709 $notificationCount" else "\u2709")
    }
}

/** [HomeProfileHeader] for lowered callers (NotificationsBarContent). */
@Suppress("UNUSED_PARAMETER")
fun ProfileHeader(uiState: HomeUiState, onNotificationClicked: () -> Unit, composer: Composer, changed: Int) {
    ComposeHelpers.invokeComposable(composer) { HomeProfileHeader(uiState, onNotificationClicked) }
}

/** A screen's title: bold, centred, full width. */
@Composable
fun ScreenTitleText(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/** [ScreenTitleText] for lowered callers (TitleContent). */
@Suppress("UNUSED_PARAMETER")
fun ScreenTitle(title: String, composer: Composer, changed: Int) {
    ComposeHelpers.invokeComposable(composer) { ScreenTitleText(title) }
}

/**
 * One preference row: its icon and title; a tap runs the box's action and, where the box has a
 * toggle, a switch (disabled when the box is not available) reports the box to its toggle action.
 */
@Composable
fun PreferenceBoxRow(box: PreferenceBoxes, modifier: Modifier = Modifier) {
    val action = box.boxAction
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let { m -> if (action != null) m.clickable { action() } else m }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (box.iconUrl.isNotEmpty()) {
            AsyncImage(model = box.iconUrl, contentDescription = box.title, modifier = Modifier.size(24.dp))
        }
        Text(box.title, modifier = Modifier.weight(1f))
        val toggle = box.toggleAction
        if (toggle != null) {
            Switch(checked = box.isToggleEnabled, enabled = box.isVisible, onCheckedChange = { toggle(box) })
        }
    }
}

/** [PreferenceBoxRow] for lowered callers (PreferenceBoxContent2, AppUtils.PreferenceBoxView). */
@Suppress("UNUSED_PARAMETER")
fun PreferenceBoxItem(preferenceBox: PreferenceBoxes, composer: Composer?, changed: Int) {
    ComposeHelpers.invokeComposable(composer) { PreferenceBoxRow(preferenceBox) }
}

/**
 * Carries out a navigation or dialog event of the view model once per event (see collectNavEvents)
 * and reports it consumed.
 */
@Composable
fun ConsumeNavigation(navEvents: DialogEvent, navController: NavController, onNavConsumed: () -> Unit) {
    val activity = LocalContext.current.findActivity()
    LaunchedEffect(navEvents) {
        collectNavEvents(navEvents, navController, onNavConsumed, activity)
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * The register prompt for a lite session: the screen title, the prompt's image and text, and the
 * register and close-session buttons; a spinner while the texts load.
 */
@Composable
fun RegisterPromptScreen(
    uiState: RegisterPromptUiState,
    onRegisterClick: () -> Unit,
    onCloseSessionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ScreenTitleText(uiState.screenTitle)
        if (uiState.isLoading) {
            CircularProgressIndicator()
        } else {
            if (uiState.imageUrl.isNotEmpty()) {
                AsyncImage(model = uiState.imageUrl, contentDescription = uiState.title, modifier = Modifier.size(160.dp))
            }
            Text(uiState.title, textAlign = TextAlign.Center)
            Button(onClick = onRegisterClick, modifier = Modifier.fillMaxWidth()) { Text(uiState.registerButtonText) }
            OutlinedButton(onClick = onCloseSessionClick, modifier = Modifier.fillMaxWidth()) {
                Text(uiState.closeSessionButtonText)
            }
        }
    }
}

/** [RegisterPromptScreen] for lowered callers (RegisterScreenComposable through StringUtils). */
@Suppress("UNUSED_PARAMETER")
fun RegisterScreen(
    uiState: RegisterPromptUiState,
    onRegisterClick: () -> Any?,
    onCloseSessionClick: () -> Any?,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        RegisterPromptScreen(uiState, { onRegisterClick() }, { onCloseSessionClick() }, modifier ?: Modifier)
    }
}

/** The profile tab for a lite session: the register prompt of [viewModel], whose buttons it reports. */
@Composable
fun ProfileScreen(viewModel: ProfileViewModel, modifier: Modifier = Modifier) {
    val uiState by viewModel.uiState.collectAsState()
    RegisterPromptScreen(
        uiState = uiState,
        onRegisterClick = { viewModel.mutableNavigationEvents.tryEmit(AuthNavigateToRegister.INSTANCE) },
        onCloseSessionClick = { viewModel.mutableNavigationEvents.tryEmit(AuthCloseSession.INSTANCE) },
        modifier = modifier
    )
}

/** [NotificationButton] for lowered callers (NotificationBadgeContent through AppUtilities). */
@Suppress("UNUSED_PARAMETER")
fun NotificationBadge(notificationCount: Int, onNotificationClicked: () -> Unit, composer: Composer?, changed: Int) {
    ComposeHelpers.invokeComposable(composer) { NotificationButton(notificationCount, onNotificationClicked) }
}
