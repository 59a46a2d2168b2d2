/*
 * Composable body that renders the profile screen by calling MyProfileFragment.Content for the
 * captured fragment.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composer

/** Kotlin type: `kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer,java.lang.Integer,kotlin.Unit>` */
class MyProfileComposeContent(private val fragment: MyProfileFragment):
    Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed: skip this recomposition
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            // Content is a static helper, so it receives the fragment explicitly.
            MyProfileFragment.Content(fragment, p0, 8)
        }
    }
}
