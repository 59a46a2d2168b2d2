/*
 * Outer composable for the profile screen, which wraps MyProfileComposeContent in the app theme.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.raldelix.miclaro.ui.theme.AppTheme

/** Kotlin type: `kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer,java.lang.Integer,kotlin.Unit>` */
class MyProfileThemedContent(private val fragment: MyProfileFragment):
    Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed: skip this recomposition
        if ((p1 and 11) == 2 && p0.skipping) {
            // Skipping leaves the previously emitted theme and content in place.
            p0.skipToGroupEnd()
        } else {
            // rememberComposableLambda reuses one composable lambda for this key within the
            // composition, so the theme receives a stable content parameter.
            AppTheme.ThemedContent(
                rememberComposableLambda(
                    -1321578673, MyProfileComposeContent(fragment), p0),
                p0,
                6
            )
        }
    }
}
