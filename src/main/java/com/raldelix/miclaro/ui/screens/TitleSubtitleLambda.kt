/*
 * Repeats a ConfirmationDialogs.DialogHeader call with one title, subtitle and modifier captured
 * when the object is built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TitleSubtitleLambda(
    private val modifier: Modifier,
    private val title: String,
    private val subTitle: String,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // defaultFlags is forwarded untouched, while changed gains bit 0, which makes Compose
        // recompose the header.
        ConfirmationDialogs.DialogHeader(
            modifier,
            title,
            subTitle,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
