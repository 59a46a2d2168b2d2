/*
 * Applies the config's WebView settings and then loads its URL, posting form-encoded parameters
 * when any are given; a null URL means nothing is set or loaded.
 */
package com.raldelix.miclaro.webview

import android.webkit.WebView
import webconfig.WebViewConfig
import java.net.URLEncoder

fun loadUrlWithParams(
    webViewConfig: WebViewConfig,
    webView: WebView,
    postParams: Map<String, String>
) {
    webViewConfig.url?.let { url ->
        webView.settings.apply {
            javaScriptEnabled = webViewConfig.javaScriptEnabled
            mixedContentMode = webViewConfig.mixedContentMode
            cacheMode = webViewConfig.cacheMode
            domStorageEnabled = webViewConfig.domStorageEnabled
        }
        if (postParams.isNotEmpty()) {
            // Only values are URL-encoded: {a="x y", b="1&2"} becomes "a=x+y&b=1%262".
            val postData = postParams.map {
                "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}"
            }.joinToString("&")
            webView.postUrl(url, postData.toByteArray())
        } else {
            webView.loadUrl(url)
        }
    }

}
