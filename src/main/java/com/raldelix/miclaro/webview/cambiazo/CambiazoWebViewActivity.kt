/*
 * Shows a Cambiazo or Lite web page for a plan inside a Compose container under a title bar.
 * onCreate builds the view binding by hand, reads the plan, service and page type from intent
 * extras, then sets Compose content. That content asks the view model once to build the page URL
 * from event parameters and hands its state and a single WebView to m_2.i. Every back path funnels
 * into onDialogConfirmed, which closes the screen with a slide-down transition.
 */
package com.raldelix.miclaro.webview.cambiazo

import com.raldelix.miclaro.webview.buildWebViewUrl
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import coil3.network.m_2
import com.bumptech.glide.f_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.entities.balance.planes.Plan
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtilities
import com.raldelix.miclaro.webview.WebViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeContainerBinding
import app.ui.binding.TitleBarBinding
import webviewtype.WebViewType

@AndroidEntryPoint
class CambiazoWebViewActivity : CambiazoActivityBase() {
    private val viewModel: WebViewModel by viewModels()
    private lateinit var binding: ComposeContainerBinding

    /**
     * Plan
     */
    private lateinit var plan: Plan

    /**
     * Selected Service
     */
    private lateinit var selectedService: Subscriptions

    private lateinit var webViewType: WebViewType

    /**
     * Calls the base onBackPressed directly, because calling this class's override would loop back
     * here.
     */
    override fun onDialogConfirmed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? = null
    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2(): String = getString(R.string.online_shop_claro)

    override fun getToolbarType() = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {}

    /**
     * System back goes through onDialogConfirmed so it gets the same exit transition as the
     * toolbar back button.
     */
    override fun onBackPressed() {
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.cambiazo_webview_activity_layout, null, false)
        val id = R.id.compose_container
        // A missing view throws with its resource name, so a layout mismatch stops the activity as
        // soon as it opens.
        val composeContainer = AppUtilities.findChildViewById(id, view) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources
                .getResourceName(id)))
        val id2 = R.id.title_bar
        val view2 = AppUtilities.findChildViewById(id2, view) as android.view.View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources
                .getResourceName(id2)))
        val titleBar = TitleBarBinding.bind(view2)
        // The cast assumes the inflated root is a LinearLayout; any other root type throws
        // ClassCastException.
        binding = ComposeContainerBinding(view as LinearLayout, composeContainer, titleBar)
        setContentView(binding.rootView)

        // A missing PLAN or SERVICE extra makes the non-null cast throw. These lateinit fields are
        // set before the Compose content below reads them.
        val plan = intent.getSerializableExtra(ActivityConstants.Extras.PLAN.toString()) as Plan
        this.plan = plan

        val selectedService =
            intent.getSerializableExtra(ActivityConstants.Extras.SERVICE.toString()) as Subscriptions
        this.selectedService = selectedService

        val type = intent.getStringExtra(ActivityConstants.Extras.WEB_VIEW_TYPE.toString())
        // The extra is compared with string resources. Any other value, including null, falls back
        // to Cambiazo.
        webViewType = when(type) {
            getString(R.string.cambiazo) -> { WebViewType.Cambiazo }
            getString(R.string.lite) -> { WebViewType.Lite }
            else -> WebViewType.Cambiazo
        }

        initToolbar()

        binding.composeContainer.setContent {
            // The map is rebuilt on every recomposition, with cambiazoType turned into text and
            // the raw service number used as subscriptionNumber.
            val eventParams = mapOf(
                Pair(
                    "planSku",
                    plan.sku
                ),
                Pair(
                    "cambiazoType",
                    plan.cambiazoType.toString(),
                ),
                Pair(
                    "subscriptionNumber",
                    selectedService.rawServiceNumber
                ),
            )

            // The Unit key runs this once when the content enters composition, so the URL is not
            // rebuilt each time uiState changes.
            LaunchedEffect(Unit) {
                viewModel.buildWebViewUrl(webViewType, eventParams)
            }
            val uiState by f_2.collectAsComposeState(viewModel.uiState)
            // remember keeps one WebView across recompositions instead of creating a new view each
            // time.
            val webView = remember { WebView(this@CambiazoWebViewActivity) }
            m_2.i(webView, uiState, viewModel::setLoading)
        }
    }
}
