package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.p_2
import androidx.compose.runtime.w_2
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import androidx.compose.runtime.b0
import androidx.compose.runtime.s0
import androidx.compose.runtime.o
import com.bumptech.glide.ComposeHelpers

/**
 * Passes a default Subscriptions() with PreviewSubscriptionClick to e.o. It uses the same 0b1011
 * mask test as the content lambdas.
 */
object SubscriptionsPreview: Function2<p_2, Int, Unit> {
    override fun invoke(p1: p_2, p2: Int) {
        if ((p2 and 11) == 2 && (p1 as w_2).b0()) {
            (p1 as w_2).s0()
        }
        else {
            com.bumptech.glide.e.o(null, Subscriptions(), PreviewSubscriptionClick, p1, 448, 1)
        }
    }
}
