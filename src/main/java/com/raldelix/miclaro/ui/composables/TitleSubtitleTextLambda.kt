/*
 * Draws a title and an optional subtitle stacked in a column, both in AppColors.nero. The title
 * uses 18 sp, medium weight and 10 dp bottom padding, and the subtitle uses 16 sp in the regular
 * font family. When the title is empty nothing is emitted, not even the column, so the subtitle is
 * not shown either. The column node is opened and closed by hand through the composer, so every
 * startReusableNode must meet its endNode on the same path.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.t_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import com.bumptech.glide.ComposeHelpers

class TitleSubtitleTextLambda(
    private val title: String,
    private val subTitle: String,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as Composer
        // Flags 6 (0110) masked with 0xb (1011) give 2, so the body may be skipped; flags 10
        // (1010) give 10, and the column is always composed.
        if (((p2 as Number).toInt() and 0xb) != 2 || !composer.skipping) {
            if (title.length > 0) {
                val modifier = Modifier
                val columnArrangement = Arrangement.Top
                val columnPolicy = columnMeasurePolicy(columnArrangement, Alignment.Start, composer, 0)
                val composerImpl = composer
                // Emits the column layout node holding title and subtitle
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = t_2.a()
                // invalidApplier() is called when applier is null, before startReusableNode()
                // begins the column.
                if (composerImpl.applier == null) {
                    ComposeHelpers.invalidApplier()
                }
                composerImpl.startReusableNode()
                // While inserting, createNode builds a fresh column node from the factory; on
                // recomposition useNode reuses the node already held in the slot table.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setHash = androidx.compose.material3.b_2.K(composer, columnPolicy, composer, locals)
                // The key-hash update runs on first insertion, and later only when
                // rememberedValue() differs from the compoundKeyHash read before the node began.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                }
                com.bumptech.glide.g_2.applyIfChanged(composer, materialized, t_2.d())
                val titleFontFamily = AppTypography.mediumFontFamily
                val titleFontSize = 18.sp
                val titleFontWeight = FontWeight.Medium
                val titleColor = AppColors.nero
                val titleStyle = TextStyle(titleColor, titleFontSize, titleFontWeight, titleFontFamily, 0L, 0, 0L, null, 16777176)
                Text(title, modifier.padding(bottom = 10.dp), 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                // startReplaceGroup opens a group closed by endReplaceGroup(), so that group exists
                // whether or not the subtitle is drawn.
                composerImpl.startReplaceGroup(-569949860)
                // A subtitle of "" draws nothing here, leaving only the padded title in the
                // column.
                if (subTitle.length > 0) {
                    val subTitleFontFamily = AppTypography.regularNormalFontFamily
                    val subTitleFontSize = 16.sp
                    val subTitleColor = AppColors.nero
                    Text(subTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(subTitleColor, subTitleFontSize, null, subTitleFontFamily, 0L, 0, 0L, null, 16777180), composer, 0, 0, 65534)
                }
                composerImpl.endReplaceGroup()
                // Closes the column started by startReusableNode() above.
                composerImpl.endNode()
            }
        } else {
            // Reached only when the masked flags equal 2 and skipping is true; the previously
            // composed column is left as it was.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
