@file:Suppress("ClassName", "ObjectPropertyName")

package androidx.compose.ui.graphics.vector

import androidx.compose.runtime.Composer
import com.bumptech.glide.ComposeHelpers

/**
 * VectorPainter's stability flags (0: stable), as the compiled callers pass them on. Kept under
 * the shrunk name: Kotlin can't read the compiler-made VectorPainter.$stable.
 */
interface r0_2 {
    companion object {
        val `$stable`: Int = 0
    }
}

/** The lowered rememberVectorPainter(image) call, by its own name. */
fun rememberVectorPainter(image: ImageVector, composer: Composer?): VectorPainter =
    ComposeHelpers.invokeComposable(composer) { rememberVectorPainter(image) }
