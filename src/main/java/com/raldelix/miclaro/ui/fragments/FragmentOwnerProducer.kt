/*
 * Producer that returns the card selection fragment itself; ViewModelOwnerProducer casts its
 * result to ViewModelStoreOwner.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.fragment.app.Fragment

/** Kotlin type: `kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment>` */
class FragmentOwnerProducer(private val fragment: CreditCardSelectionFragment): Function0<Fragment> {
    override fun invoke(): Fragment =
        fragment
}
