/*
 * Restart block that recomposes MyProfileFragment.Content with the flags that were captured when
 * the block was created.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Kotlin type: `kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer,java.lang.Integer,kotlin.Unit>` */
class MyProfileContentRecomposer(private val fragment: MyProfileFragment, private val changed: Int):
    Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // The incoming p1 is ignored; the captured flags are ORed with 1 and passed through
        // updateChangedFlags before reuse.
        MyProfileFragment.Content(fragment, p0, updateChangedFlags(changed or 1))
    }
}
