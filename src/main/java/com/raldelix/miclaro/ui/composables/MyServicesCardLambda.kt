/*
 * Keeps the arguments of one myServicesCard call, including the subscription and its click
 * handler, and makes the same call with the current composer on every invocation. The incoming
 * changed value is unused, because the flags come from the constructor.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class MyServicesCardLambda(
    private val modifier: Modifier,
    private val myServicesLabel: String,
    private val isLoading: Boolean,
    private val subscriptionInfo: Subscriptions,
    private val onClick: (Subscriptions) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {

        // As in the other repeating lambdas, bit 1 is forced on before g3_2.a, so 8 becomes 9.
        val safeChangedFlags = g3_2.a(changedFlags or 1)

        com.bumptech.glide.e.myServicesCard(
            modifier,
            myServicesLabel,
            isLoading,
            subscriptionInfo,
            onClick,
            composer,
            safeChangedFlags,
            defaultFlags
        )
    }
}
