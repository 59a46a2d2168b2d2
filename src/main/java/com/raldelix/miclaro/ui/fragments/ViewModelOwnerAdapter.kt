/*
 * Casts what FragmentOwnerProvider returns to ViewModelStoreOwner, throwing ClassCastException for
 * anything else.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerAdapter(
    private val ownerProducer: FragmentOwnerProvider
) : () -> Any {
    override fun invoke(): Any {
        return ownerProducer() as ViewModelStoreOwner
    }
}
