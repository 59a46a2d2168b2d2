/*
 * Renders each emitted help state: the list gets a new layout manager and adapter over its items,
 * then the toolbar title and version text update.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.foundation.text.t4
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldelix.miclaro.animations.AnimatorViewHelper
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.animations.ReboundAnimatorManager
import com.raldelix.miclaro.presentation.viewmodels.HelpUiState
import com.raldelix.miclaro.ui.adapters.HelpMenuAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class HelpStateCollector(
    private val fragment: HelpFragment
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if the flow emits anything other than HelpUiState.
        value as HelpUiState
        val items = value.items
        fragment.binding.helpList.apply {
            // Assigned before the adapter because AnimatorViewHelper receives layoutManager, which
            // inside apply is the one just set.
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = HelpMenuAdapter(
                animatorManager = ReboundAnimatorManager(
                    fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP
                ),
                animatorHelper = AnimatorViewHelper(fragment.requireActivity(), layoutManager),
                listData = items,
                onItemPressed = { t4(fragment).invoke(it) }
            )
        }
        fragment.toolbarFactory.setTitle(value.screenTitle)
        fragment.binding.appVersionView.text = value.appVersion
    }
}
