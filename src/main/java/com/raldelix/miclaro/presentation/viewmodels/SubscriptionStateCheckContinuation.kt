package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.ui.activities.MenuActivity

/**
 * Start-up check of [MenuViewModel]: reads whether the signed-in user is a lite user, so the
 * tabs that need a full account ask for the upgrade from the first tap. It runs when built.
 */
class SubscriptionStateCheckContinuation(
    activity: MenuActivity,
    viewModel: MenuViewModel
) {
    init {
        viewModel.refreshLiteUser(activity)
    }
}
