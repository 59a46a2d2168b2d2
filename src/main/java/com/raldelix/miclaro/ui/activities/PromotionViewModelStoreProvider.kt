package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Scopes view models to the promotion activity's store, which is cleared when it finishes.
 */
class PromotionViewModelStoreProvider(
    activity: PromotionActivity
) : () -> ViewModelStore {

    private val owner: ComponentActivity = activity

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
