/*
 * Repeats one myServicesCardWithManageLink call with its stored labels, loading flag, subscription
 * and two handlers. manageOnClick takes no argument, while onClick receives a Subscriptions value.
 * Each invocation passes on the composer it is given.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class MyServicesWithManageLambda(
    private val modifier: Modifier,
    private val myServicesLabel: String,
    private val manageLabel: String,
    private val isLoading: Boolean,
    private val subscriptionInfo: Subscriptions,
    private val manageOnClick: () -> Unit,
    private val onClick: (Subscriptions) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {

        // Only the stored changedFlags matter here: with bit 1 set, 2 becomes 3 before g3_2.a, and
        // defaultFlags go through untouched.
        val safeChangedFlags = g3_2.a(changedFlags or 1)

        com.bumptech.glide.e.myServicesCardWithManageLink(
            modifier,
            myServicesLabel,
            manageLabel,
            isLoading,
            subscriptionInfo,
            manageOnClick,
            onClick,
            composer,
            safeChangedFlags,
            defaultFlags
        )
    }
}
