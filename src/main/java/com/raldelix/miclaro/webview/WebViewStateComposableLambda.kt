/*
 * Packages a call to m_2.i as a (Composer?, Int) function: invoke passes the stored WebView, UI
 * state and loading-change handler with the supplied composer, and the stored changed flags with
 * bit 1 set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.webview

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import coil3.network.m_2

class WebViewStateComposableLambda(
    private val webViewRef: WebView,
    private val uiState: WebViewUiState,
    private val onPageLoadingChangeHandler: (Boolean) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        return m_2.i(
                    webViewRef,
                    uiState,
                    onPageLoadingChangeHandler,
                    composer,
                    updateChangedFlags(changed or 1))
    }
}
