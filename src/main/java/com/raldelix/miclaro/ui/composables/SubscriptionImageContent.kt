/*
 * Draws the image resource given by subscriptionsInfo.defaultLargeImageResourceId, sized to 90% of
 * the space its parent allows, unless the composer can skip this group.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import resources.PainterResources

class SubscriptionImageContent(private val subscriptionsInfo: Subscriptions):(Composer, Int)->Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // 0b1011 masks bits 0, 1 and 3. Only p2 values whose masked result is exactly 0b0010 (e.g.
        // 2, 6) reach skipToGroupEnd().
        if ((p2 and 0b1011) == 0b0010 && p1.skipping) {
            // Keeps the image already emitted without loading the painter again.
            p1.skipToGroupEnd()
        }
        else {
            // fillMaxSize(0.9f) takes 90% of both the maximum width and height, so a 48dp box
            // gives a 43.2dp image.
            val modifier = androidx.compose.ui.Modifier.fillMaxSize(0.9f)
            androidx.compose.foundation.Image(
                PainterResources.painterResource(
                    subscriptionsInfo.defaultLargeImageResourceId,
                    p1,
                    0,
                ),
                null,
                modifier,
                null,
                null,
                0.0f,
                null,
                p1,
                440,
                120,
            )
        }
    }
}
