@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.asynctask.LazyFactory
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel
import com.raldelix.miclaro.presentation.viewmodels.UiState
import com.bumptech.glide.ComposeHelpers
import kotlin.jvm.internal.Lambda

/**
 * Scaffold body for the SMS token screen. It reads state on every composition and makes the extra
 * h_2.b call only while isLoading is true.
 */
class ScaffoldContentComposable(
    private val state: State<Any?>,
    private val viewModel: SmsTokenViewModel,
    private val context: Activity
) : Lambda<Unit>(3), Function3<PaddingValues, Composer?, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer?, changed: Int) {
        var bitmask = changed

        // When the innerPadding bits (mask 0xe) are all zero, changed(innerPadding) fills them with
        // 4 or 2. Example: changed = 16 with 2 added gives 18, and 18 and 0x5b = 18 passes the skip
        // test. With 4 added it gives 20, and 20 and 0x5b = 16, so the content is composed.
        if (changed and 0xe == 0) {
            bitmask = bitmask or if ((composer as Composer).changed(innerPadding)) 4 else 2
        }

        // Skip when nothing relevant changed since the last composition
        if (bitmask and 0x5b == 18 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize(1f).padding(innerPadding)
            val policy = ComposeHelpers.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion, false)
            val composerImpl = composer as Composer
            // compoundKeyHash is read before startReusableNode() so the check below can compare
            // rememberedValue() against this saved value.
            val bitmaskInt = composerImpl.compoundKeyHash
            val composerCompositionLocalMap = composerImpl.currentCompositionLocalMap
            val resultCombo = ComposeHelpers.withRememberedModifier(composer, modifier)
            val layoutNodeFactory = androidx.compose.ui.node.t_2.a()
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            // This startReusableNode() pairs with the final endNode(), and everything built below
            // sits between them.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(layoutNodeFactory)
            } else {
                composerImpl.useNode()
            }
            val updateBlock = androidx.compose.material3.b_2.K(composer, policy, composer, composerCompositionLocalMap)
            // updateNodeIfChanged runs on the first pass, when inserting is true, or when
            // rememberedValue() differs from the value saved before startReusableNode().
            if (composerImpl.inserting || composerImpl.rememberedValue() != bitmaskInt) {
                ComposeHelpers.updateCompositeKeyHash(bitmaskInt, composerImpl, bitmaskInt, updateBlock)
            }
            com.bumptech.glide.g_2.applyIfChanged(
                composer,
                resultCombo,
                androidx.compose.ui.node.t_2.d()
            )
            // state.value must be a UiState or the cast throws ClassCastException. The handler and
            // action are rebuilt on every composition.
            val uiState = state.value as UiState
            val handler = TextChangeHandler2(viewModel)
            val action = ProceedWithContextAction(viewModel, context)
            LazyFactory.smsTokenScreen(
                uiState,
                handler,
                action,
                composer,
                0
            )
            composerImpl.startReplaceGroup(-131223824)
            // state.value is read again here instead of reusing uiState.
            if ((state.value as UiState).isLoading) {
                com.bumptech.glide.h_2.loadingOverlay(composer, 0)
            }
            // endReplaceGroup() pairs with the startReplaceGroup call whether or not isLoading was
            // true. endNode() pairs with the earlier startReusableNode().
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        }
    }
}
