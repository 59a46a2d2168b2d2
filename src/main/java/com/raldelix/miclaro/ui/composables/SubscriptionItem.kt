/*
 * Captures a modifier, a subscription, its click handler and two flag words, so that e.serviceRow
 * can be called later as composable content.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.bumptech.glide.ComposeHelpers

class SubscriptionItem (
    private val modifier: Modifier?,
    private val subscriptionsInfo: Subscriptions,
    private val onClick: (Subscriptions) -> Unit,
    private val changedFlags:Int,
    private val defaultFlags:Int,
):(Composer, Int)->Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags is forwarded with its lowest bit forced on, so 2 becomes 3. defaultFlags is
        // passed as is.
        com.bumptech.glide.e.serviceRow(
            modifier,
            subscriptionsInfo,
            onClick,
            p1,
            g3_2.a(changedFlags or 1),
            defaultFlags,
        )
    }
}
