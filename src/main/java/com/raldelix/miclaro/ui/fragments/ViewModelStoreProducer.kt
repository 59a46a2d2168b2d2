/*
 * Returns the ViewModelStore of a lazily resolved owner and resolves that owner on the first call.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Kotlin type: `kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore>` */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    Function0<ViewModelStore> {
    /**
     * View models kept in this store live as long as the owner's store does.
     */
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
