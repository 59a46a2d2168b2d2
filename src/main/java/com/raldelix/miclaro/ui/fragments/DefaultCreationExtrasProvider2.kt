/*
 * Supplies the CreationExtras for a lazily resolved ViewModelStoreOwner, as a no-argument function
 * returning Any.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider2(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> Any {
    private val extrasProducer: (() -> Any)? = null

    override fun invoke(): Any {
        // extrasProducer wins when it yields extras. Otherwise the owner's default extras are
        // used, and an owner without HasDefaultViewModelProviderFactory gets CreationExtras.Empty.
        // Reading owner.value resolves the Lazy on the first call.
        val lambdaResult = extrasProducer?.invoke() as CreationExtras?
        if (lambdaResult != null) return lambdaResult
        return when (val ownerValue = owner.value) {
            is HasDefaultViewModelProviderFactory -> ownerValue.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
