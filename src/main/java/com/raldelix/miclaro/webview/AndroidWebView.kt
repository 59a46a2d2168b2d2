package com.raldelix.miclaro.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the given WebView (kept by the caller across recompositions) in a container, and each
 * time the state carries a new page config or post parameters, applies the config
 * ([configureWebView]) and loads the page ([loadUrlWithParams]). onPageLoadingChange receives
 * true when a page starts loading and false when it has finished.
 */
@Composable
fun AndroidWebView(
    webView: WebView,
    state: WebViewUiState,
    onPageFinished: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    LaunchedEffect(state.webViewConfig, state.postParams) {
        configureWebView(webView, state.webViewConfig, context, onPageFinished)
        loadUrlWithParams(state.webViewConfig, webView, state.postParams)
    }
    AndroidView(factory = WebViewContainerFactory(webView), modifier = modifier.fillMaxSize())
}
