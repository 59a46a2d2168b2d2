/*
 * Holds one immutable snapshot of the home screen's state: the subscriptions list and the menu
 * items with their loading flags, the balance (the raw number, its label text and whether it is
 * shown), the payment button state, the notification count, the greeting, and the titles and
 * subtitles of the home cards. A new state is made by calling copy with the changed fields, not by
 * assigning fields. Equality and hashCode come from the data class, so two states are equal only
 * when every constructor property matches, including the contents of both lists.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import home.menu.MenuItem2

/**
 * The first 32 parameters have no default, so every direct construction must pass them all; the
 * last 11 may be left out or given by name. copy is shallow: after state.copy(isLoading = true),
 * both states hold the same subscriptionsList and menuItems ArrayList objects, so changing one of
 * those lists in place also changes the other state. The hand-written toString lists every
 * property in declaration order, and a newly added constructor property will not be printed until
 * it is added there too.
 */
data class HomeUiState(
    val subscriptionsListIsLoading: Boolean,
    val subscriptionsList: ArrayList<Subscriptions>,
    val notificationCount: Int,
    val userName: String?,
    val helloUserName: String,
    val menuItems: ArrayList<MenuItem2>,
    val isMenuItemsLoading: Boolean,
    val menuItemTitle: String,
    val myServicesTitleList: String,
    val manageMyServicesLabel: String,
    val currentBalanceLabel: String,
    val currentBalanceNumberLabel: String,
    val goToPaymentButtonText: String,
    val isBalanceDataLoading: Boolean,
    val isPaymentButtonEnabled: Boolean,
    val isUserLite: Boolean,
    val addServiceEmptyIcon: String,
    val addServiceEmptyTitle: String,
    val isBalanceVisible: Boolean,
    val rawBalance: Double,
    val wifiTitle: String,
    val wifiSubtitle: String,
    val statusTitle: String,
    val statusSubtitle: String,
    val shopTitle: String,
    val shopSubtitle: String,
    val subscriptionsTitle: String,
    val subscriptionsSubtitle: String,
    val suspensionTitle: String,
    val suspensionSubtitle: String,
    val helpTitle: String,
    val helpSubtitle: String,
    // What HomeViewModel loads besides the fields above; each starts empty, zero or false.
    val pushButtonHighlighted: Boolean = false,
    val mobilePhone: String = "",
    val landLinePhone: String = "",
    val isLoading: Boolean = false,
    val ownServiceAmountDue: Double = 0.0,
    val claroShopCardViewTitle: String = "",
    val registeredServicesViewTitle: String = "",
    val registeredServicesViewSubtitle: String = "",
    // Set from the signed-in customer (CustomerInfoLoadJob): the first name to greet, and whether
    // the session is a lite one, whose navigation events wait for the full login.
    val customerName: String? = null,
    val isInSessionSuspendNavEvents: Boolean = false,
    // The line whose balance a balance push asked to refresh (the secured line); null until one
    // arrives.
    val requestBalance: String? = null
) {
    // Printed under the short name "UiState".
    override fun toString(): String =
        "UiState(subscriptionsListIsLoading=$subscriptionsListIsLoading" +
            ", subscriptionsList=$subscriptionsList" +
            ", notificationCount=$notificationCount" +
            ", userName=$userName" +
            ", helloUserName=$helloUserName" +
            ", menuItems=$menuItems" +
            ", isMenuItemsLoading=$isMenuItemsLoading" +
            ", menuItemTitle=$menuItemTitle" +
            ", myServicesTitleList=$myServicesTitleList" +
            ", manageMyServicesLabel=$manageMyServicesLabel" +
            ", currentBalanceLabel=$currentBalanceLabel" +
            ", currentBalanceNumberLabel=$currentBalanceNumberLabel" +
            ", goToPaymentButtonText=$goToPaymentButtonText" +
            ", isBalanceDataLoading=$isBalanceDataLoading" +
            ", isPaymentButtonEnabled=$isPaymentButtonEnabled" +
            ", isUserLite=$isUserLite" +
            ", addServiceEmptyIcon=$addServiceEmptyIcon" +
            ", addServiceEmptyTitle=$addServiceEmptyTitle" +
            ", isBalanceVisible=$isBalanceVisible" +
            ", rawBalance=$rawBalance" +
            ", wifiTitle=$wifiTitle" +
            ", wifiSubtitle=$wifiSubtitle" +
            ", statusTitle=$statusTitle" +
            ", statusSubtitle=$statusSubtitle" +
            ", shopTitle=$shopTitle" +
            ", shopSubtitle=$shopSubtitle" +
            ", subscriptionsTitle=$subscriptionsTitle" +
            ", subscriptionsSubtitle=$subscriptionsSubtitle" +
            ", suspensionTitle=$suspensionTitle" +
            ", suspensionSubtitle=$suspensionSubtitle" +
            ", helpTitle=$helpTitle" +
            ", helpSubtitle=$helpSubtitle" +
            ", pushButtonHighlighted=$pushButtonHighlighted" +
            ", mobilePhone=$mobilePhone" +
            ", landLinePhone=$landLinePhone" +
            ", isLoading=$isLoading" +
            ", ownServiceAmountDue=$ownServiceAmountDue" +
            ", claroShopCardViewTitle=$claroShopCardViewTitle" +
            ", registeredServicesViewTitle=$registeredServicesViewTitle" +
            ", registeredServicesViewSubtitle=$registeredServicesViewSubtitle" +
            ", customerName=$customerName" +
            ", isInSessionSuspendNavEvents=$isInSessionSuspendNavEvents" +
            ", requestBalance=$requestBalance)"
}
