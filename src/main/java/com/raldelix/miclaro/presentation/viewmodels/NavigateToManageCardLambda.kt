/*
 * Wraps, as a no-argument function, the step that sets the profile navigation state to credit card
 * selection in MANAGE mode.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.raldelix.miclaro.ui.fragments.ProfileToCreditCardSelectionAction
import kotlinx.coroutines.flow.update

class NavigateToManageCardLambda(
    private val viewModel: MyProfileViewModel
) :() -> Unit {
    override fun  invoke() {
        viewModel.mutableNavEvents.update {
            ProfileToCreditCardSelectionAction(CreditCardSelectionActivityMode.MANAGE)
        }
    }
}
