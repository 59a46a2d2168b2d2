/*
 * Draws a dialog header: a full-width column with a clearGray rounded background holds a row with
 * the optional title text and a clickable close icon, followed by a full-width invoice_template
 * image. The typed invoke emits each layout node by hand through the Composer, opening the column
 * and then the row with startReusableNode and closing them with endNode in reverse order. The
 * close icon runs onDismissRequest through a remembered wrapper, and the Function2 entry only
 * casts its arguments and forwards them.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.designsystem.themes.AppFontFamilies
import com.raldelix.miclaro.R
import icons.CloseIcon
import kotlin.jvm.internal.Lambda
import resources.PainterResources
import shapes.AppShapes
import units.TextUnits
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class HeaderDialogContentLambda(
    private val headerText: String?,
    private val onDismissRequest: () -> Unit,
) : Lambda<Any?>(
    2
),
    Function2<Any?, Any?, Any?> {
    operator fun invoke(composer: Composer?, p2: Int) {
        // (p2 and 11) == 2 holds for p2 = 2 or 6 but not for 3 or 10, and only then may a skipping
        // composer jump to the group end. A null composer fails the cast here or at composerImpl
        // below.
        if (p2 and 11 == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val d = Modifier.fillMaxWidth(1.0f)
            val backgroundColor = AppColors.clearGray
            // f = 8 sets both the background corner radius and, further down, the row's end and
            // bottom padding in dp, so changing it moves both.
            val f = 8f
            val e = d.background(backgroundColor, AppShapes.roundedCorner(f))
            val text = headerText
            val onDismiss = onDismissRequest
            val arrangement = Arrangement.Top
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                arrangement,
                androidx.compose.ui.Alignment.Start,
                composer,
                0
            )
            val composerImpl = composer as androidx.compose.runtime.Composer
            val compoundKeyHash: Int = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            // The key hash and local map are read before the node is started, and the remembered
            // modifier is built from the background modifier e.
            val materialized = ComposeHelpers.withRememberedModifier(composer, e)
            val factory = androidx.compose.ui.node.t_2.a()
            // Emits the column layout node
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            // While inserting, a fresh node comes from factory; otherwise useNode takes the node
            // left by the previous composition.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setKeyHash = androidx.compose.material3.b_2.K(composer, columnPolicy, composer, localMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(
                    compoundKeyHash,
                    composerImpl,
                    compoundKeyHash,
                    setKeyHash
                )
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, materialized, androidx.compose.ui.node.t_2.d())
            // Row padding is 16 dp at the start, 12 dp on top, and f (8) dp at the end and bottom.
            val rowModifier =
                Modifier.fillMaxWidth(1.0f).padding(16.dp, 12.dp, f.dp, f.dp)
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            // When both children are present, SpaceBetween places the title at the row's start and
            // the close icon at its end, both centred vertically.
            val rowPolicy =
                androidx.compose.foundation.layout.rowMeasurePolicy(
                    Arrangement.SpaceBetween,
                    verticalAlignment,
                    composer,
                    54
                )
            val rowKeyHash: Int = composerImpl.compoundKeyHash
            val rowLocalMap = composerImpl.currentCompositionLocalMap
            val rowMaterialized = ComposeHelpers.withRememberedModifier(
                composer, rowModifier
            )
            val rowFactory = androidx.compose.ui.node.t_2.a()
            // Emits the header row layout node
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(
                    rowFactory
                )
            } else {
                composerImpl.useNode()
            }
            val rowSetKeyHash = androidx.compose.material3.b_2.K(composer, rowPolicy, composer, rowLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(
                    rowKeyHash,
                    composerImpl,
                    rowKeyHash,
                    rowSetKeyHash
                )
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, rowMaterialized, androidx.compose.ui.node.t_2.d())
            // startReplaceGroup and the endReplaceGroup() below bracket the title block whether or
            // not a header exists, so the two calls stay paired on every pass.
            composerImpl.startReplaceGroup(-765841885)
            // A null headerText emits no Text, which leaves the close icon as the row's only
            // child.
            text?.let { header ->
                val fontFamily = AppFontFamilies.amxMediumFontFamily
                val color = AppColors.black2
                val fontSize = TextUnits.sp(12)
                // The title uses the medium font family, the black2 color and a 12 sp size, and
                // the other positional arguments are zeros and nulls.
                val style = TextStyle(
                    color,
                    fontSize,
                    null,
                    fontFamily,
                    0L,
                    0,
                    0L,
                    null,
                    16777180
                )
                androidx.compose.material3.Text(header, null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0,
                        0, null, style, composer, 0, 0, 65534
                    )
            }
            composerImpl.endReplaceGroup()
            // The close icon's content description comes from the close_icon string resource, and
            // the 24 dp size bounds its click area.
            val closeIcon = CloseIcon.vector()
            val closeDescription = kotlin.collections.r0_2.J(composer, R.string.close_icon)
            val iconModifier = Modifier.size(24.dp)
            composerImpl.startReplaceGroup(
                -765841315
            )
            // Remembers the click handler until the dismiss callback changes
            val onDismissChanged: Boolean = composerImpl.changed(onDismiss)
            var remembered: Any? = composerImpl.rememberedValue()
            // A new wrapper is stored only when the callback changed or the slot holds the
            // Composer.Empty marker, so a recomposition with the same callback reuses the earlier
            // handler.
            if (onDismissChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                remembered = DismissRequestWrapper(
                    onDismiss
                )
                composerImpl.updateRememberedValue(remembered)
            }
            // The cast to () -> Unit succeeds because only DismissRequestWrapper instances are
            // stored in this slot; any other remembered type would throw here.
            @Suppress("UNCHECKED_CAST")
            val onCloseClick = remembered as () -> Unit
            composerImpl.endReplaceGroup()
            // The remembered handler is attached rather than onDismiss itself, so each
            // recomposition with the same callback gives clickable the same instance.
            val clickableModifier = iconModifier.clickable(false, null, onCloseClick, 7)
            val alignment = androidx.compose.ui.Alignment.TopEnd
            val contentScale = androidx.compose.ui.layout.ContentScale.Fit
            // The icon is scaled to fit and aligned to the top end of its 24 dp box at full
            // opacity.
            androidx.compose.foundation.Image(
                androidx.compose.ui.graphics.vector.rememberVectorPainter(
                    closeIcon, composer
                ), closeDescription, clickableModifier, alignment, contentScale, 1.0f, null, composer,
                androidx.compose.ui.graphics.vector.r0_2.`$stable` or 0xc00, 0
            )
            // The two endNode() calls match the startReusableNode() calls for the row and the
            // column, and must stay paired with them.
            composerImpl.endNode()
            // After the row closes, the invoice_template drawable fills the column's width beneath
            // it and is described by the sample_image string.
            androidx.compose.foundation.Image(
                PainterResources.painterResource(R.drawable.invoice_template, composer, 6),
                kotlin.collections.r0_2.J(composer, R.string.sample_image),
                Modifier.fillMaxWidth(1.0f), null, null, 0.0f,
                null, composer, 392,
                120
            )
            composerImpl.endNode()
        }
    }

    /**
     * Casts the untyped arguments for the typed invoke; a p2 that is null or not a Number throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
