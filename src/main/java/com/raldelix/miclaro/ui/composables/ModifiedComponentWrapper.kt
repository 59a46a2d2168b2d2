/*
 * Captures a modifier and the flag words of a SpeedTestAnimation call, so the call can be made
 * again with just a Composer. When invoked, it passes the modifier and the stored defaultBits
 * through unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.ui.composables.MiClaroLowered as AppUtilities
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ModifiedComponentWrapper(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The lowest bit is set before the flags go through updateChangedFlags. For example, 0
        // becomes 1.
        val _bits = changed or 1
        AppUtilities.SpeedTestAnimation(
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(_bits),
            defaultBits = defaultBits
        )
        return Unit
    }
}
