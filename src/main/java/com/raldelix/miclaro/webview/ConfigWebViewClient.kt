/*
 * Reports page loading to onPageLoadingChange, true when a page starts and false when it finishes,
 * and decides by host whether a navigation stays in the WebView or is handed to another app.
 */
package com.raldelix.miclaro.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webconfig.WebViewConfig

class ConfigWebViewClient(
    private val webViewConfig: WebViewConfig,
    private val context: Context,
    private val onPageLoadingChange: (Boolean) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoadingChange(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        onPageLoadingChange(true)

    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val host = request.url.host?.lowercase()
        // The host must match exactly or end in a dot-prefixed suffix, so "m.portal.example" stays
        // inside, while "xportal.example" and URLs with no host go out.
        return if (host != null && (host == "portal.example" || host.endsWith(".portal.example"))) {
            super.shouldOverrideUrlLoading(view, request)
        } else {
            // The interceptor's exit handler is told about the URL before the ACTION_VIEW intent
            // passes it to another app; returning true keeps the WebView from loading it.
            webViewConfig.urlInterceptor.exitUrlHandler(request.url.toString())
            context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            true
        }
    }
}
