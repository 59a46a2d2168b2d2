package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.entities.subscriptions.Subscriptions

/**
 * Preview of one service under the "my services" label with the manage link, with sample texts, a
 * default Subscriptions() and the no-op EmptyAction and EmptySubscriptionClick.
 */
object SubscriptionsPreviewContent : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Same 0b1011 mask test as the other previews: skip when nothing changed.
        if (changed and 11 != 2 || !composer.skipping) {
            com.bumptech.glide.e.myServicesCardWithManageLink(
                null,
                "Mis Servicios",
                "Gestionar",
                false,
                Subscriptions(),
                EmptyAction,
                EmptySubscriptionClick,
                composer,
                0,
                1
            )
        } else composer.skipToGroupEnd()
    }
}
