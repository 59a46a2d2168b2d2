/*
 * Builds a new FrameLayout on each call and moves the one shared WebView into it, taking it out of
 * any earlier parent, so the same instance can be hosted again.
 */
package com.raldelix.miclaro.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

class WebViewContainerFactory(private val webViewRef: WebView) : (Context) -> ViewGroup {
    override fun invoke(context: Context): ViewGroup {
        return FrameLayout(context).apply {
            val webView = webViewRef
            // A WebView can only have one parent, so detach it first
            webView.parent?.let { parent ->
                (parent as ViewGroup).removeView(webView)
            }
            addView(webView)
        }
    }
}
