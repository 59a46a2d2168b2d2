/*
 * Renders the home tab from the view model's HomeUiState. HomeScreen collects the state and turns
 * each tap into a view-model navigation call; ServiceContent builds the whole tab from that state
 * and the callbacks alone, and ServiceRow draws one service card. The overload with a composer
 * lets hand-lowered callers reach the same composable.
 */
package com.raldelix.miclaro.utilities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.presentation.viewmodels.HomeUiState
import com.raldelix.miclaro.presentation.viewmodels.HomeViewModel

/**
 * The home tab: the state of [viewModel] shown by [ServiceContent]. Each action goes back to the
 * view model, which answers with a navigation event that the hosting fragment carries out with
 * [navController] (HomeViewModelEventCollector).
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel, navController: NavController, modifier: Modifier = Modifier) {
    // collectAsState subscribes to the state flow and recomposes this function on every new
    // HomeUiState; the by delegate reads its current value.
    val uiState by viewModel.uiState.collectAsState()
    // ServiceContent sees only plain callbacks, never the view model; each callback forwards one
    // tap, and onSubscriptionSelected hands the tapped Subscriptions through unchanged.
    ServiceContent(
        uiState = uiState,
        onNotificationClicked = { viewModel.navigateToNotificationCenterOptions() },
        onSubscriptionSelected = { viewModel.navigateToSubscriptionDetail(it) },
        onManageServices = { viewModel.navigateToRegisteredServices() },
        onGoPayment = { viewModel.navigateToDefaultFragment() },
        modifier = modifier
    )
}

/**
 * [HomeScreen] for lowered Compose code that passes the composer and its flags by hand
 * (ScreenContent2): runs the composable with the caller's composer, as the runtime invokes a
 * composable lambda. [changed] and [defaultFlags] describe the caller's arguments, which are all
 * given here, so the call recomposes them as new.
 */
@JvmName("HomeScreenWithComposer")
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun HomeScreen(
    viewModel: HomeViewModel,
    navController: NavController,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val content: @Composable () -> Unit = { HomeScreen(viewModel, navController, modifier) }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * The customer's services on the home tab: the greeting, the balance with its payment button, the
 * list of services (alias or plan name over the number; a tap opens its summary) or, without any,
 * the empty state that leads to adding one, and the menu of options below. Texts that the state
 * leaves blank are not shown.
 */
@Composable
fun ServiceContent(
    uiState: HomeUiState,
    onNotificationClicked: () -> Unit,
    onSubscriptionSelected: (Subscriptions) -> Unit,
    onManageServices: () -> Unit,
    onGoPayment: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes after verticalScroll, so it lies inside the scrolling area and scrolls with
    // the content; spacedBy puts 12dp between every direct child below.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The name is userName, or customerName when userName is null or blank. For example
            // "Hola", null and "Ana" give "Hola Ana"; with both names empty, trim drops the
            // trailing space and leaves "Hola".
            val greeting = "${uiState.helloUserName} ${uiState.userName.orEmpty().ifBlank { uiState.customerName.orEmpty() }}".trim()
            Text(
                text = greeting,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f)
            )
            // The count is shown beside the envelope only when it is positive (3 gives "✉ 3"); the
            // primary color also marks a highlighted push button with no unread items.
            val unread = uiState.notificationCount
            TextButton(onClick = onNotificationClicked) {
                Text(
                    text = if (unread > 0) "\u2709 $unread" else "\u2709",
                    color = if (uiState.pushButtonHighlighted || unread > 0) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurface
                )
            }
        }

        // A positive amount due shows the card even while isBalanceVisible is false; with neither,
        // the card and its payment button are left out entirely.
        if (uiState.isBalanceVisible || uiState.ownServiceAmountDue > 0.0) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    if (uiState.currentBalanceLabel.isNotBlank()) Text(uiState.currentBalanceLabel)
                    if (uiState.isBalanceDataLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    } else {
                        // When the number label is blank, claroShopCardViewTitle is shown in the
                        // amount's place.
                        val amount = uiState.currentBalanceNumberLabel.ifBlank { uiState.claroShopCardViewTitle }
                        Text(amount, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    }
                    // A positive amount due enables the button even when isPaymentButtonEnabled is
                    // false; a blank button text falls back to the bundled pay string.
                    Button(onClick = onGoPayment, enabled = uiState.isPaymentButtonEnabled || uiState.ownServiceAmountDue > 0.0) {
                        Text(uiState.goToPaymentButtonText.ifBlank { stringResource(com.raldelix.miclaro.R.string.pay) })
                    }
                }
            }
        }

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = uiState.myServicesTitleList,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f)
            )
            // This link and the empty-state card both call onManageServices.
            if (uiState.manageMyServicesLabel.isNotBlank()) {
                TextButton(onClick = onManageServices) { Text(uiState.manageMyServicesLabel) }
            }
        }

        val services = uiState.subscriptionsList
        // The spinner replaces the list only while the list is empty; services already held stay
        // on screen while a reload runs.
        if ((uiState.isLoading || uiState.subscriptionsListIsLoading) && services.isEmpty()) {
            CircularProgressIndicator()
        } else if (services.isEmpty()) {
            // The whole card is tappable; a blank addServiceEmptyTitle shows "+" instead, and the
            // icon text is shown only when not blank.
            Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onManageServices)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    if (uiState.addServiceEmptyIcon.isNotBlank()) Text(uiState.addServiceEmptyIcon)
                    Text(uiState.addServiceEmptyTitle.ifBlank { "+" })
                }
            }
        } else {
            for (subscription in services) {
                ServiceRow(subscription, onSubscriptionSelected)
            }
        }

        // The subtitle is appended after a space, and trim removes that space when the subtitle is
        // empty.
        if (uiState.registeredServicesViewTitle.isNotBlank()) {
            Text("${uiState.registeredServicesViewTitle} ${uiState.registeredServicesViewSubtitle}".trim())
        }

        if (uiState.menuItemTitle.isNotBlank()) {
            Text(uiState.menuItemTitle, style = MaterialTheme.typography.titleMedium)
        }
        for (item in uiState.menuItems) {
            // Remote text comes first, then the bundled string, and an empty text when the
            // resource id is 0, so stringResource is never called with id 0.
            val title = item.titleRemote.ifBlank { if (item.titleResId != 0) stringResource(item.titleResId) else "" }
            val description = item.descriptionRemote.ifBlank { if (item.descriptionResId != 0) stringResource(item.descriptionResId) else "" }
            // Every menu row is clickable here and runs customOnClick; isButtonVisible is not
            // consulted.
            Column(modifier = Modifier.fillMaxWidth().clickable { item.customOnClick() }.padding(vertical = 8.dp)) {
                Text(title, fontWeight = FontWeight.Bold)
                if (description.isNotBlank()) Text(description, style = MaterialTheme.typography.bodySmall)
            }
        }
        // This adds 16dp after the last child on top of the 12dp spacing and the column's padding.
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/** One service: its alias or plan name over its number. */
@Composable
private fun ServiceRow(subscription: Subscriptions, onSubscriptionSelected: (Subscriptions) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable { onSubscriptionSelected(subscription) }) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The nickname wins when non-blank, else the commercial name; for example nickname ""
            // and commercialName "Plan 5G" show "Plan 5G", and with neither the bold line is left
            // out.
            val name = subscription.serviceNickname?.takeIf { it.isNotBlank() }
                ?: subscription.commercialName?.takeIf { it.isNotBlank() }
            if (name != null) Text(name, fontWeight = FontWeight.Bold)
            // The number line is always drawn, as empty text when serviceNumber is null.
            Text(subscription.serviceNumber.orEmpty())
        }
    }
}
