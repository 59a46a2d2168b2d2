@file:Suppress("ClassName")

package h0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import resources.PainterResources

/** The shrunk build's name for androidx.compose.ui.res: painterResource. */
object e {
    @JvmStatic
    fun a(id: Int, composer: Composer?, changed: Int): Painter = PainterResources.painterResource(id, composer, changed)
}
