package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AccountCreationExtrasProvider(
    activity: LiteLoginNumberNotRegisteredWithAccount
) : () -> CreationExtras {

    // No extras producer is supplied, so the owner's default extras are used
    private val extrasProducer: (() -> CreationExtras?)? = null
    private val owner: ComponentActivity = activity

    /**
     * A producer takes precedence, and a producer that returns null also falls back to the
     * activity defaults.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
