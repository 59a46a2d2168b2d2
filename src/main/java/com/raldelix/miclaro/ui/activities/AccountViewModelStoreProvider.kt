/*
 * Returns the activity's own ViewModelStore on each call, so view models resolved through it share
 * the activity's lifetime.
 */
package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AccountViewModelStoreProvider(
    activity: LiteLoginNumberNotRegisteredWithAccount
) : () -> ViewModelStore {

    private val owner: ComponentActivity = activity

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
