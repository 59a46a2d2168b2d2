/*
 * Captures every argument of a confirmation dialog call, including its two flag words, so the same
 * call can be made again given only a Composer. When invoked, it forwards the stored title,
 * subtitle, content lambda, button texts and click handlers to LazyFactory.ConfirmationDialog. The
 * stored defaultBits are passed along unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.ui.composables.MiClaroLowered as LazyFactory
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ConfirmationDialogWrapper(
    private val title: String,
    private val subTitle: String,
    private val content: Function2<Any?, Any?, Any?>,
    private val confirmButtonText: String,
    private val onConfirmButtonClick: Function0<Unit>,
    private val cancelButtonText: String,
    private val onCancelButtonClick: Function0<Unit>,
    private val changed: Int,
    private val defaultBits: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The lowest bit of the stored flags is set before they pass through updateChangedFlags.
        // For example, changed = 6 becomes 7, and a value that already has the bit set stays the
        // same.
        val _bits = changed or 1
        LazyFactory.ConfirmationDialog(
            title = title,
            subTitle = subTitle,
            content = content,
            confirmButtonText = confirmButtonText,
            onConfirmButtonClick = onConfirmButtonClick,
            cancelButtonText = cancelButtonText,
            onCancelButtonClick = onCancelButtonClick,
            composer = composer,
            changed = updateChangedFlags(_bits),
            defaultBits = defaultBits
        )
        return Unit
    }
}
