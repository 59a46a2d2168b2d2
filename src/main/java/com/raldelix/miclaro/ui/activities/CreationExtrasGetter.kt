/*
 * Supplies the CreationExtras for a view model of CreditCardSelectionActivity. It uses an optional
 * producer's extras when they are non-null, and otherwise the activity's default extras.
 */
package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(activity: CreditCardSelectionActivity) : () -> CreationExtras {
    /**
     * Held as null, so invoke goes straight to the activity's default extras.
     */
    private val extrasProducer: (() -> CreationExtras?)? = null
    private val activity: ComponentActivity = activity

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val creationExtras = producer.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
