/*
 * Renders LiteLoginNumberScreenComposable inside the app theme, backed by a ProfileViewModel
 * scoped to this fragment. Once the view exists, it runs LiteLoginLifecycleCollector in the view
 * lifecycle scope.
 */
package com.raldelix.miclaro.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiteLoginNumberNotRegisteredFragment : BaseLiteLoginFragment() {
    /**
     * viewModels ties the ProfileViewModel to this fragment, so it survives view recreation but
     * not the fragment itself.
     */
    internal val viewModel by viewModels<ProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(context = requireContext()).apply {
        setContent {
            ThemedComposable {
                LiteLoginNumberScreenComposable(this@LiteLoginNumberNotRegisteredFragment)(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Running in the view lifecycle scope, the collector is cancelled when the view is
            // destroyed and started again for each new view.
            LiteLoginLifecycleCollector(this@LiteLoginNumberNotRegisteredFragment)(this)
        }
    }
}
