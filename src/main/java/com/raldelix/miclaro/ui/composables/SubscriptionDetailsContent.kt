/*
 * Lays out one subscription as a horizontal strip. An outer node with a row measure policy holds
 * two children: a centered column holding a 48dp Surface that shows the subscription image, and
 * then a start-aligned column with the service number above the category description. Each node is
 * opened by startReusableNode and closed by endNode in nested order, so the three closes must stay
 * matched to their opens. When the skip check passes, nothing is emitted and the earlier output is
 * kept.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import shapes.AppShapes
import units.TextUnits
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.style.TextAlign

class SubscriptionDetailsContent(private val subscriptionsInfo: Subscriptions):(Composer, Int)->Unit {
    override fun invoke(p1: Composer, p2: Int) {

        // Skipping requires p2 masked by 0b1011 to equal 0b0010, as with p2 = 2 or 6, and the
        // composer must also allow it. Otherwise all three nodes are emitted.
        if ((p2 and 0b1011) == 0b0010 && p1.skipping) {
            // Leaves the previously emitted row, columns and texts in place without running any of
            // the layout code below.
            p1.skipToGroupEnd()
        }
        else {

            // Every modifier below is chained from this companion, so each node starts from an
            // empty modifier.
            val companion = androidx.compose.ui.Modifier
            val columnModifier = companion.fillMaxWidth(1.0f)
            // Despite its name, this value is a vertical alignment. rowMeasurePolicy uses it to
            // center the children along the row's height.
            val horizontalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val subscriptions = subscriptionsInfo
            // The outer node places its two children side by side from the start edge, and
            // columnModifier makes it fill the full width.
            val columnPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                Arrangement.Start,
                horizontalAlignment,
                p1,
                48,
            )
            val composer = p1
            // Captured before startReusableNode so that the check against rememberedValue after
            // the setter step compares with this value.
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // The modifier is resolved against the composer before the node exists, and it is
            // applied only after the policy setter has run.
            val columnMaterialized = ComposeHelpers.withRememberedModifier(p1, columnModifier)
            val columnFactory = androidx.compose.ui.node.t_2.a()
            // Each node repeats this check, so applier must be non-null before every emission, not
            // just the first.
            if (composer.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            // Each layout below emits its node and applies its measure policy, locals and modifier
            composer.startReusableNode()
            // On first composition a new node is built from columnFactory. On recomposition the
            // node already in this slot is reused.
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            val columnSetter = androidx.compose.material3.b_2.K(p1, columnPolicy, p1, columnLocals)
            // The key-hash update runs on insertion or when rememberedValue no longer equals
            // columnKeyHash. A plain recomposition with an unchanged hash skips it.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, columnSetter)
            }
            com.bumptech.glide.g_2.applyIfChanged(p1, columnMaterialized, androidx.compose.ui.node.t_2.d())

            // This node uses columnMeasurePolicy to center its only child, the Surface, on both
            // axes, while wrapContentHeight makes its height follow that child.
            val rowModifier = companion.wrapContentHeight()
            val rowPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                Arrangement.Center,
                androidx.compose.ui.Alignment.CenterHorizontally,
                p1,
                54,
            )
            // The same open sequence as the outer node. It must finish before the Surface call,
            // because anything emitted between this open and its endNode becomes this node's
            // child.
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = ComposeHelpers.withRememberedModifier(p1, rowModifier)
            val rowFactory = androidx.compose.ui.node.t_2.a()
            if (composer.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowSetter = androidx.compose.material3.b_2.K(p1, rowPolicy, p1, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetter)
            }
            com.bumptech.glide.g_2.applyIfChanged(p1, rowMaterialized, androidx.compose.ui.node.t_2.d())

            // Used both as the margin around the Surface and as the vertical padding of the text
            // column.
            val padding = 16f
            // Padding is applied before size, so the 48dp square sits inside a 16dp margin and
            // takes 80dp (16 + 48 + 16) on each axis. The image lambda is remembered under a fixed
            // key, so the same slot is reused across recompositions.
            Surface(
                companion.padding(padding.dp).size(48.dp),
                AppShapes.surfaceShape(),
                AppColors.veryLightBlue,
                0L,
                0.0f,
                0.0f,
                androidx.compose.runtime.internal.rememberComposableLambda(1826641209, SubscriptionImageContent(subscriptions), p1),
                p1,
                12583302,
                120,
            )
            // Pairs with the row's startReusableNode(). Everything emitted next is opened after the
            // row, inside the outer column.
            composer.endNode()

            // The column has 16dp of padding above and below, sizes itself to its texts through
            // wrapContentSize, and then fills the row's height.
            val textColumnModifier = companion.padding(vertical = padding.dp).wrapContentSize().fillMaxHeight()
            // Same factory and flag 54 as the row, but with Alignment.Start instead of Alignment.CenterHorizontally.
            val textColumnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                Arrangement.Center,
                androidx.compose.ui.Alignment.Start,
                p1,
                54,
            )
            // Opened after the first child was closed, so this column is the outer node's second
            // child.
            val textColumnKeyHash = composer.compoundKeyHash
            val textColumnLocals = composer.currentCompositionLocalMap
            val textColumnMaterialized = ComposeHelpers.withRememberedModifier(p1, textColumnModifier)
            val textColumnFactory = androidx.compose.ui.node.t_2.a()
            if (composer.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(textColumnFactory)
            } else {
                composer.useNode()
            }
            val textColumnSetter = androidx.compose.material3.b_2.K(p1, textColumnPolicy, p1, textColumnLocals)
            if (composer.inserting || composer.rememberedValue() != textColumnKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(textColumnKeyHash, composer, textColumnKeyHash, textColumnSetter)
            }
            com.bumptech.glide.g_2.applyIfChanged(p1, textColumnMaterialized, androidx.compose.ui.node.t_2.d())

            // Fills the width and leaves a 1dp gap below, which separates the number from the
            // description line.
            val numberModifier = companion.fillMaxWidth(1.0f).padding(bottom = 1.dp)
            // Must be non-null: the !! below throws NullPointerException, and the text column then
            // never gets its closing endNode().
            val serviceNumber = subscriptions.serviceNumber
            val numberAlign = TextAlign.Start
            // The service number is drawn at 16sp in the medium family, colored nero and aligned
            // to the start.
            val numberFontSize = TextUnits.sp(16)
            val numberFontFamily = AppTypography.mediumFontFamily
            val numberColor = AppColors.nero
            Text(
                serviceNumber!!,
                numberModifier,
                numberColor,
                numberFontSize,
                null,
                null,
                numberFontFamily,
                0L,
                null,
                numberAlign,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                p1,
                1576368,
                0,
                130480,
            )

            // As with serviceNumber, a null value throws at the !! below, so both remaining
            // endNode calls are never reached.
            val serviceCategoryDescription = subscriptions.serviceCategoryDescription
            val descriptionFontFamily = AppTypography.lightFontFamily
            // The light family and the nobel color set the description apart from the
            // medium-weight number above.
            val descriptionColor = AppColors.nobel
            val descriptionAlign = TextAlign.Start
            val descriptionModifier = companion.fillMaxWidth(1.0f)
            // Both 14sp values travel in this style rather than in the Text call's own size
            // argument.
            val descriptionStyle = TextStyle(0L, TextUnits.sp(14), null, null, 0L, 0, TextUnits.sp(14), null, 16646141)
            Text(
                serviceCategoryDescription!!,
                descriptionModifier,
                descriptionColor,
                0L,
                null,
                null,
                descriptionFontFamily,
                0L,
                null,
                descriptionAlign,
                0L,
                0,
                false,
                0,
                0,
                null,
                descriptionStyle,
                p1,
                1573296,
                1572864,
                64952,
            )
            // Closes the text column. It must come before the next call, which closes the outer
            // node.
            composer.endNode()
            // Closes the outer rowMeasurePolicy node, which returns the composer to the nesting
            // level where invoke began.
            composer.endNode()

        }

    }
}
