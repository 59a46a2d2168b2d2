/*
 * Supplies the view model factory. On each call it reads the lazy owner, resolving it the first
 * time, and uses that owner's default factory if it has one, otherwise the fragment's default
 * factory.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProfileViewModelFactoryLambda(
    private val fragment: MyProfileFragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
