/*
 * Draws a full-width row, padded 20 dp on each side, that spaces its two children apart and
 * centers them vertically. The first child is a top- and start-aligned column holding a value line
 * and a caption, and the second is a fixed-size payment button. While isLoading is true, the value
 * line is a 100 by 25 dp Box instead of the currentBalanceNumberLabel text, and the
 * currentBalanceLabel caption always follows it. Each layout node goes through the same steps in
 * order: read compoundKeyHash and the composition local map, remember the modifier, check the
 * applier, start a reusable node, create or reuse it, run the update, then apply the modifier.
 * Nodes close innermost first, so the column is ended before the button is added to the row.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.buttonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import com.bumptech.glide.ComposeHelpers
import kotlin.jvm.internal.Lambda
import shapes.AppShapes
import units.TextUnits
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.font.FontWeight
/**
 * All six values are fixed at construction and read on each composition, so showing a new label,
 * loading flag or click action takes a new instance.
 */
class BalanceCardComposable(
    private val onGoPayment: () -> Unit,
    private val isButtonEnabled: Boolean,
    private val isLoading: Boolean,
    private val currentBalanceNumberLabel: String,
    private val currentBalanceLabel: String,
    private val goPaymentButtonText: String
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * The skip test keeps only bits 0xb of changed. For changed = 2 the result is 2, and the
     * previous output is kept if the composer is skipping. For changed = 3 the result is 3, and
     * the whole row is composed again.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Skip when nothing relevant changed since the last composition
        if (changed and 0xb == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            val modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 20.dp)
            val alignment = androidx.compose.ui.Alignment.CenterVertically
            val arrangement = Arrangement.SpaceBetween
            // SpaceBetween puts the column at the start of the row and the button at its end, with
            // any free width left between them.
            val rowVerticalPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment, composer, 54)
            // compoundKeyHash is read before the row's startReusableNode() so rememberedValue() can
            // be compared with it below.
            val bitmaskInt = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val rowResultCombo = ComposeHelpers.withRememberedModifier(composer, modifier)
            val factory2 = androidx.compose.ui.node.t_2.a()
            // This check runs before startReusableNode(), so a missing applier is handled before
            // any node is opened.
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            // The row's startReusableNode() pairs with the last endNode(). The column's
            // startReusableNode() nests inside it and pairs with the endNode() after the caption.
            composerImpl.startReusableNode()
            // inserting is true when this position has no node yet, as on the first composition,
            // so a node is built from factory2. On later passes the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory2)
            } else {
                composerImpl.useNode()
            }
            val updateBlock = androidx.compose.material3.b_2.K(composer, rowVerticalPolicy, composer, localMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != bitmaskInt) {
                ComposeHelpers.updateCompositeKeyHash(bitmaskInt, composerImpl, bitmaskInt, updateBlock)
            }
            com.bumptech.glide.g_2.applyIfChanged(
                composer,
                rowResultCombo,
                androidx.compose.ui.node.t_2.d()
            )
            val columnArrangement = Arrangement.Top
            val columnHorizontalPolicy = columnMeasurePolicy(columnArrangement, androidx.compose.ui.Alignment.Start, composer, 0)
            // Saved before the column's startReusableNode(), for the same comparison as the row.
            val bitmaskInt2 = composerImpl.compoundKeyHash
            val localMap2 = composerImpl.currentCompositionLocalMap
            // The column gets a bare Modifier, so unlike the row it has no fill or padding of its
            // own.
            val columnResultCombo = ComposeHelpers.withRememberedModifier(composer, Modifier)
            val factory3 = androidx.compose.ui.node.t_2.a()
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory3)
            } else {
                composerImpl.useNode()
            }
            val updateBlock2 = androidx.compose.material3.b_2.K(composer, columnHorizontalPolicy, composer, localMap2)
            if (composerImpl.inserting || composerImpl.rememberedValue() != bitmaskInt2) {
                ComposeHelpers.updateCompositeKeyHash(bitmaskInt2, composerImpl, bitmaskInt2, updateBlock2)
            }
            com.bumptech.glide.g_2.applyIfChanged(
                composer,
                columnResultCombo,
                androidx.compose.ui.node.t_2.d()
            )
            // Each branch passes its own startReplaceGroup key and ends with its own
            // endReplaceGroup(), so the groups stay paired whichever branch runs.
            if (isLoading) {
                composerImpl.startReplaceGroup(1509364200)
                // The loading box has a fixed 100 by 25 dp size, whatever the length of the label
                // text.
                val loadingModifier = Modifier.width(100.dp).height(25.dp)
                androidx.compose.foundation.layout.Box(
                    com.bumptech.glide.h_2.skeletonBackground(loadingModifier),
                    composer,
                    0
                )
                composerImpl.endReplaceGroup()
            } else {
                // The two branch keys differ, so when isLoading flips, the composer treats the
                // other branch as new content instead of reusing the previous branch's slots.
                composerImpl.startReplaceGroup(1509364447)
                Text(
                    currentBalanceNumberLabel,
                    null,
                    AppColors.nero,
                    TextUnits.sp(24),
                    null,
                    FontWeight.Medium,
                    AppTypography.amxMediumFontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    1772928,
                    0,
                    130962
                )
                composerImpl.endReplaceGroup()
            }
            // The caption sits outside the isLoading branches, so it is shown in both states, in
            // lightGrayishBlue at 14 sp.
            val textColor = AppColors.lightGrayishBlue
            Text(
                currentBalanceLabel,
                null,
                textColor,
                TextUnits.sp(14),
                null,
                null,
                AppTypography.amxRegularNormalFontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1576320,
                0,
                130994
            )
            // Pairs with the column's startReusableNode(). The button below belongs to the row, not
            // the column.
            composerImpl.endNode()
            val goPaymentModifier = Modifier.width(80.dp).height(30.dp)
            val roundedCorners = AppShapes.roundedCorners(17)
            // Only the first color is taken from AppColors.red, and the remaining three are passed
            // as 0L.
            val buttonColors = ButtonDefaults.buttonColors(AppColors.red, 0L, 0L, 0L, composer, 14)
            // The button calls onGoPayment on click, is enabled by isButtonEnabled, has 4 dp inner
            // padding on every side and draws GoPaymentButtonContent with goPaymentButtonText.
            // rememberComposableLambda keeps that content lambda under a fixed key across
            // recompositions.
            com.bumptech.glide.f_2.materialButton(
                onGoPayment,
                goPaymentModifier,
                isButtonEnabled,
                roundedCorners,
                buttonColors,
                null,
                null,
                PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(-980593932, GoPaymentButtonContent(goPaymentButtonText), composer),
                composer,
                817889328,
                352
            )
            // Pairs with the row's startReusableNode(), the outermost one opened here.
            composerImpl.endNode()
        }
    }
}
