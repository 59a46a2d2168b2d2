/*
 * Repeats a ConfirmationDialogs.DialogIcon call for one image URL and modifier whenever it is
 * invoked with a Composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ImageContentLambda(
    private val modifier: Modifier,
    private val imageUrl: String,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // defaultFlags is passed through unchanged, while changed gets its lowest bit set, which
        // Compose reads as forcing the icon to recompose.
        ConfirmationDialogs.DialogIcon(
            modifier,
            imageUrl,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
