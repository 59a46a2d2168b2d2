@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.t_2
import androidx.compose.ui.Modifier
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.InternalComposeApi
object PlaceholderLayoutLambda : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as Composer
        // The layout runs unless the masked flags equal 2 and skipping is true; 0xb is binary 1011,
        // so flags 2 give 2, while 3 gives 3 and the body still runs.
        if (((p2 as Number).toInt() and 0xb) != 2 || !composer.skipping) {
            val modifier = Modifier
            val rowModifier = modifier.fillMaxSize(1.0f)
            val rowArrangement = Arrangement.Start
            val rowPolicy = rowMeasurePolicy(rowArrangement, Alignment.CenterVertically, composer, 54)
            val composerImpl = composer
            // Emits the row layout node
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            val rowFactory = t_2.a()
            // invalidApplier() is called when applier is null, before startReusableNode()
            // begins the node.
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            // createNode() receives the factory only when inserting is true; otherwise useNode()
            // runs instead.
            if (composerImpl.inserting) {
                composerImpl.createNode(rowFactory)
            } else {
                composerImpl.useNode()
            }
            val rowSetHash = androidx.compose.material3.b_2.K(composer, rowPolicy, composer, rowLocals)
            // The hashed update runs when inserting is true or when rememberedValue() differs from
            // the hash read above.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowSetHash)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, rowMaterialized, t_2.d())
            val rowScope: RowScope = androidx.compose.foundation.layout.RowScopeInstance
            Box(com.bumptech.glide.h_2.skeletonBackground(modifier.padding(start = 24.dp).size(48.dp).clip(CircleShape)), composer, 0)
            val columnModifier = with(rowScope) { modifier.padding(start = 16.dp).weight(0.75f) }
            val columnAlignment = Alignment.Start
            val columnPolicy = columnMeasurePolicy(Arrangement.Center, columnAlignment, composer, 54)
            // Emits the column layout node inside the row
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val columnFactory = t_2.a()
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(columnFactory)
            } else {
                composerImpl.useNode()
            }
            val columnSetHash = androidx.compose.material3.b_2.K(composer, columnPolicy, composer, columnLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, columnSetHash)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, columnMaterialized, t_2.d())
            Box(com.bumptech.glide.h_2.skeletonBackground(modifier.height(20.dp).fillMaxWidth(0.8f)), composer, 0)
            Box(com.bumptech.glide.h_2.skeletonBackground(modifier.padding(top = 2.dp).height(15.dp).fillMaxWidth(0.5f)), composer, 0)
            // The two endNode() calls pair with the two startReusableNode() calls, closing the
            // column first and then the row.
            composerImpl.endNode()
            composerImpl.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
