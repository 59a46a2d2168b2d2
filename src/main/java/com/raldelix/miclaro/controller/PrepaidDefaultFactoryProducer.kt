/*
 * Supplies the owning activity's default ViewModel factory each time it is invoked, as a
 * factory-producer function.
 */
package com.raldelix.miclaro.controller

import androidx.lifecycle.ViewModelProvider

/** Returns the Activity's default ViewModel factory. */
class PrepaidDefaultFactoryProducer(private val owner: QueryCambiazoPrepaid) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
