/*
 * Fixed-data content that, unless skipped, calls e.myServicesCardsRow with no modifier, two fixed
 * strings, false and three default-constructed Subscriptions. Both of its callbacks are wired to
 * the do-nothing handlers EmptyAction and EmptySubscriptionClick.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.bumptech.glide.ComposeHelpers

object SubscriptionListPreview: Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // 11 is 0b1011. For example, p2 = 6 gives 2 and may skip, while p2 = 3 gives 3 and always
        // runs the call.
        if ((p2 and 11) == 2 && p1.skipping){
            p1.skipToGroupEnd()
        }
        else {
            com.bumptech.glide.e.myServicesCardsRow(
                null,
                "Mis Servicios",
                "Gestionar",
                false,
                listOf(
                    Subscriptions(),
                    Subscriptions(),
                    Subscriptions(),
                    ),
                EmptyAction,
                EmptySubscriptionClick,
                p1,
                1805744,
                1,
            )
        }
    }
}
