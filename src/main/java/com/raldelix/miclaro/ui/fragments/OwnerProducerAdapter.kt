/*
 * Adapts an untyped owner producer, casting its result to ViewModelStoreOwner; anything else
 * throws ClassCastException.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerAdapter(
    private val ownerProducer: () -> Any
) : () -> Any {
    override fun invoke(): Any {
        return ownerProducer() as ViewModelStoreOwner
    }
}
