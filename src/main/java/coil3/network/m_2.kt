package coil3.network

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.animation.LinearInterpolator
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers
import com.bumptech.glide.R0Composables
import com.bumptech.glide.h_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.servicesummary.DashboardCellViewHolder
import com.raldelix.miclaro.controller.turbocharger.TurboChargerForOfferActivity
import com.raldelix.miclaro.customviews.CustomAnimatedTextView
import com.raldelix.miclaro.customviews.charts.ChartCompleteCallback
import com.raldelix.miclaro.customviews.charts.ChartDrawnCallback
import com.raldelix.miclaro.customviews.charts.ChartProperties
import com.raldelix.miclaro.customviews.charts.ChartSettings
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan
import com.raldelix.miclaro.entities.balance.planes.Plan
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import com.raldelix.miclaro.webview.WebViewUiState
import java.net.URLEncoder
import webconfig.WebViewConfig
import coil3.network.f as networkImage

/**
 * Helpers of the dashboard charts, the turbo charger purchase, the remote images, the secured
 * device code screens and the web views.
 */
object m_2 {

    /** Request code of the turbo charger screen; the dashboard and the offers screen handle it. */
    private const val TURBO_CHARGER_REQUEST_CODE = 46

    /**
     * The settings of a dashboard chart. An ARC is a ring from the top (270°) round to 360°
     * units of 40 dp radius; a RECT is a bar percentageToComplete pixels long. Both use strokes
     * of 8 dp, rounded ends and a linear animation over animationDuration ms.
     */
    @JvmStatic
    fun x(
        context: Context,
        percentageToComplete: Int,
        fillColor: Int,
        backgroundColor: Int,
        showProgress: Boolean,
        progressView: CustomAnimatedTextView?,
        animationDuration: Int,
        chartMaxValue: Int,
        animationType: ChartProperties.ChartAnimationType,
        chartType: ChartProperties.ChartType,
        onComplete: ChartCompleteCallback?,
        onDrawn: ChartDrawnCallback?
    ): ChartSettings {
        val density = context.resources.displayMetrics.density
        val strokeWidth = Math.round(8 * density)
        val radius = Math.round(40 * density)
        return ChartSettings(
            270f, 360f, radius, percentageToComplete, strokeWidth, fillColor, strokeWidth, backgroundColor,
            true, showProgress, progressView, animationDuration, LinearInterpolator(), chartMaxValue,
            animationType, chartType, onComplete, onDrawn
        )
    }

    /**
     * Draws a cell's bar full length in fillColor, as a consumption that reached its limit. The
     * values stay as they were bound; the bar is drawn without animating again.
     */
    @JvmStatic
    fun z(
        context: Context,
        cachedViews: DashboardCellViewHolder,
        rectChartWidth: Int,
        animationDuration: Int,
        completedValue: Int,
        fillColor: Int,
        valueToComplete: Int
    ) {
        val backgroundColor = ContextCompat.getColor(context, R.color.very_light_grey)
        val settings = x(
            context, rectChartWidth, fillColor, backgroundColor, false, null, animationDuration, rectChartWidth,
            ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, null, null
        )
        cachedViews.chartView.disableAnimation()
        cachedViews.chartView.setChartProperties(settings)
    }

    /**
     * Opens the turbo charger purchase for the offer on the service; the result comes back to the
     * fragment when there is one, otherwise to the activity.
     */
    @JvmStatic
    fun J(context: Context, fragment: Fragment?, plan: Plan?, offer: DataRatingPlan?, service: Subscriptions?) {
        val intent = Intent(context, TurboChargerForOfferActivity::class.java).apply {
            putExtra("com.raldelix.miclaro.OFFER_INFORMATION", offer)
            putExtra("com.raldelix.miclaro.PLAN", plan)
            putExtra("com.raldelix.miclaro.EXTRA_SERVICE", service)
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, TURBO_CHARGER_REQUEST_CODE)
        } else {
            (context as Activity).startActivityForResult(intent, TURBO_CHARGER_REQUEST_CODE)
        }
        (context as? Activity)?.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    /**
     * The card look of the dialogs: a soft shadow and corners rounded by 8 dp.
     */
    @JvmStatic
    fun O(modifier: Modifier): Modifier =
        modifier.shadow(4.dp, RoundedCornerShape(8.dp)).clip(RoundedCornerShape(8.dp))

    /**
     * The drawing order of a dialog's card: the image dialogs give the card 0 so that their icon,
     * drawn over the card's top edge with a higher index, stays in front.
     */
    @JvmStatic
    fun O(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)

    /**
     * A remote image with a local placeholder, as NetworkImage draws it.
     */
    @JvmStatic
    @Composable
    fun f(modifier: Modifier = Modifier, imageUrl: String?, placeholder: Int, contentDescription: String? = null) {
        networkImage(modifier, imageUrl ?: "", placeholder, contentDescription, androidx.compose.ui.layout.ContentScale.Fit)
    }

    /**
     * f for hand-lowered callers; bit 3 of default leaves out the description.
     */
    @JvmStatic
    @JvmName("fWithComposer")
    fun f(modifier: Modifier?, imageUrl: String?, placeholder: Any?, contentDescription: String?, unused: Any?,
          composer: Composer?, changed: Int, default: Int) {
        val actual = modifier ?: Modifier
        // A text in the placeholder slot is the image's description, with the empty-service icon
        // as placeholder.
        val placeholderId = placeholder as? Int ?: R.drawable.ic_home_service_empy
        val description = if (default and 8 != 0) placeholder as? String else contentDescription
        ComposeHelpers.invokeComposable(composer) { f(actual, imageUrl, placeholderId, description) }
    }

    /**
     * The screen shown when the sent code expired: the view model takes the service number, and
     * the content offers a new code or leaving. viewModel comes from Hilt when left out.
     */
    @Composable
    fun g(navController: NavController, viewModel: SecuredDeviceTokenSmsViewModel?, msisdn: String) {
        val model = viewModel ?: hiltViewModel<SecuredDeviceTokenSmsViewModel>()
        val activity = LocalContext.current as Activity
        val state = model.uiState.collectAsState()
        LaunchedEffect(msisdn) {
            model.setMsisdnReceived(msisdn)
        }
        Scaffold(containerColor = Color.Transparent) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                k(
                    state.value,
                    { model.requestSecuredDeviceToken(activity, msisdn, false) },
                    { model.logOutAndFinish(activity) }
                )
                if (state.value.isLoading) {
                    h_2.loadingOverlay()
                }
            }
        }
    }

    /**
     * g for hand-lowered callers; bit 0 of default leaves the view model to Hilt.
     */
    @JvmStatic
    @JvmName("gWithComposer")
    fun g(changed: Int, default: Int, composer: Composer?, navController: NavController, viewModel: SecuredDeviceTokenSmsViewModel?, msisdn: String) {
        val model = if (default and 1 != 0) null else viewModel
        ComposeHelpers.invokeComposable(composer) { g(navController, model, msisdn) }
    }

    /**
     * The expired code content: header and disclaimer, the button that asks for a new code and the
     * cancel button.
     */
    @Composable
    fun k(state: OtpScreenState, onRegenerateCode: () -> Unit, onClearData: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            state.codeExpiredHeaderMessage?.let {
                Text(it, fontSize = 20.sp, modifier = Modifier.padding(top = 24.dp, bottom = 8.dp))
            }
            state.codeExpiredDisclaimerMessage?.let {
                Text(it, fontSize = 14.sp, modifier = Modifier.padding(bottom = 24.dp))
            }
            R0Composables.PrimaryButton(Modifier, onRegenerateCode, state.sendNewCode ?: "", !state.isLoading)
            Spacer(modifier = Modifier.height(12.dp))
            com.bumptech.glide.e.secondaryTextButton(Modifier, onClearData, state.cancelButtonText ?: "")
        }
    }

    @JvmStatic
    @JvmName("kWithComposer")
    fun k(state: OtpScreenState, onRegenerateCode: () -> Unit, onClearData: () -> Unit, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { k(state, onRegenerateCode, onClearData) }
    }

    /** [k] for lowered callers whose cancel action returns a value (ViewModelActivityAction). */
    @JvmStatic
    @JvmName("kWithComposerAnyCancel")
    fun k(state: OtpScreenState, onRegenerateCode: () -> Unit, onClearData: () -> Any?, composer: Composer?, changed: Int) {
        val clear: () -> Unit = { onClearData() }
        k(state, onRegenerateCode, clear, composer, changed)
    }

    /**
     * Shows webView with the given settings. With post parameters the url is opened by POST with
     * them form-encoded, otherwise by GET. onPageLoadingChange hears true when a page starts and
     * false when it finishes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun c(modifier: Modifier = Modifier, webViewConfig: WebViewConfig, webView: WebView, postParams: Map<String, String>,
          onPageLoadingChange: (Boolean) -> Unit) {
        AndroidView(
            modifier = modifier,
            factory = {
                webView.apply {
                    settings.javaScriptEnabled = webViewConfig.javaScriptEnabled
                    settings.domStorageEnabled = webViewConfig.domStorageEnabled
                    settings.cacheMode = webViewConfig.cacheMode
                    settings.mixedContentMode = webViewConfig.mixedContentMode
                    webViewConfig.cookieManager?.setAcceptThirdPartyCookies(this, true)
                    WebView.setWebContentsDebuggingEnabled(webViewConfig.webContentsDebuggingEnabled)
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            onPageLoadingChange(true)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            onPageLoadingChange(false)
                        }

                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
                    }
                    val url = webViewConfig.url
                    if (url != null) {
                        if (postParams.isEmpty()) {
                            loadUrl(url)
                        } else {
                            val body = postParams.entries.joinToString("&") { (key, value) ->
                                URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
                            }
                            postUrl(url, body.toByteArray())
                        }
                    }
                }
            }
        )
    }

    @JvmStatic
    @JvmName("cWithComposer")
    fun c(modifier: Modifier?, webViewConfig: WebViewConfig, webView: WebView, postParams: Map<String, String>,
          onPageLoadingChange: (Boolean) -> Unit, composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { c(actual, webViewConfig, webView, postParams, onPageLoadingChange) }
    }

    /**
     * The web view screen body for the state: the page once its url is known, the spinner while
     * loading and the error text when there is one.
     */
    @JvmStatic
    @Composable
    fun i(webView: WebView, uiState: WebViewUiState, onPageLoadingChange: (Boolean) -> Unit) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (uiState.webViewConfig.url != null) {
                c(Modifier.fillMaxSize(), uiState.webViewConfig, webView, uiState.postParams, onPageLoadingChange)
            }
            val errorMessage = uiState.errorMessage
            if (errorMessage != null) {
                Text(errorMessage, modifier = Modifier.align(Alignment.Center).padding(16.dp))
            }
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    @JvmStatic
    @JvmName("iWithComposer")
    fun i(webView: WebView, uiState: WebViewUiState, onPageLoadingChange: (Boolean) -> Unit, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { i(webView, uiState, onPageLoadingChange) }
    }
}
