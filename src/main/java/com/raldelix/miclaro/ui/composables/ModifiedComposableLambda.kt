/*
 * Repeats a call to myServicesCardPlaceholder with a stored modifier, handing over the current
 * composer and the stored flags each time it is invoked.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class ModifiedComposableLambda(
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {

        // Bit 1 is set on the stored flags, so 0 becomes 1 before g3_2.a; the incoming changed
        // plays no part.
        val safeChangedFlags = g3_2.a(changedFlags or 1)

        com.bumptech.glide.e.myServicesCardPlaceholder(modifier, composer, safeChangedFlags, defaultFlags)
    }
}
