/*
 * Produces a ViewModelStoreOwner by casting what the producer returns; a null or a different type
 * throws.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
