/*
 * Attaches a ConfigWebViewClient to the WebView and applies the config's debugging and cookie
 * options.
 */
package com.raldelix.miclaro.webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import webconfig.WebViewConfig

fun configureWebView(
    webView: WebView,
    webViewConfig: WebViewConfig,
    context: Context,
    onPageLoadingChange: (Boolean) -> Unit
) {
    webView.webViewClient = ConfigWebViewClient(webViewConfig, context, onPageLoadingChange)

    // This switch is static, so it applies to every WebView in the process, not just this one.
    WebView.setWebContentsDebuggingEnabled(webViewConfig.webContentsDebuggingEnabled)

    // Third-party cookies are enabled only when the config carries a cookie manager; otherwise
    // nothing more is set.
    webViewConfig.cookieManager?.let { cookieManager ->
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        CookieManager.getInstance().flush()
    }

}
