/*
 * Composable dialog body that builds three nested layout nodes by hand: a full-size transparent
 * box with Alignment.Center, a full-width inner box padded at the sides and bottom, and a white
 * rounded column that holds the caller's content followed by a confirm button and a cancel button.
 * Each node goes through the same steps: read the key hash and locals, materialize the modifier,
 * create or reuse the node, pass the policy and locals to b_2.K, refresh the hash, then apply the
 * modifier. Both click wrappers are remembered in separate replace groups and rebuilt only when
 * their callback changes. DialogIcon is emitted last in the inner box, after the column has been
 * closed.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.ui.theme.AppColors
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
 * Dialog body: a card with the given content and a confirm and a cancel button,
 * with an image drawn on top of the card.
 */
class ImageDialogContent(
    private val imageUrl: String?,
    private val content: (androidx.compose.runtime.Composer, Int) -> Unit,
    private val onConfirmButtonClick: () -> Unit,
    private val onCancelButtonClick: () -> Unit,
    private val confirmButtonText: String?,
    private val cancelButtonText: String?,
) : Lambda<Unit>(2),
    (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Bits 0xb cover 0x8, 0x2 and 0x1, and the whole dialog body is skipped only when exactly
        // 2 of these is set and the composer is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
            // Fills the full height. The transparent background is applied on top of that.
            val fillHeightModifier = modifier.fillMaxSize(1.0F)
            val backgroundModifier = fillHeightModifier.background(androidx.compose.ui.graphics.Color.Transparent)
            val outerAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
            val outerMeasurePolicy = androidx.compose.foundation.layout.v_2.e(outerAlignment, false)
            val composerImpl = composer

            // Outer box
            val outerHash = composerImpl.compoundKeyHash
            // Each node block reads compoundKeyHash and the current composition locals before
            // starting its node, because both depend on the position where the node is emitted.
            val outerLocals = composerImpl.currentCompositionLocalMap
            val outerModifier = composer.materialize(backgroundModifier)
            val outerFactory = androidx.compose.ui.node.t_2.a()
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            // Each startReusableNode is matched by one endNode at the end of the else branch, and
            // the three blocks nest, so they close in reverse order.
            composerImpl.startReusableNode()
            // On the first composition at this position a new node is created; on later
            // recompositions the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(outerFactory)
            } else {
                composerImpl.useNode()
            }
            val outerSetHash = androidx.compose.material3.b_2.K(composer, outerMeasurePolicy, composer, outerLocals)
            // The key hash is written again only on insertion or when the remembered value differs
            // from outerHash, for example after the node has moved to a different position.
            if (composerImpl.inserting || composerImpl.rememberedValue() != outerHash) {
                ComposeHelpers.updateCompositeKeyHash(outerHash, composerImpl, outerHash, outerSetHash)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, outerModifier, androidx.compose.ui.node.t_2.d())

            // Inner box holding the card and the image
            val boxScope = androidx.compose.foundation.layout.c0_2.INSTANCE
            val fillWidthModifier = modifier.fillMaxWidth(1.0F)
            val horizontalPadding = 25F
            val bottomPadding = 36F
            // The inner box pads 25 dp at each side and 36 dp at the bottom. The card applies the
            // same padding again after its white background, so the caller's content sits 50 dp in
            // from each outer side of the inner box.
            val paddedModifier = fillWidthModifier
                .padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = bottomPadding.dp)
            val innerMeasurePolicy = androidx.compose.foundation.layout.v_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val innerHash = composerImpl.compoundKeyHash
            val innerLocals = composerImpl.currentCompositionLocalMap
            val innerModifier = composer.materialize(paddedModifier)
            val innerFactory = androidx.compose.ui.node.t_2.a()
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(innerFactory)
            } else {
                composerImpl.useNode()
            }
            val innerSetHash = androidx.compose.material3.b_2.K(composer, innerMeasurePolicy, composer, innerLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                ComposeHelpers.updateCompositeKeyHash(innerHash, composerImpl, innerHash, innerSetHash)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, innerModifier, androidx.compose.ui.node.t_2.d())

            // Card column
            val cardModifier = coil3.network.m_2.O(
                modifier.background(AppColors.white, RoundedCornerShape(ConfirmationDialogs.dialogCornerRadius)).padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = bottomPadding.dp).fillMaxWidth(1.0F),
                0.0F,
            )
            val columnAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            // The column centres its children horizontally and arranges them with
            // Arrangement.Center, which stacks the content and both buttons in the middle of the
            // card's width.
            val columnMeasurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                Arrangement.Center,
                columnAlignment,
                composer,
                54,
            )
            val columnHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = composer.materialize(cardModifier)
            val columnFactory = androidx.compose.ui.node.t_2.a()
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(columnFactory)
            } else {
                composerImpl.useNode()
            }
            val columnSetHash = androidx.compose.material3.b_2.K(composer, columnMeasurePolicy, composer, columnLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                ComposeHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, columnSetHash)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, columnModifier, androidx.compose.ui.node.t_2.d())

            // The first spacer pushes the content down by iconCircleOffset from the card's top,
            // where the icon is later drawn over the card at TopCenter.
            androidx.compose.foundation.layout.Spacer(
                composer,
                modifier.height(ConfirmationDialogs.iconCircleOffset))
            // The caller's content is composed inside the column, between the two spacers, with 0
            // as its changed argument.
            content.invoke(composer, 0)
            // A fixed 24 dp gap separates the content from the confirm button.
            androidx.compose.foundation.layout.Spacer(composer, modifier.height(24.dp))

            // Confirm button
            composerImpl.startReplaceGroup(1299943717)
            // The click wrapper is rebuilt and stored only when q reports a change for
            // onConfirmButtonClick, or when the stored value is the Composer.Empty marker.
            // Otherwise the stored wrapper is reused.
            val confirmChanged = composerImpl.changed(onConfirmButtonClick)
            var confirmClick = composerImpl.rememberedValue()
            if (confirmChanged || confirmClick === androidx.compose.runtime.Composer.Empty) {
                confirmClick = ConfirmClickDelegate(onConfirmButtonClick)
                composerImpl.updateRememberedValue(confirmClick)
            }
            // The distinct replace-group keys 1299943717 and 1299944645 keep the confirm and
            // cancel remembered slots apart, so each unchecked cast reads the wrapper stored in
            // its own group.
            val onConfirmClick = confirmClick as () -> Unit
            composerImpl.endReplaceGroup()
            // Both buttons fill the column width at ConfirmationDialogs.buttonHeight and use an 8
            // dp corner radius.
            val confirmButtonModifier = modifier.fillMaxWidth(1.0F).height(ConfirmationDialogs.buttonHeight)
            val buttonCornerRadius = 8F
            val confirmShape = RoundedCornerShape(buttonCornerRadius.dp)
            val containerColor = AppColors.red
            val contentColor = AppColors.white
            // Disabled colors are red and white copied with alpha 0.5F.
            val disabledContainerColor = ComposeHelpers.colorOf(AppColors.red).copy(alpha = 0.5F)
            val disabledContentColor = ComposeHelpers.colorOf(AppColors.white).copy(alpha = 0.5F)
            // The label is ConfirmAction3 built from confirmButtonText, held by
            // rememberComposableLambda under its own key.
            com.bumptech.glide.f_2.materialButton(
                onConfirmClick,
                confirmButtonModifier,
                false,
                confirmShape,
                androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor,
                    contentColor,
                    disabledContainerColor,
                    disabledContentColor,
                    composer,
                    0,
                ),
                null,
                null,
                null,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(-1884469208, ConfirmAction3(confirmButtonText), composer),
                composer,
                805306416,
                484,
            )
            // ConfirmationDialogs.buttonSpacing sets the gap between the confirm button and the
            // cancel button.
            androidx.compose.foundation.layout.Spacer(
                composer,
                modifier.height(ConfirmationDialogs.buttonSpacing))

            // Cancel button
            composerImpl.startReplaceGroup(1299944645)
            // The same remember-unless-changed pattern as the confirm button, keyed on
            // onCancelButtonClick and wrapping it in CancelAction.
            val cancelChanged = composerImpl.changed(onCancelButtonClick)
            var cancelClick = composerImpl.rememberedValue()
            if (cancelChanged || cancelClick === androidx.compose.runtime.Composer.Empty) {
                cancelClick = CancelAction(onCancelButtonClick)
                composerImpl.updateRememberedValue(cancelClick)
            }
            val onCancelClick = cancelClick as () -> Unit
            composerImpl.endReplaceGroup()
            // The cancel button uses AppColors.white for both its container and content colors and
            // gets a BorderStroke built from AppColors.textDark and 2. Its disabled colors repeat
            // the half-alpha red and white of the confirm button, and its label is
            // CreditCardItemContent1 built from cancelButtonText.
            com.bumptech.glide.f_2.materialButton(
                onCancelClick,
                modifier.fillMaxWidth(1.0F).height(ConfirmationDialogs.buttonHeight),
                false,
                RoundedCornerShape(buttonCornerRadius.dp),
                androidx.compose.material3.ButtonDefaults.buttonColors(
                    AppColors.white,
                    AppColors.white,
                    ComposeHelpers.colorOf(AppColors.red).copy(alpha = 0.5F),
                    ComposeHelpers.colorOf(AppColors.white).copy(alpha = 0.5F),
                    composer,
                    0,
                ),
                null,
                androidx.compose.foundation.BorderStroke(AppColors.textDark, 2),
                null,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(229790239, CreditCardItemContent1(cancelButtonText), composer),
                composer,
                806879280,
                420,
            )
            // This first endNode closes the card column, so the icon emitted next is a sibling of
            // the column inside the inner box and is drawn over it.
            composerImpl.endNode()
            // The icon comes after the card column, so within the inner box it is placed over the
            // card. It is aligned with Alignment.TopCenter.
            ConfirmationDialogs.DialogIcon(with(boxScope) { modifier.align(androidx.compose.ui.Alignment.TopCenter) }, imageUrl, composer, 0, 0)
            // Closes the inner box.
            composerImpl.endNode()
            // Closes the outer box; start and end calls must stay paired, three of each.
            composerImpl.endNode()
        }
    }
}
