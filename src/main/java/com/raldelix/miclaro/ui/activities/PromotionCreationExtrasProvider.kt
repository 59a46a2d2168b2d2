package com.raldelix.miclaro.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PromotionCreationExtrasProvider(
    activity: PromotionActivity
) : () -> CreationExtras {

    // No extras producer is supplied, so the owner's default extras are used
    private val extrasProducer: (() -> CreationExtras?)? = null
    private val owner: ComponentActivity = activity

    /**
     * A producer returning null falls back to the activity's default extras, the same as having no
     * producer.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
