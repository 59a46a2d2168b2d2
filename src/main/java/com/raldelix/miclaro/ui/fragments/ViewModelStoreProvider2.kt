/*
 * Returns the lazily resolved owner's ViewModelStore, resolving the Lazy on first call.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any {
        return owner.value.viewModelStore
    }
}
