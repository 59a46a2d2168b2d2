/*
 * Outer composable for the lite-login screen, which wraps LiteLoginNumberContentComposable in
 * MaterialTheme.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

/** Kotlin type: `kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer,java.lang.Integer,kotlin.Unit>` */
class LiteLoginNumberScreenComposable(private val fragment: LiteLoginNumberNotRegisteredFragment):
    Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed: skip this recomposition
        if ((p1 and 11) == 2 && p0.skipping) {
            // Skipping leaves the previously emitted theme and content in place.
            p0.skipToGroupEnd()
        } else {
            // The first three parameters are passed as null, so only the content lambda is
            // supplied here. rememberComposableLambda keeps that lambda stable for its key across
            // recompositions.
            MaterialTheme(
                null,
                null,
                null,
                rememberComposableLambda(
                    -1116218600, LiteLoginNumberContentComposable(fragment), p0),
                p0,
                3072,
                7
            )
        }
    }
}
