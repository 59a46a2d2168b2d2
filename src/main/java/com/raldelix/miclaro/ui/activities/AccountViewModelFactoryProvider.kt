/*
 * Returns the activity's default ViewModelProvider.Factory on each call, typed as a plain function
 * so it fits a factory-producer parameter.
 */
package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AccountViewModelFactoryProvider(
    activity: LiteLoginNumberNotRegisteredWithAccount
) : () -> ViewModelProvider.Factory {

    private val owner: ComponentActivity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
