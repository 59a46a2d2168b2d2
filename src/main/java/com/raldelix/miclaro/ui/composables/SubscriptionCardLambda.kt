/*
 * Captures a card's modifier, subscription, click handler and Compose flags so a later (Composer,
 * Int) call reruns serviceCard with the same arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.bumptech.glide.ComposeHelpers

class SubscriptionCardLambda(
    private val modifier: Modifier,
    private val subscriptionsInfo: Subscriptions,
    private val onClick: (Subscriptions) -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // The flags argument is not used; the stored changed value gets bit 0 set and goes through
        // updateChangedFlags.
        com.bumptech.glide.e.serviceCard(
            modifier,
            subscriptionsInfo,
            onClick,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
