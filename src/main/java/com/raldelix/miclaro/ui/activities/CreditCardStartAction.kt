/*
 * Refreshes the credit card screen: it starts a refresh task on the activity's view model, then,
 * if a CreditCardSelectionFragment sits in the container, initializes that fragment's view model
 * and starts a list refresh on it.
 */
package com.raldelix.miclaro.ui.activities

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.CreditCardListRefreshTask
import com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionRefreshTask
import com.raldelix.miclaro.ui.fragments.CreditCardSelectionFragment
import kotlinx.coroutines.launch

internal class CreditCardStartAction(
    private val activity: CreditCardSelectionActivity
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        // launch does not wait, so the fragment steps below run while this task may still be
        // pending.
        viewModel.viewModelScope.launch(block = CreditCardSelectionRefreshTask(viewModel))
        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.fragment_container) as? CreditCardSelectionFragment
        // The fragment's own view model is only refreshed while the fragment is shown
        if (fragment != null) {
            // initialize returns before the list refresh is launched, so the task starts on an
            // initialized view model.
            fragment.viewModel.initialize(fragment.requireActivity())
            val fragmentViewModel = fragment.viewModel
            fragmentViewModel.viewModelScope.launch(block = CreditCardListRefreshTask(fragmentViewModel))
        }
    }
}
