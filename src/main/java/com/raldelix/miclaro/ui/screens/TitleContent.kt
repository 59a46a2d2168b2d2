/*
 * Composable lambda that calls ScreenTitle again with the captured title. The invoke flags are not
 * read. The stored changed gets its lowest bit set before g3_2.a; for example, 2 becomes 3.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.utilities.ScreenTitle
import kotlin.jvm.internal.Lambda

internal class TitleContent(private val title: String, private val changed: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        ScreenTitle(
            title = title,
            composer = composer,
            changed = g3_2.a(changed or 1),
        )
    }

}
