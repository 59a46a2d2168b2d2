package com.raldelix.miclaro.presentation.viewmodels

/**
 * [HomeUiState]'s copy in its lowered form, for the Java collectors of this package
 * (ProfileValueCollector): one value for each of the 32 first fields in declaration order, then the
 * mask. A set bit keeps the field's current value and a clear bit takes the value given; the fields
 * after those 32 keep their current values.
 */
object HomeUiStateMaskedCopy {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun copy(state: HomeUiState, vararg values: Any?): HomeUiState {
        val mask = values[32] as Int
        fun <T> pick(index: Int, current: T): T =
            if (mask and (1 shl index) != 0) current else values[index] as T
        return state.copy(
            subscriptionsListIsLoading = pick(0, state.subscriptionsListIsLoading),
            subscriptionsList = pick(1, state.subscriptionsList),
            notificationCount = pick(2, state.notificationCount),
            userName = pick(3, state.userName),
            helloUserName = pick(4, state.helloUserName),
            menuItems = pick(5, state.menuItems),
            isMenuItemsLoading = pick(6, state.isMenuItemsLoading),
            menuItemTitle = pick(7, state.menuItemTitle),
            myServicesTitleList = pick(8, state.myServicesTitleList),
            manageMyServicesLabel = pick(9, state.manageMyServicesLabel),
            currentBalanceLabel = pick(10, state.currentBalanceLabel),
            currentBalanceNumberLabel = pick(11, state.currentBalanceNumberLabel),
            goToPaymentButtonText = pick(12, state.goToPaymentButtonText),
            isBalanceDataLoading = pick(13, state.isBalanceDataLoading),
            isPaymentButtonEnabled = pick(14, state.isPaymentButtonEnabled),
            isUserLite = pick(15, state.isUserLite),
            addServiceEmptyIcon = pick(16, state.addServiceEmptyIcon),
            addServiceEmptyTitle = pick(17, state.addServiceEmptyTitle),
            isBalanceVisible = pick(18, state.isBalanceVisible),
            rawBalance = pick(19, state.rawBalance),
            wifiTitle = pick(20, state.wifiTitle),
            wifiSubtitle = pick(21, state.wifiSubtitle),
            statusTitle = pick(22, state.statusTitle),
            statusSubtitle = pick(23, state.statusSubtitle),
            shopTitle = pick(24, state.shopTitle),
            shopSubtitle = pick(25, state.shopSubtitle),
            subscriptionsTitle = pick(26, state.subscriptionsTitle),
            subscriptionsSubtitle = pick(27, state.subscriptionsSubtitle),
            suspensionTitle = pick(28, state.suspensionTitle),
            suspensionSubtitle = pick(29, state.suspensionSubtitle),
            helpTitle = pick(30, state.helpTitle),
            helpSubtitle = pick(31, state.helpSubtitle)
        )
    }
}
