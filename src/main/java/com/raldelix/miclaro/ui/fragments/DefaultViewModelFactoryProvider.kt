/*
 * Chooses the ViewModelProvider.Factory for CreditCardSelectionFragment's view model from a lazily
 * resolved owner.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(
    private val fragment: CreditCardSelectionFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any {
        // Uses the owner's default factory when the owner offers one, and falls back to the
        // fragment's own default factory otherwise.
        return when (val ownerValue = owner.value) {
            is HasDefaultViewModelProviderFactory -> ownerValue.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
