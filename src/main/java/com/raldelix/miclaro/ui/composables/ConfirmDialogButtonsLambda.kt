/*
 * Builds a dialog's button row: full width, packed to the end and aligned to the top, holding a
 * cancel button and, when allowed, a confirm button. Both buttons use a transparent container.
 * Cancel takes AppColors.cancelButtonContentColor and a CancelButtonContent label, while confirm
 * takes AppColors.red and a ConfirmButtonLabelLambda label. The row node is opened and closed
 * directly on the composer, so the node calls and the replace-group calls must stay paired and in
 * this order.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.buttonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.t_2
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.ui.theme.AppColors
import com.bumptech.glide.ComposeHelpers
class ConfirmDialogButtonsLambda(
    private val onCancelButtonClick: () -> Unit,
    private val onConfirmButtonClick: (() -> Unit)?,
    private val confirmButtonText: String,
    private val cancelButtonText: String,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as Composer
        // Same mask rule as elsewhere: only masked flags equal to 2, together with skipping true,
        // take the skipToGroupEnd() branch.
        if (((p2 as Number).toInt() and 0xb) != 2 || !composer.skipping) {
            val rowModifier = Modifier.fillMaxWidth(1.0f)
            val rowArrangement = Arrangement.End
            val rowPolicy = rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 6)
            val composerImpl = composer
            // Emits the row layout node holding both buttons
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val factory = t_2.a()
            // invalidApplier() is called when applier is null, before startReusableNode()
            // begins the row.
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            // While inserting, createNode builds a fresh row node from the factory; on
            // recomposition useNode reuses the node already held in the slot table.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setHash = androidx.compose.material3.b_2.K(composer, rowPolicy, composer, locals)
            // The key-hash update runs on first insertion, and later only when rememberedValue()
            // differs from the compoundKeyHash read before the node began.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, materialized, t_2.d())
            val cancelContainerColor = Color.Transparent
            val cancelContentColor = AppColors.cancelButtonContentColor
            // Cancel is emitted before confirm, so in the end-packed row it sits to the left of
            // confirm in a left-to-right layout.
            com.bumptech.glide.f_2.materialButton(onCancelButtonClick, null, false, null,
                ButtonDefaults.buttonColors(cancelContainerColor, cancelContentColor, 0L, 0L, composer, 12),
                null, null, null, null,
                androidx.compose.runtime.internal.rememberComposableLambda(196360953, CancelButtonContent(cancelButtonText), composer),
                composer, 805306368, 494)
            // startReplaceGroup opens a group closed by endReplaceGroup() below, so that group
            // exists whether or not the confirm button is drawn.
            composerImpl.startReplaceGroup(-569948497)
            // Both conditions must hold: a null handler, or an empty confirmButtonText such as "",
            // leaves only the cancel button.
            if (onConfirmButtonClick != null && confirmButtonText.length > 0) {
                com.bumptech.glide.f_2.materialButton(onConfirmButtonClick, null, false, null,
                    ButtonDefaults.buttonColors(Color.Transparent, AppColors.red, 0L, 0L, composer, 12),
                    null, null, null, null,
                    androidx.compose.runtime.internal.rememberComposableLambda(49314516, ConfirmButtonLabelLambda(confirmButtonText), composer),
                    composer, 805306368, 494)
            }
            composerImpl.endReplaceGroup()
            // Closes the row started by startReusableNode() above.
            composerImpl.endNode()
        } else {
            // Reached only when the masked flags equal 2 and skipping is true; the previously
            // composed row stays as it was.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
