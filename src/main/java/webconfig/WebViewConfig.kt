package webconfig

import android.webkit.CookieManager
import android.webkit.WebSettings
import interceptor.UrlInterceptor

/**
 * Settings of the store WebView. With no url nothing is loaded. JavaScript and DOM storage are on
 * because the store page needs them; mixed content is refused and debugging is off. A cookie
 * manager, when given, lets the WebView accept third-party cookies.
 */
data class WebViewConfig(
    val url: String? = null,
    val javaScriptEnabled: Boolean = true,
    val domStorageEnabled: Boolean = true,
    val cacheMode: Int = WebSettings.LOAD_DEFAULT,
    val mixedContentMode: Int = WebSettings.MIXED_CONTENT_NEVER_ALLOW,
    val cookieManager: CookieManager? = null,
    val urlInterceptor: UrlInterceptor = UrlInterceptor(),
    val webContentsDebuggingEnabled: Boolean = false,
) {
    companion object {
        /** The given settings with the page url set. */
        fun create(config: WebViewConfig, url: String?): WebViewConfig = config.copy(url = url)
    }
}
