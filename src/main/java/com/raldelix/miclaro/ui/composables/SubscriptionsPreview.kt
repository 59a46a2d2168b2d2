/*
 * Fixed-data content that, unless the composer can skip it, calls e.serviceCard with no modifier,
 * a default Subscriptions and PreviewSubscriptionClick as the click handler.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.bumptech.glide.ComposeHelpers

object SubscriptionsPreview: Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Masks p2 with 11 (0b1011). Only a result of 2, as with p2 = 2 or 6, lets a skipping
        // composer bypass the call.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        }
        else {
            com.bumptech.glide.e.serviceCard(null, Subscriptions(), PreviewSubscriptionClick, p1, 448, 1)
        }
    }
}
