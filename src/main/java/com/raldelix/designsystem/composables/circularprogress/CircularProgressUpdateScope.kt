package com.raldelix.designsystem.composables.circularprogress

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.bumptech.glide.h_2

/**
 * Restart block that composes the circular progress indicator again with updated change flags.
 */
class CircularProgressUpdateScope(
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The incoming p2 is ignored; the saved flags are passed on with bit 1 set.
        h_2.loadingOverlay(p1, g3_2.a(changed or 1))
    }
}
