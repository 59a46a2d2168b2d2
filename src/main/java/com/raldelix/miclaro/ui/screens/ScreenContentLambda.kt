/*
 * Lays out a full-size box padded by the given PaddingValues using direct Composer calls. After
 * the skip check it opens a reusable layout node, creating it while inserting and reusing it
 * otherwise. It then passes the box measure policy and composition locals to b_2.K, updates the
 * key hash and modifier, hands the OtpScreenState and two actions to m_2.k, and adds the loading
 * overlay while isLoading is true. Each start call is matched by an end call in reverse order,
 * since mismatched pairs leave the composer's groups unbalanced.
 */
@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.materialize
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import com.bumptech.glide.ComposeHelpers
class ScreenContentLambda(
    private val state: MutableState<Any?>,
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(innerPaddingValue: Any?, composerValue: Any?, changedValue: Any?) {
        val paddingValues = innerPaddingValue as PaddingValues
        val composer = composerValue as Composer
        var changed = (changedValue as Number).toInt()
        val composerImpl = composer
        // Marks the padding as changed or unchanged before deciding whether to skip.
        if ((changed and 0xe) == 0) {
            // Example: changed = 0 gives 4 if the padding differs from last time and 2 if it
            // matches, while a caller that already set these bits keeps them.
            changed = changed or (if (composerImpl.changed(paddingValues)) 4 else 2)
        }
        // 0x5b keeps bits 1, 2, 8, 16 and 64. Only a masked 18, meaning bits 2 and 16 with the
        // rest clear, can skip, and only while skipping is true.
        if ((changed and 0x5b) != 18 || !composerImpl.skipping) {
            val contentModifier = androidx.compose.ui.Modifier.fillMaxSize(1.0f).padding(paddingValues)
            val measurePolicy = ComposeHelpers.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion, false)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val compositionLocalMap = composerImpl.currentCompositionLocalMap
            // The modifier is materialized before the node is opened and passed to
            // g_2.applyIfChanged afterwards.
            val rememberedModifier = composer.materialize(contentModifier)
            val factory = androidx.compose.ui.node.t_2.a()
            // A null applier reports through invalidApplier and then throws, so nothing below runs
            // without it.
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val measureBlock = androidx.compose.material3.b_2.K(
                composer,
                measurePolicy,
                composer,
                compositionLocalMap
            )
            // updateCompositeKeyHash is called only for a new node or when rememberedValue() no longer matches the hash
            // read above.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, measureBlock)
            }
            com.bumptech.glide.g_2.applyIfChanged(composer, rememberedModifier, androidx.compose.ui.node.t_2.d())
            coil3.network.m_2.k(
                state.value as OtpScreenState,
                StartPaymentFlowAction(viewModel, activity, state),
                ViewModelActivityAction(viewModel, activity),
                composer,
                8
            )
            // This startReplaceGroup is closed by endReplaceGroup(). endNode() then closes the node
            // opened by startReusableNode().
            composerImpl.startReplaceGroup(2129367748)
            // state.value is read again here rather than reused from the m_2.k call, so the
            // overlay follows the latest state value.
            if ((state.value as OtpScreenState).isLoading) {
                com.bumptech.glide.h_2.loadingOverlay(composer, 0)
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
