/*
 * Snackbar content that shows the text of the invalid-token resource, obtained through r0_2.J with
 * the current composer.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.R
import kotlin.collections.r0_2
import kotlin.jvm.internal.Lambda

object InvalidTokenSnackbar : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // With flags 2 and a skipping composer, it returns without emitting anything, since the
        // object holds no fields that could change.
        if ((flags and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        ComposeHelpers.invokeComposable(composer) { Text(text = r0_2.J(composer, R.string.invalid_token_http_403)) }
    }
}
