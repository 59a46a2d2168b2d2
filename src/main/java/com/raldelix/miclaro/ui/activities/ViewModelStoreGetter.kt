/*
 * Returns CreditCardSelectionActivity's ViewModelStore, read from the activity on each call rather
 * than captured once.
 */
package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(activity: CreditCardSelectionActivity) : () -> ViewModelStore {
    private val activity: ComponentActivity = activity

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
