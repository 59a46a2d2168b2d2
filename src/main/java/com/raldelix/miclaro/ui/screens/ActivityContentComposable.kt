@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import com.bumptech.glide.ComposeHelpers
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.SmsExhaustedContent

/**
 * Scaffold body for the SMS-exhausted content. It reads an OtpScreenState from state on every
 * composition.
 */
class ActivityContentComposable(
    state: MutableState<Any?>,
    private val viewModel: SecuredDeviceTokenSmsViewModel,
    private val activity: Activity
) : Lambda<Unit>(3), Function3<PaddingValues, Composer?, Int, Unit> {
    /**
     * The MutableState argument is kept as a State, so MutableState must be assignable to State. The
     * same object is also handed to StartPaymentAction.
     */
    private val state: State<Any?> = state

    override fun invoke(innerPadding: PaddingValues, composer: Composer?, changed: Int) {
        var bitmask = changed

        // When the innerPadding bits (mask 0xe) are zero, 4 or 2 is added from
        // changed(innerPadding). Example: 16 plus 2 gives 18, and 18 and 0x5b = 18 passes the skip
        // test. 16 plus 4 gives 20, which fails it.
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
            // Saved before startReusableNode() so rememberedValue() can be compared with it below.
            val bitmaskInt = composerImpl.compoundKeyHash
            val composerCompositionLocalMap = composerImpl.currentCompositionLocalMap
            val resultCombo = ComposeHelpers.withRememberedModifier(composer, modifier)
            val layoutNodeFactory = androidx.compose.ui.node.t_2.a()
            if (composerImpl.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(layoutNodeFactory)
            } else {
                composerImpl.useNode()
            }
            val updateBlock = androidx.compose.material3.b_2.K(composer, policy, composer, composerCompositionLocalMap)
            // The update runs on the first pass or when rememberedValue() differs from the saved
            // value.
            if (composerImpl.inserting || composerImpl.rememberedValue() != bitmaskInt) {
                ComposeHelpers.updateCompositeKeyHash(bitmaskInt, composerImpl, bitmaskInt, updateBlock)
            }
            com.bumptech.glide.g_2.applyIfChanged(
                composer,
                resultCombo,
                androidx.compose.ui.node.t_2.d()
            )
            // state.value must be an OtpScreenState or the cast throws ClassCastException. Both
            // actions are rebuilt on every composition.
            val uiStateOtp = state.value as OtpScreenState
            val function0 = StartPaymentAction(viewModel, activity, state)
            val onLogoutClick = LogOutAndFinishAction(viewModel, activity)

            ComposeHelpers.SmsExhaustedContent(
                uiStateOtp,
                function0,
                onLogoutClick,
                composer,
                8
            )
            composerImpl.startReplaceGroup(328608607)
            // state.value is read again here instead of reusing uiStateOtp.
            if ((state.value as OtpScreenState).isLoading) {
                com.bumptech.glide.h_2.loadingOverlay(composer, 0)
            }
            // endReplaceGroup() pairs with the startReplaceGroup call in both outcomes. endNode()
            // pairs with the earlier startReusableNode().
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        }
    }
}
