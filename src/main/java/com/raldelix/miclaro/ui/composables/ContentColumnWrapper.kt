/*
 * When called with a Composer and changed flags, places a content lambda inside a Column on a bare
 * Modifier, with top arrangement and start alignment.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class ContentColumnWrapper(private val content: Function2<Any?, Any?, Any?>) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val i = (p2 as Number).toInt()
        // The body is skipped only when the masked flags equal 0b0010 and the composer is
        // skipping. For example, i = 10 masks to 10, so the body runs.
        if ((i and 0b1011) != 0b0010 || !composer.skipping) {
            ComposeHelpers.invokeComposable(composer) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Passing 0 gives the content no change hints. A content lambda that uses the same
                // mask test sees 0 and runs its body.
                content.invoke(p1 = composer, p2 = 0)
            }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
