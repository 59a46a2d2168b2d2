/*
 * Builds the help screen's menu, title and version label into a state flow, and hands navigation
 * requests and side effects to the screen through shared flows. The state starts empty.
 * loadHelpMenu fills it and then logs a help analytics event. navigate only forwards the
 * directions it is given. The companion turns the configured API domains into sorted strings, each
 * made of a key and a host.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.content.Context
import analytics.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.raldelix.miclaro.BuildConfig
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.entities.HelpMenuItem
import com.raldelix.miclaro.entities.HelpMenuItemType
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.utilities.AppUtils
import resources.StringResourceHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HelpViewModel(internal val stringResourceHelper: StringResourceHelper) : ViewModel() {

    /**
     * Stays empty until loadHelpMenu runs, so a collector first sees no title, version or items.
     */
    private val _uiState = MutableStateFlow(HelpUiState("", "", listOf()))
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit waits for the current collectors, and an event emitted
     * while nothing collects is dropped, so a navigation requested before the screen subscribes is
     * lost.
     */
    private val _navEvents = MutableSharedFlow<NavDirections>()
    val navEvents = _navEvents.asSharedFlow()

    private val _sideEffects = MutableSharedFlow<ProfileScreenEvent>()
    val sideEffects = _sideEffects.asSharedFlow()
    /** The flows under the names that the view model's emitting pieces use. */
    internal val navEventsFlow get() = _navEvents
    internal val sideEffectsFlow get() = _sideEffects

    fun navigate(directions: ActionOnlyNavDirections) {
        // Launched in viewModelScope because emit suspends. If the view model is cleared before
        // delivery, the event is not sent.
        viewModelScope.launch { _navEvents.emit(directions) }
    }

    fun loadHelpMenu(context: Context) {
        // Built outside update, so the version lookup runs once even if update retries its lambda.
        // The resource string holds the placeholder that receives the version name.
        val appVersion = String.format(
            stringResourceHelper.getString(R.string.version_capitalized_with_placeholder),
            AppUtils.getVersionName(context)
        )

        // update may call its lambda more than once when writes overlap, so the lambda only builds
        // values and has no other effects.
        _uiState.update {

            val menuList = arrayListOf(
                HelpMenuItem(
                    type = HelpMenuItemType.FREQUENTLY_ASKED_QUESTIONS,
                    title = stringResourceHelper.getString(R.string.frequently_asked_questions),
                    description = null
                ),
                HelpMenuItem(
                    type = HelpMenuItemType.REPORT_FAILURE,
                    title = stringResourceHelper.getString(R.string.report_failure_with_mi_claro),
                    description = stringResourceHelper.getString(R.string.notify_failures_description)
                ),
                HelpMenuItem(
                    type = HelpMenuItemType.LOCATIONS,
                    title = stringResourceHelper.getString(R.string.claro_locations),
                    description = stringResourceHelper.getString(R.string.claro_locations_description_with_dot)
                ),
                HelpMenuItem(
                    type = HelpMenuItemType.ABOUT,
                    title = stringResourceHelper.getString(R.string.about),
                    description = null
                )
            )

            // Debug builds append five diagnostic entries after the four standard ones, giving
            // nine items. Other builds show four.
            if (BuildConfig.DEBUG_MODE) {
                menuList.add(
                    HelpMenuItem(
                        type = HelpMenuItemType.DEBUG_QUERY_ENDPOINT_URL,
                        title = stringResourceHelper.getString(R.string.debug_query_url_endpoint),
                        description = null
                    )
                )
                menuList.add(
                    HelpMenuItem(
                        type = HelpMenuItemType.DEBUG_CHANGE_ENDPOINT_URL,
                        title = stringResourceHelper.getString(R.string.debug_change_url_endpoint),
                        description = null
                    )
                )
                menuList.add(
                    HelpMenuItem(
                        type = HelpMenuItemType.DEBUG_QUERY_PRODUCT_FLAVOR,
                        title = stringResourceHelper.getString(R.string.debug_query_product_flavor),
                        description = null
                    )
                )
                menuList.add(
                    HelpMenuItem(
                        type = HelpMenuItemType.DEBUG_QUERY_COMPILED_GIT_BRANCH,
                        title = stringResourceHelper.getString(R.string.debug_query_compiled_git_branch),
                        description = null
                    )
                )

                menuList.add(
                    HelpMenuItem(
                        type = HelpMenuItemType.DEBUG_CLEAR_CACHE,
                        title = stringResourceHelper.getString(R.string.debug_clear_cache),
                        description = null
                    )
                )
            }

            val hInfo = stringResourceHelper.getString(R.string.help)

            it.copy(
                appVersion = appVersion,
                screenTitle = hInfo,
                items = menuList
            )
        }

        // Logged after the state is set, so each call that reloads the menu records another event.
        // The event name comes from the context's resources, not from stringResourceHelper.
        AnalyticsLogger.logEvent2(
            context,
            AnalyticsManager.AnalyticsTool.ALL,
            context.getString(R.string.help_event_name),
            null
        )
    }

    companion object {
        fun buildSortedDomainList(): List<String> {
            // Each entry becomes "<key>\n<host>", the host being the third "/"-separated part of the URL
            val domainList = ApiEndpoints.DOMAINS.mapTo(ArrayList(ApiEndpoints.DOMAINS.size)) {
                val (domainCountry, url) = it
                domainCountry + "\n" + url.split("/")[2]
            }

            // Sorting compares whole strings, so entries are ordered by key first and by host only
            // between equal keys. Lists of zero or one entry skip the sort.
            if (domainList.size > 1) {
                domainList.sort()
            }

            return domainList.toList()
        }
    }
}
