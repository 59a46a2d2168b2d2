package com.raldelix.miclaro.controller

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the [CreationExtras] for this Activity. If an extras producer
 * is set and yields extras, those are used; otherwise the Activity default extras are used.
 */
class PrepaidCreationExtrasProducer(
    private val owner: QueryCambiazoPrepaid,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        // Falls back to the Activity defaults both when no producer is set and when it returns
        // null.
        return extrasProducer?.invoke()
            ?: owner.defaultViewModelCreationExtras
    }
}
