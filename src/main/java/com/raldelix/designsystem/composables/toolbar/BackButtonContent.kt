/*
 * Draws a back button for the toolbar as a composable lambda that its caller invokes with a
 * Composer and flags. When it is not skipped, it takes a BackClickAction that wraps onBackClick
 * from the composer's remembered slot. It then hands that action, with a remembered
 * BackButtonIconContent lambda for backButtonIcon, to h_2.materialIconButton. While onBackClick
 * stays the same, every recomposition gets the same action object.
 */
package com.raldelix.designsystem.composables.toolbar

import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter


import kotlin.jvm.functions.Function2

internal class BackButtonContent(
    private val onBackClick: Function0<Unit>,
    private val backButtonIcon: Painter,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        val composer: Composer = p1
        val flags: Int = p2

        // With flags 2 and a skipping composer nothing is drawn; flags 3 gives 3 and 11 = 3, so
        // the button is always drawn.
        if (flags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer
            // startReplaceGroup here and endReplaceGroup() below enclose the remembered-value
            // lookup; keep them paired and in this order.
            composerImpl.startReplaceGroup(-1500222040)
            // Tells whether onBackClick differs from the value the composer recorded here on the
            // previous composition.
            val callbackChanged = composerImpl.changed(this.onBackClick)
            val onBackClick = this.onBackClick
            var remembered = composerImpl.rememberedValue()
            // Recreate the click action only when the callback changed or nothing is remembered yet
            if (callbackChanged || remembered === Composer.Empty) {
                remembered = BackClickAction(onBackClick)
                composerImpl.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as Function0<Unit>
            composerImpl.endReplaceGroup()
            com.bumptech.glide.h_2.materialIconButton(
                onClick,
                null,
                false,
                null,
                null,
                rememberComposableLambda(
                    -1582053280,
                    BackButtonIconContent(this.backButtonIcon),
                    composerImpl,
                ),
                composerImpl,
                196608,
                30,
            )
        }

        return Unit
    }
}
