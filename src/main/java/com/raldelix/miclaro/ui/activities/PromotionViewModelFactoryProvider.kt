package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the promotion activity's default factory, looked up each time it is invoked.
 */
class PromotionViewModelFactoryProvider(
    activity: PromotionActivity
) : () -> ViewModelProvider.Factory {

    private val owner: ComponentActivity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
