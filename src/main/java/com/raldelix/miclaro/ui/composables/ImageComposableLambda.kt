/*
 * Captures the arguments of a coil3.network.f call so it can be replayed later as a (Composer,
 * Int) function. The suppressions give access to Compose runtime internals such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

class ImageComposableLambda(
    private val modifier: Modifier,
    private val imageUrl: String,
    private val placeholder: Int,
    private val contentDescription: String,
    private val contentScale: ContentScale,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Passes the captured values in the positional order f expects, with the changed mask's
        // lowest bit set and default unchanged.
        coil3.network.f(
            modifier,
            imageUrl,
            placeholder,
            contentDescription,
            contentScale,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
