/*
 * Loads the store web page for the view model. loadWebViewState reads the access token, fetches
 * the customer and stores the token and lite flag in the UI state. It then starts a separate log
 * call and, after a pause, calls loadWebView. loadWebView looks up the page URL in the CMS by
 * type, puts "webview_android" in place of "{OS}", builds the POST parameters and publishes both
 * with isLoading set. buildWebViewUrl only forwards to loadWebView.
 */
package com.raldelix.miclaro.webview

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.remote.cms.WebViewCmsKeys
import com.raldelix.miclaro.entities.users.Tokens
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import webconfig.WebViewConfig
import webviewtype.WebViewType

internal suspend fun WebViewModel.loadWebViewState() {

    val token = Tokens.getAccessToken(context)

    val customer = fetchCustomer()
    // Only the lite flag picks the type here, so this path never yields Cambiazo.
    val webViewType = if (customer.isLiteUser) WebViewType.LiteUser else WebViewType.FullUser

    mutableUiState.update { state -> state.copy(token = token!!, isLiteUser = customer.isLiteUser) }

    logEnteringOnlineStore(customer.userId, token)

    // Waits one second before the store page is requested
    delay(1_000)

    loadWebView(webViewType, emptyMap())
}

private fun WebViewModel.logEnteringOnlineStore(userId: String, accessToken: String) {
    // Launched on its own so collecting the log flow does not hold up the caller; collect() with
    // no action just runs the flow to completion.
    viewModelScope.launch {
        logRepository.logEnteringOnlineStore(userId, accessToken).collect()
    }
}

fun WebViewModel.loadWebView(type: WebViewType, additionalParams: Map<String, String>) {
    // Runs in viewModelScope, so this returns before the CMS fetch; the state change lands later.
    viewModelScope.launch {
        // Get correct URL and condition string parsing
        val websiteUrl = when (type) {
            WebViewType.FullUser ->
                WebViewCmsKeys.CLARO_STORE_FULL_USER_URL

            WebViewType.LiteUser ->
                WebViewCmsKeys.CLARO_STORE_LITE_USER_URL

            WebViewType.Cambiazo ->
                WebViewCmsKeys.CLARO_STORE_FULL_USER_CAMBIAZO_URL
        }.let { key ->
            cmsRepository.fetchCmsContents(key)[key]?.replace("{OS}", "webview_android")
        }

        // Read again here rather than taken from the state, so this does not depend on
        // loadWebViewState having run first.
        val accessToken = Tokens.getAccessToken(context)
        val tokenParam = "tokenSso" to accessToken

        // Lite users send nothing, full users only tokenSso. Cambiazo adds additionalParams after
        // the token, so a "tokenSso" key in them replaces the token, since the right-hand map wins
        // in Map plus.
        val postParams: Map<String, String> = when (type) {
            WebViewType.FullUser ->
                mapOf(tokenParam)

            WebViewType.LiteUser ->
                emptyMap()

            WebViewType.Cambiazo ->
                mapOf(tokenParam) + additionalParams
        }

        val webViewConfig = WebViewConfig.create(createWebViewConfig(), websiteUrl)

        mutableUiState.update { state ->
            state.copy(isLoading = true, webViewConfig = webViewConfig, postParams = postParams)
        }
    }
}

/** Builds the store page for the given web view type (with the extra post params) and loads it. */
fun WebViewModel.buildWebViewUrl(type: WebViewType, additionalParams: Map<String, String>) =
    loadWebView(type, additionalParams)
