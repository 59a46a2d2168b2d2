/*
 * Shows the default large image of a stored subscription, filling 90% of the available width and
 * height. It redraws on each call unless the change flags allow a skip.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class LargeImageContent(
    private val subscriptionsInfo: Subscriptions
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // As in the other content lambdas, a masked value of 2 with a skipping composer leaves the
        // earlier output in place.
        if (changed and 11 != 2 || !composer.skipping) {

            // Nothing is drawn when the subscription has no large image
            if (subscriptionsInfo.defaultLargeImageResourceId != 0) {

                ComposeHelpers.invokeComposable(composer) {
                // painterResource receives the id read from the subscription; the check above
                // keeps a value of 0 from reaching it.
                Image(
                    painter = painterResource(id = subscriptionsInfo.defaultLargeImageResourceId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.9f)
                )
                }
            }

        } else composer.skipToGroupEnd()
    }
}
