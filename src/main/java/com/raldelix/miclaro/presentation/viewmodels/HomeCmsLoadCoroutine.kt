/*
 * Fetches the home screen's CMS texts in one batch and copies them into the view model's UI state,
 * then refreshes the menu items. The key array, the fetch and the single state update run in that
 * order inside one suspend call, so the state changes only after every text has arrived.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.HomeCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.loadHomeCmsTexts() {
    // Lists every key read in the copy below. A key that is read there but left out here has no
    // entry in the result, and its `!!` lookup throws NullPointerException. Both MY_SERVICE and
    // MY_SERVICES are fetched because the choice between them is made later, from the state.
    val cmsKeys = arrayOf(
        HomeCmsKeys.HOME_HELLO_USERNAME,
        HomeCmsKeys.HOME_MY_SERVICES,
        HomeCmsKeys.HOME_MY_SERVICE,
        HomeCmsKeys.HOME_SERVICES_MANAGEMENT,
        HomeCmsKeys.HOME_CURRENT_BALANCE,
        HomeCmsKeys.HOME_EXPANDABLE_MENU_TITLE,
        HomeCmsKeys.HOME_GO_PAYMENTS_BUTTON_TEXT,
        HomeCmsKeys.HOME_EMPTY_SERVICE_TEXT,
        HomeCmsKeys.HOME_EMPTY_SERVICE_ICON,
        HomeCmsKeys.HOME_WIFI_TITLE,
        HomeCmsKeys.HOME_WIFI_SUBTITLE,
        HomeCmsKeys.HOME_STATUS_TITLE,
        HomeCmsKeys.HOME_STATUS_SUBTITLE,
        HomeCmsKeys.HOME_SHOP_TITLE,
        HomeCmsKeys.HOME_SHOP_SUBTITLE,
        HomeCmsKeys.HOME_SUBSCRIPTIONS_TITLE,
        HomeCmsKeys.HOME_SUBSCRIPTIONS_SUBTITLE,
        HomeCmsKeys.HOME_SUSPENSION_TITLE,
        HomeCmsKeys.HOME_SUSPENSION_SUBTITLE,
        HomeCmsKeys.HOME_HELP_TITLE,
        HomeCmsKeys.HOME_HELP_SUBTITLE
    )

    // The spread passes the array as varargs. The cast needs cmsRepository to be a
    // CmsRepositoryImpl at runtime; any other type throws ClassCastException before the state is
    // touched.
    val cmsTexts = (cmsRepository as CmsRepositoryImpl).fetchCmsContents(*cmsKeys)

    // Writes all the texts in one update, so observers never see only part of them applied.
    // myServices takes the singular MY_SERVICE text when state.isUserLite is true and the plural
    // MY_SERVICES text otherwise, judged from the state as it is at update time.
    mutableUiState.update { state ->
        state.copy(
            helloUserName = cmsTexts[HomeCmsKeys.HOME_HELLO_USERNAME]!!,
            myServices = if (state.isUserLite) cmsTexts[HomeCmsKeys.HOME_MY_SERVICE]!! else cmsTexts[HomeCmsKeys.HOME_MY_SERVICES]!!,
            servicesManagement = cmsTexts[HomeCmsKeys.HOME_SERVICES_MANAGEMENT]!!,
            currentBalance = cmsTexts[HomeCmsKeys.HOME_CURRENT_BALANCE]!!,
            expandableButtonText = cmsTexts[HomeCmsKeys.HOME_EXPANDABLE_MENU_TITLE]!!,
            goPaymentsMenuCtaText = cmsTexts[HomeCmsKeys.HOME_GO_PAYMENTS_BUTTON_TEXT]!!,
            noServiceHomeMessageText = cmsTexts[HomeCmsKeys.HOME_EMPTY_SERVICE_TEXT]!!,
            noServiceHomeMessageIcon = cmsTexts[HomeCmsKeys.HOME_EMPTY_SERVICE_ICON]!!,
            wifiSectionTitleText = cmsTexts[HomeCmsKeys.HOME_WIFI_TITLE]!!,
            wifiSectionDescriptionText = cmsTexts[HomeCmsKeys.HOME_WIFI_SUBTITLE]!!,
            serviceStatusSectionTitleText = cmsTexts[HomeCmsKeys.HOME_STATUS_TITLE]!!,
            serviceStatusSectionDescriptionText = cmsTexts[HomeCmsKeys.HOME_STATUS_SUBTITLE]!!,
            shopSectionTitleText = cmsTexts[HomeCmsKeys.HOME_SHOP_TITLE]!!,
            shopSectionDescriptionText = cmsTexts[HomeCmsKeys.HOME_SHOP_SUBTITLE]!!,
            subscriptionsSectionTitleText = cmsTexts[HomeCmsKeys.HOME_SUBSCRIPTIONS_TITLE]!!,
            subscriptionsSectionDescriptionText = cmsTexts[HomeCmsKeys.HOME_SUBSCRIPTIONS_SUBTITLE]!!,
            suspensionGuideSectionTitleText = cmsTexts[HomeCmsKeys.HOME_SUSPENSION_TITLE]!!,
            suspensionGuideSectionDescriptionText = cmsTexts[HomeCmsKeys.HOME_SUSPENSION_SUBTITLE]!!,
            helpCenterSectionTitleText = cmsTexts[HomeCmsKeys.HOME_HELP_TITLE]!!,
            helpCenterSectionDescriptionText = cmsTexts[HomeCmsKeys.HOME_HELP_SUBTITLE]!!
        )
    }

    // Called only after the texts are stored in the UI state.
    updateMenuItems()
}
