@file:Suppress("ClassName", "ObjectPropertyName")

package androidx.compose.ui.graphics.vector

import androidx.compose.runtime.Composer
import com.bumptech.glide.ComposeHelpers

/** VectorPainter's stability flags (0: stable), as the compiled callers pass them on. */
interface r0_2 {
    companion object {
        val `$stable`: Int = 0
    }
}

/** rememberVectorPainter(image). */
object s0_2 {
    @JvmStatic
    fun b(image: ImageVector, composer: Composer?): VectorPainter =
        ComposeHelpers.invokeComposable(composer) { rememberVectorPainter(image) }
}
