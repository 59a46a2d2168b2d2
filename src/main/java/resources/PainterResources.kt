package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.ComposeHelpers

/** painterResource for the lowered composables, which pass their composer by hand. */
object PainterResources {
    @JvmStatic
    fun painterResource(id: Int, composer: Composer?, changed: Int): Painter =
        ComposeHelpers.invokeComposable(composer) { painterResource(id) }
}
