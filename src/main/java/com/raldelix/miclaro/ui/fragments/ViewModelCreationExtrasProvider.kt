/*
 * Supplies view model CreationExtras from a lazily resolved ViewModelStoreOwner.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> Any {
    private val extrasProducer: (() -> Any)? = null

    override fun invoke(): Any {
        val lambdaResult = extrasProducer?.invoke() as CreationExtras?
        if (lambdaResult != null) return lambdaResult
        val ownerValue = owner.value
        // With no extras from extrasProducer, a safe cast picks the owner's default extras, and an
        // owner without defaults gets CreationExtras.Empty.
        return (ownerValue as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
