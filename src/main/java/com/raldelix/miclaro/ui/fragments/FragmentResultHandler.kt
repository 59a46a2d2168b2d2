/*
 * Routes an activity result into the credit card selection fragment's view model, with callbackId
 * choosing how it is handled.
 */
package com.raldelix.miclaro.ui.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FragmentResultHandler(
    private val fragment: CreditCardSelectionFragment,
    private val callbackId: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Id 0 reloads the cards in lifecycleScope whatever the result code. Other ids act only on
        // RESULT_OK, so a cancel with id 1 does nothing.
        when (callbackId) {
            0 -> fragment.lifecycleScope.launch {
                fragment.viewModel.loadCreditCards()
            }
            else -> if (result.resultCode == Activity.RESULT_OK) {
                fragment.viewModel.handleActivityResult(fragment.requireActivity())
            }
        }
    }
}
