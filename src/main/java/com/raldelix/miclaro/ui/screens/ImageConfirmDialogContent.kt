@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.ui.theme.White
import com.raldelix.miclaro.ui.theme.outlineColor
import com.raldelix.miclaro.ui.theme.red
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers
import androidx.compose.material3.buttonColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement

/**
 * Holds the dialog inputs. invoke emits the overlay box, the inner box, the card with its content
 * and two buttons, and then DialogIcon, in that order. isLoading both disables confirm and is
 * passed to LoadingButtonContent.
 */
internal class ImageConfirmDialogContent(
    private val imageUrl: String,
    private val content: (Composer?, Int) -> Any?,
    private val isLoading: Boolean,
    private val onConfirmButtonClick: () -> Any?,
    private val onCancelButtonClick: () -> Any?,
    private val confirmButtonText: String,
    private val cancelButtonText: String,
) : Lambda<Any?>(2), (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any? {
        // When this holds, only skipToGroupEnd() runs and none of the layout below is emitted. Any
        // other combination of change bits, or skipping being false, rebuilds the whole dialog.
        if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Full screen overlay with semi-transparent background
            val modifierCompanion: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
            val overlayModifier = modifierCompanion.fillMaxSize(1.0f)
                .background(androidx.compose.ui.graphics.j0_2.c(0xCC1F2526L))
            val overlayAlignment = androidx.compose.ui.Alignment.Center
            val overlayPolicy = androidx.compose.foundation.layout.v_2.e(overlayAlignment, false)
            val currentComposer = composer as Composer
            val overlayHash = currentComposer.compoundKeyHash
            val overlayLocals = currentComposer.currentCompositionLocalMap
            val overlayMaterialized = composer.materialize(overlayModifier)
            val overlayFactory = androidx.compose.ui.node.t_2.a()
            // A null applier calls onMissingApplier and then throws, so no block is started without
            // it. The same check guards the inner box and the card.
            if (currentComposer.applier == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            currentComposer.startReusableNode()
            // Exactly one of createNode(overlayFactory) or useNode() runs, chosen by inserting. The
            // inner box and the card repeat this with their own factories.
            if (currentComposer.inserting) {
                currentComposer.createNode(overlayFactory)
            } else {
                currentComposer.useNode()
            }
            val overlayHashSetter = androidx.compose.material3.b_2.K(composer, overlayPolicy, composer, overlayLocals)
            // A() runs when inserting is true, or when rememberedValue() no longer equals the hash
            // read at the start of this block.
            if (currentComposer.inserting || currentComposer.rememberedValue() != overlayHash) {
                ComposeHelpers.updateCompositeKeyHash(overlayHash, currentComposer, overlayHash, overlayHashSetter)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, overlayMaterialized, androidx.compose.ui.node.t_2.d())
            val boxScope = androidx.compose.foundation.layout.c0_2.INSTANCE

            // Dialog content
            val horizontalPadding = 25f
            val bottomPadding = 36f
            val contentModifier = modifierCompanion
                .fillMaxWidth(1.0f)
                .padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = bottomPadding.dp)
            val contentPolicy = androidx.compose.foundation.layout.v_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val contentHash = currentComposer.compoundKeyHash
            val contentLocals = currentComposer.currentCompositionLocalMap
            val contentMaterialized = composer.materialize(contentModifier)
            val contentFactory = androidx.compose.ui.node.t_2.a()
            if (currentComposer.applier == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            currentComposer.startReusableNode()
            if (currentComposer.inserting) {
                currentComposer.createNode(contentFactory)
            } else {
                currentComposer.useNode()
            }
            val contentHashSetter = androidx.compose.material3.b_2.K(composer, contentPolicy, composer, contentLocals)
            if (currentComposer.inserting || currentComposer.rememberedValue() != contentHash) {
                ComposeHelpers.updateCompositeKeyHash(contentHash, currentComposer, contentHash, contentHashSetter)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, contentMaterialized, androidx.compose.ui.node.t_2.d())

            // Main dialog card
            val cardModifier = coil3.network.m_2.O(
                modifierCompanion.background(White).padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = bottomPadding.dp).fillMaxWidth(1.0f),
                0.0f
            )
            val cardAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            val cardPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                Arrangement.Center,
                cardAlignment,
                composer,
                54
            )
            val cardHash = currentComposer.compoundKeyHash
            val cardLocals = currentComposer.currentCompositionLocalMap
            val cardMaterialized = composer.materialize(cardModifier)
            val cardFactory = androidx.compose.ui.node.t_2.a()
            if (currentComposer.applier == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            currentComposer.startReusableNode()
            if (currentComposer.inserting) {
                currentComposer.createNode(cardFactory)
            } else {
                currentComposer.useNode()
            }
            val cardHashSetter = androidx.compose.material3.b_2.K(composer, cardPolicy, composer, cardLocals)
            if (currentComposer.inserting || currentComposer.rememberedValue() != cardHash) {
                ComposeHelpers.updateCompositeKeyHash(cardHash, currentComposer, cardHash, cardHashSetter)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, cardMaterialized, androidx.compose.ui.node.t_2.d())
            // ContentTopSpacing goes above content, and a fixed 24f gap below it separates content
            // from the confirm button.
            androidx.compose.foundation.layout.Spacer(
                composer,
                modifierCompanion.height(ContentTopSpacing)
            )

            // Details
            content.invoke(composer, 0)
            androidx.compose.foundation.layout.Spacer(
                composer,
                modifierCompanion.height(24.dp)
            )

            // Confirm button
            val confirmModifier = modifierCompanion.fillMaxWidth(1.0f).height(ButtonHeight)
            // Both buttons use this radius, each through its own RoundedCornerShape call.
            val cornerRadius = 8f
            val confirmShape = RoundedCornerShape(cornerRadius.dp)
            val confirmColors = androidx.compose.material3.ButtonDefaults.buttonColors(
                red,
                White,
                ComposeHelpers.colorOf(red).copy(alpha = 0.6f),
                White,
                composer,
                0
            )
            // Confirm is disabled for as long as isLoading is true.
            val confirmEnabled = !isLoading
            // The click wrapper is rebuilt only when changed() reports a new onConfirmButtonClick
            // or the slot holds the Composer.Empty marker. Otherwise the stored instance is reused.
            // startReplaceGroup and endReplaceGroup() bracket this step.
            currentComposer.startReplaceGroup(1299944318)
            val confirmChanged = currentComposer.changed(onConfirmButtonClick)
            var confirmClick = currentComposer.rememberedValue()
            if (confirmChanged || confirmClick === androidx.compose.runtime.Composer.Empty) {
                confirmClick = ConfirmButtonClickAction(onConfirmButtonClick)
                currentComposer.updateRememberedValue(confirmClick)
            }
            currentComposer.endReplaceGroup()
            com.bumptech.glide.f_2.materialButton(
                confirmClick as () -> Any?,
                confirmModifier,
                confirmEnabled,
                confirmShape,
                confirmColors,
                null,
                null,
                null,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(
                    -809869308,
                    LoadingButtonContent(isLoading, confirmButtonText),
                    composer
                ),
                composer,
                805306416,
                480
            )
            androidx.compose.foundation.layout.Spacer(
                composer,
                modifierCompanion.height(ButtonSpacing)
            )

            // Cancel button
            currentComposer.startReplaceGroup(1299945637)
            // This follows the same reuse rule as confirm, with its own startReplaceGroup key and
            // its own stored instance.
            val cancelChanged = currentComposer.changed(onCancelButtonClick)
            var cancelClick = currentComposer.rememberedValue()
            if (cancelChanged || cancelClick === androidx.compose.runtime.Composer.Empty) {
                cancelClick = CancelButtonClickAction(onCancelButtonClick)
                currentComposer.updateRememberedValue(cancelClick)
            }
            currentComposer.endReplaceGroup()
            com.bumptech.glide.f_2.materialButton(
                cancelClick as () -> Any?,
                modifierCompanion.fillMaxWidth(1.0f).height(ButtonHeight),
                false,
                RoundedCornerShape(cornerRadius.dp),
                androidx.compose.material3.ButtonDefaults.buttonColors(White, outlineColor, 0L, 0L, composer, 12),
                null,
                androidx.compose.foundation.BorderStroke(outlineColor, 2),
                null,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(
                    2009875885,
                    CancelButtonContent(cancelButtonText),
                    composer
                ),
                composer,
                806879280,
                420
            )
            // There is one endNode() here and one at each of the two lines after DialogIcon,
            // matching the three startReusableNode() blocks above. Add or remove them together.
            // DialogIcon sits between the first and the other two.
            currentComposer.endNode()

            // Image shown on top of the dialog content
            DialogIcon(
                with(boxScope) { modifierCompanion.align(androidx.compose.ui.Alignment.TopCenter) },
                imageUrl,
                composer,
                0,
                0
            )
            currentComposer.endNode()
            currentComposer.endNode()
        }
        return Unit
    }
}
