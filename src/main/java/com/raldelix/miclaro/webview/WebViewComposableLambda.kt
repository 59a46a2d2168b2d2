/*
 * Packages a call to m_2.c as a (Composer?, Int) function: invoke passes the stored modifier,
 * config, WebView, post parameters, loading callback and default value with the supplied composer.
 * It also passes the stored changed flags with bit 1 set, through updateChangedFlags. The
 * suppressions let the file reach Compose runtime members that are not public.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.webview

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import coil3.network.m_2
import webconfig.WebViewConfig

class WebViewComposableLambda(
    private val modifier: Modifier,
    private val webViewConfig: WebViewConfig,
    private val webViewRef: WebView,
    private val postParams: Map<String, String>,
    private val onPageLoadingChange: (Boolean) -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        return m_2.c(
                    modifier,
                    webViewConfig,
                    webViewRef,
                    postParams,
                    onPageLoadingChange,
                    composer,
                    updateChangedFlags(changed or 1),
                    default)
    }
}
