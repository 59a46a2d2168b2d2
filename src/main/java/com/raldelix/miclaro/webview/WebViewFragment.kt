/*
 * Hosts the store web view in a ComposeView. The fragment uses its host activity as a ToolbarHost,
 * sets the toolbar up on start, resets it on stop and routes the toolbar's back click to
 * handleBack. Composition creates one remembered WebView and hands it to AndroidWebView with the
 * collected UI state. Each page-finished event is passed to setLoading. Loading starts in
 * onViewCreated.
 */
package com.raldelix.miclaro.webview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.ui.activities.ToolbarHost
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewFragment : HiltWebViewFragmentBase() {

    private val viewModel: WebViewModel by viewModels()

    private var toolbarFactory: ToolbarHost? = null
    /**
     * Set during the first composition, so handleBack must not run before the content is composed.
     */
    private lateinit var webView: WebView

    // Goes back in the web history first, otherwise leaves the screen
    fun handleBack() {
        if (webView.canGoBack())
            webView.goBack()
        else
            findNavController().navigateUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ToolbarHost, or this cast throws ClassCastException.
        toolbarFactory = context as ToolbarHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same WebView across recompositions, so the loaded page and
                // its back history are kept; the field is reassigned to that same instance.
                webView = remember { WebView(context) }
                val state by viewModel.uiState.collectAsState()

                AndroidWebView(
                    webView = webView,
                    state = state,
                    onPageFinished = { viewModel.setLoading(it) },
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that later toolbar calls are skipped by the safe calls instead of reaching a
        // detached activity.
        toolbarFactory = null
    }

    override fun onStart() {
        super.onStart()

        toolbarFactory?.setToolbarMode(ToolbarFactoryMode.FULL)
        toolbarFactory?.setTitle(getString(R.string.home_menu_claro_shop))
        toolbarFactory?.setNavigationListener(DispatchingClickListener(this, 22))
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the toolbar setup holds only while the fragment is started.
        toolbarFactory?.resetToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so loading is
        // started again each time.
        viewModel.startLoading()
    }

    companion object {
        /** Static form of [handleBack] used by the toolbar's back click (DispatchingClickListener kind 22). */
        @JvmStatic
        fun handleBack(fragment: WebViewFragment) = fragment.handleBack()
    }
}
