package interceptor

/**
 * Told about each URL that leaves the store WebView for another app. The handler is replaced by
 * the screen that shows the WebView; until then such URLs are only let go.
 */
class UrlInterceptor {
    var exitUrlHandler: (String) -> Unit = {}
}
