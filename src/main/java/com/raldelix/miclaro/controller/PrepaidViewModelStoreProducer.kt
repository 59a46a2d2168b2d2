/*
 * Acts as a function object that reads the owning activity's ViewModelStore anew on every
 * invocation.
 */
package com.raldelix.miclaro.controller

import androidx.lifecycle.ViewModelStore

/** Returns the Activity's ViewModelStore. */
class PrepaidViewModelStoreProducer(private val owner: QueryCambiazoPrepaid) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
