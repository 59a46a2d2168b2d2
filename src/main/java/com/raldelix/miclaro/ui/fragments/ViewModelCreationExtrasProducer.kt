/*
 * Supplies CreationExtras for view model creation from a lazily resolved owner.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Kotlin type: `kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras>` */
class ViewModelCreationExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Reading value resolves the lazy owner on the first call.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // An owner with a default factory provides its own extras; any other owner gets
            // CreationExtras.Empty.
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
