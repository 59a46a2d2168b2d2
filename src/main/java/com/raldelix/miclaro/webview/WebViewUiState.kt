/*
 * Immutable UI state for the store web view: token, user kind, loading and error flags, page
 * config and POST parameters.
 */
package com.raldelix.miclaro.webview

import java.net.URLEncoder
import webconfig.WebViewConfig

data class WebViewUiState(
    val token: String,
    val isLiteUser: Boolean,
    val isLoading: Boolean,
    val errorMessage: String?,
    val webViewConfig: WebViewConfig,
    val postParams: Map<String, String>,
) {
    /**
     * Built from token; for example, "a b/c" gives "tokenSso=a+b%2Fc". It is outside the
     * constructor, so equals, copy and toString skip it.
     */
    val encodedBody = "tokenSso=${URLEncoder.encode(token, "UTF-8")}"

    override fun toString(): String =
        "UiState(token=$token, isLiteUser=$isLiteUser, isLoading=$isLoading, errorMessage=$errorMessage, " +
            "webViewConfig=$webViewConfig, postParams=$postParams)"
}
