/*
 * Supplies the ViewModelProvider.Factory for a view model scoped to a lazily resolved owner. It
 * uses the owner's default factory when the owner offers one and otherwise falls back to the
 * HelpFragment's default factory.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Kotlin type: `kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory>` */
class DefaultViewModelFactoryProducer(
    private val fragment: HelpFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        fun factoryProducer(): ViewModelProvider.Factory {
            // Reading value resolves the lazy owner on the first call; later calls reuse the same
            // owner instance.
            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                // The owner was already checked with is, so this cast does not yield null at this
                // point.
                val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
                hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }

        // Calling through a function reference gives the same result as calling factoryProducer
        // directly.
        return ::factoryProducer.invoke()
    }
}
