package webviewtype

/**
 * Which store page a WebView shows. toString() gives the code that travels in the WEB_VIEW_TYPE
 * extra and that CambiazoWebViewActivity matches against R.string.cambiazo and R.string.lite: a
 * full user gets the Cambiazo page, a lite user the lite page.
 */
sealed class WebViewType(private val code: String) {
    object FullUser : WebViewType(CAMBIAZO)
    object LiteUser : WebViewType(LITE)
    object Cambiazo : WebViewType(CAMBIAZO)

    override fun toString(): String = code

    companion object {
        const val CAMBIAZO = "cambiazo"
        const val LITE = "lite"

        /** The lite store page, the one a lite user gets. */
        val Lite: WebViewType
            get() = LiteUser
    }
}
