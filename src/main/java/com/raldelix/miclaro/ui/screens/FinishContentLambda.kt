@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.materialize
import com.raldelix.miclaro.presentation.viewmodels.DeviceSavedUiState
import com.raldelix.miclaro.utilities.throwMissingApplier
import components.DismissableDialog
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding

class FinishContentLambda(
    private val onFinish: () -> Unit,
    private val stateDelegate: androidx.compose.runtime.State<Any?>,
) : (androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.foundation.layout.PaddingValues,
        p2: androidx.compose.runtime.Composer,
        p3: Int,
    ) {
        val composerImpl = p2
        var changed = p3
        // Flags for p1 are filled in only when the low 0xe bits are empty. For example, changed =
        // 0 becomes 4 if changed(p1) is true, otherwise 2.
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composerImpl.changed(p1)) 4 else 2)
        }
        // Skip when the padding is unchanged and the composer allows skipping
        if ((changed and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
        }
        val modifier = androidx.compose.ui.Modifier.fillMaxSize(1.0f).padding(p1)
        // Layout node that holds the dialog content
        val measurePolicy = ComposeHelpers.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = p2.materialize(modifier)
        val nodeFactory = androidx.compose.ui.node.t_2.a()
        // throwMissingApplier runs when applier is null, before any node calls below.
        if (composerImpl.applier == null) {
            ComposeHelpers.invalidApplier()
        }
        // The startReusableNode() call here must stay matched by endNode() at the end.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setCompositeKeyHash = androidx.compose.material3.b_2.K(p2, measurePolicy, p2, localMap)
        // A runs when inserting is true or the stored rememberedValue() differs from
        // compositeKeyHash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        com.bumptech.glide.g_2.applyIfChanged(p2, materializedModifier, androidx.compose.ui.node.t_2.d())
        // The cast fails if the delegate holds anything other than DeviceSavedUiState.
        val state = stateDelegate.value as DeviceSavedUiState
        // startReplaceGroup with this fixed key and endReplaceGroup() bracket the remembered click
        // handler, so keep them paired.
        composerImpl.startReplaceGroup(1962179412)
        val onFinishChanged = composerImpl.changed(onFinish)
        var onClick = composerImpl.rememberedValue()
        // Remembered click handler, rebuilt only when onFinish changes
        if (onFinishChanged || onClick === androidx.compose.runtime.Composer.Empty) {
            onClick = FinishClickLambda(onFinish)
            composerImpl.updateRememberedValue(onClick)
        }
        composerImpl.endReplaceGroup()
        DismissableDialog.deviceSavedContent(state, onClick as () -> Unit, p2, 0)
        composerImpl.endNode()
    }
}
