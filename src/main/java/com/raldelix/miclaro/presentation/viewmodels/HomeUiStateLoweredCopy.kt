package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

/**
 * [HomeUiState.copy] under the field names that the view model's lowered loads use
 * (HomeCmsLoadCoroutine, LoadSubscriptionsCoroutine, LoadOwnServicesTotalAmountDue,
 * SharedFlowCollectorContinuation). Each name writes the state field that the home screen reads:
 *
 * - the CMS texts: myServices → myServicesTitleList, servicesManagement → manageMyServicesLabel,
 *   currentBalance → currentBalanceLabel, expandableButtonText → menuItemTitle,
 *   goPaymentsMenuCtaText → goToPaymentButtonText, noServiceHomeMessageText/Icon →
 *   addServiceEmptyTitle/Icon, and the menu's section titles and descriptions → wifiTitle,
 *   wifiSubtitle, statusTitle, ... helpSubtitle;
 * - the balance: showCurrentBalance → isBalanceVisible, isLoadingOwnServicesTotalAmountDue →
 *   isBalanceDataLoading, isSuccessLoadingServices → isPaymentButtonEnabled (the payment button
 *   works once the amount due has loaded), totalAmount → rawBalance, formattedTotalAmountDue →
 *   currentBalanceNumberLabel.
 *
 * A name left out keeps the field's current value. Calls that use only the real field names go to
 * the data class's own copy.
 */
internal fun HomeUiState.copy(
    isLoading: Boolean = this.isLoading,
    subscriptionsList: ArrayList<Subscriptions> = this.subscriptionsList,
    helloUserName: String = this.helloUserName,
    myServices: String = this.myServicesTitleList,
    servicesManagement: String = this.manageMyServicesLabel,
    currentBalance: String = this.currentBalanceLabel,
    expandableButtonText: String = this.menuItemTitle,
    goPaymentsMenuCtaText: String = this.goToPaymentButtonText,
    noServiceHomeMessageText: String = this.addServiceEmptyTitle,
    noServiceHomeMessageIcon: String = this.addServiceEmptyIcon,
    wifiSectionTitleText: String = this.wifiTitle,
    wifiSectionDescriptionText: String = this.wifiSubtitle,
    serviceStatusSectionTitleText: String = this.statusTitle,
    serviceStatusSectionDescriptionText: String = this.statusSubtitle,
    shopSectionTitleText: String = this.shopTitle,
    shopSectionDescriptionText: String = this.shopSubtitle,
    subscriptionsSectionTitleText: String = this.subscriptionsTitle,
    subscriptionsSectionDescriptionText: String = this.subscriptionsSubtitle,
    suspensionGuideSectionTitleText: String = this.suspensionTitle,
    suspensionGuideSectionDescriptionText: String = this.suspensionSubtitle,
    helpCenterSectionTitleText: String = this.helpTitle,
    helpCenterSectionDescriptionText: String = this.helpSubtitle,
    showCurrentBalance: Boolean = this.isBalanceVisible,
    isLoadingOwnServicesTotalAmountDue: Boolean = this.isBalanceDataLoading,
    isSuccessLoadingServices: Boolean = this.isPaymentButtonEnabled,
    totalAmount: Double = this.rawBalance,
    formattedTotalAmountDue: String = this.currentBalanceNumberLabel,
    requestBalance: String? = this.requestBalance
): HomeUiState = copy(
    isLoading = isLoading,
    subscriptionsList = subscriptionsList,
    helloUserName = helloUserName,
    myServicesTitleList = myServices,
    manageMyServicesLabel = servicesManagement,
    currentBalanceLabel = currentBalance,
    menuItemTitle = expandableButtonText,
    goToPaymentButtonText = goPaymentsMenuCtaText,
    addServiceEmptyTitle = noServiceHomeMessageText,
    addServiceEmptyIcon = noServiceHomeMessageIcon,
    wifiTitle = wifiSectionTitleText,
    wifiSubtitle = wifiSectionDescriptionText,
    statusTitle = serviceStatusSectionTitleText,
    statusSubtitle = serviceStatusSectionDescriptionText,
    shopTitle = shopSectionTitleText,
    shopSubtitle = shopSectionDescriptionText,
    subscriptionsTitle = subscriptionsSectionTitleText,
    subscriptionsSubtitle = subscriptionsSectionDescriptionText,
    suspensionTitle = suspensionGuideSectionTitleText,
    suspensionSubtitle = suspensionGuideSectionDescriptionText,
    helpTitle = helpCenterSectionTitleText,
    helpSubtitle = helpCenterSectionDescriptionText,
    isBalanceVisible = showCurrentBalance,
    isBalanceDataLoading = isLoadingOwnServicesTotalAmountDue,
    isPaymentButtonEnabled = isSuccessLoadingServices,
    rawBalance = totalAmount,
    currentBalanceNumberLabel = formattedTotalAmountDue,
    requestBalance = requestBalance
)
