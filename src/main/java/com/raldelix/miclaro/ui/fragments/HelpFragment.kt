/*
 * Shows the help menu in a view inflated from HelpListBinding and driven by HelpViewModel. The
 * host must be a ToolbarHost. The toolbar is put in full mode with a navigation listener on start
 * and reset on stop. Once the view exists, the view model loads the menu and three coroutines
 * consume its state, its navigation directions and its debug dialogs.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.HelpListBinding
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.fragments.BaseFragment
import com.raldelix.miclaro.presentation.viewmodels.HelpViewModel
import com.raldelix.miclaro.ui.activities.ToolbarHost
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HelpFragment : HiltHelpFragment() {
    internal val viewModel by viewModels<HelpViewModel>()
    /**
     * Inflated once on first access, so every onCreateView call returns the same root for this
     * fragment instance.
     */
    internal val binding by lazy { HelpListBinding.inflate(layoutInflater) }
    /**
     * Set in onAttach from the host context, so it can only be used from onAttach on; the cast
     * throws if the host is not a ToolbarHost.
     */
    internal lateinit var toolbarFactory: ToolbarHost

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolbarFactory = context as ToolbarHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStart() {
        super.onStart()

        toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL)
        toolbarFactory.setNavigationListener(DispatchingClickListener(this, 19))
    }

    override fun onStop() {
        super.onStop()
        toolbarFactory.resetToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadHelpMenu(this.requireContext())

        lifecycleScope.launch {
            // The menu state (list, title, version) is collected while the view is STARTED.
            HelpStartedCoroutine(this@HelpFragment)
        }
        lifecycleScope.launch {
            // Each emitted direction is navigated while the view is STARTED.
            HelpNavigationLifecycleCoroutine(this@HelpFragment)
        }
        // Tied to the view lifecycle, so the dialog collection is cancelled when the view is
        // destroyed and restarts each time the view returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            // The debug side effects show their dialogs.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                HelpFlowCollector(this@HelpFragment).invoke(this)
            }
        }
    }
}
