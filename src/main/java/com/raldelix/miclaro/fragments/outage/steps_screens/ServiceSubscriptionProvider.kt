/*
 * Function object that reads the service subscription from the fragment's arguments on each call,
 * returning null when it is absent or of another type.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

class ServiceSubscriptionProvider(
    private val fragment: AutoDiagnoseFragment
) : () -> Subscriptions? {
    override fun invoke(): Subscriptions? =
        fragment.arguments?.getSerializable(
            "com.raldelix.miclaro.EXTRA_SERVICE"
        ) as? Subscriptions
}
