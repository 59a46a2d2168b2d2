/*
 * Builds a factory provider that prefers the owner's default ViewModel factory and otherwise uses
 * the home fragment's own. Reading owner.value forces the lazy owner to initialize.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun HomeViewModelFactoryLambda(
    fragment: HomeFragment,
    owner: Lazy<ViewModelStoreOwner>,
): () -> ViewModelProvider.Factory = {
    (owner.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
