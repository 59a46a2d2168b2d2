/*
 * Returns the Subscriptions object serialized in a ServiceChoiceFragment's arguments, or null when
 * there are no arguments, the entry is missing, or the entry holds another type.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

class ServiceArgumentProvider(private val fragment: ServiceChoiceFragment) : () -> Subscriptions? {
    override fun invoke() : Subscriptions? {
        val arguments = fragment.arguments
        val argument = arguments?.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE")
        if (argument is Subscriptions) return argument

        return null
    }
}
