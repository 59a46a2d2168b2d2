/*
 * Converts the fragment returned by FragmentOwnerProducer into a ViewModelStoreOwner.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

/** Kotlin type: `kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner>` */
class ViewModelOwnerProducer(private val ownerProducer: FragmentOwnerProducer):
    Function0<ViewModelStoreOwner> {
    /**
     * Fragment implements ViewModelStoreOwner, so this cast holds for any Fragment that is
     * returned.
     */
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer.invoke() as ViewModelStoreOwner
}
