package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.o2_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.ui.s_2
import com.raldelix.miclaro.asynctask.LazyFactory
import com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel
import com.raldelix.miclaro.presentation.viewmodels.UiState
import com.bumptech.glide.ComposeHelpers
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.b0
import androidx.compose.runtime.s0
import androidx.compose.runtime.Z
import androidx.compose.runtime.z
import androidx.compose.runtime.P0
import androidx.compose.runtime.Q
import androidx.compose.runtime.F0
import androidx.compose.runtime.G
import androidx.compose.runtime.B0
import androidx.compose.runtime.K
import androidx.compose.runtime.q
import androidx.compose.runtime.n0
import androidx.compose.runtime.V
import androidx.compose.runtime.A
import androidx.compose.ui.Companion

/**
 * Scaffold body for the SMS token screen. It reads state on every composition and makes the extra
 * h_2.b call only while isLoading is true.
 */
class ScaffoldContentComposable(
    private val state: State<Any?>,
    private val viewModel: SmsTokenViewModel,
    private val context: Activity
) : Lambda<Unit>(3), Function3<u1_2, Composer?, Int, Unit> {
    override fun invoke(innerPadding: u1_2, composer: Composer?, changed: Int) {
        var bitmask = changed

        // When the innerPadding bits (mask 0xe) are all zero, q(innerPadding) fills them with 4 or
        // 2. Example: changed = 16 with 2 added gives 18, and 18 and 0x5b = 18 passes the skip
        // test. With 4 added it gives 20, and 20 and 0x5b = 16, so the content is composed.
        if (changed and 0xe == 0) {
            bitmask = bitmask or if ((composer as Composer).q(innerPadding)) 4 else 2
        }

        // Skip when nothing relevant changed since the last composition
        if (bitmask and 0x5b == 18 && (composer as Composer).b0()) {
            (composer as Composer).s0()
        } else {
            val modifier = o_2.m(
                o2_2.c(s_2.Companion, 1f),
                innerPadding
            )
            val policy = ComposeHelpers.boxMeasurePolicy(androidx.compose.ui.e.Companion, false)
            val composerImpl = composer as Composer
            // V() is read before F0 so the check below can compare n0() against this saved value.
            val bitmaskInt = composerImpl.V()
            val composerCompositionLocalMap = composerImpl.A()
            val resultCombo = ComposeHelpers.withRememberedModifier(composer, modifier)
            val layoutNodeFactory = androidx.compose.ui.node.t_2.a()
            if (composerImpl.Q() == null) {
                ComposeHelpers.invalidApplier()
            }
            // This F0 pairs with the final G(true), and everything built below sits between them.
            composerImpl.F0()
            if (composerImpl.Z()) {
                composerImpl.z(layoutNodeFactory)
            } else {
                composerImpl.P0()
            }
            val updateBlock = androidx.compose.material3.b_2.K(composer, policy, composer, composerCompositionLocalMap)
            // updateNodeIfChanged runs on the first pass, when Z() is true, or when n0() differs
            // from the value saved before F0.
            if (composerImpl.Z() || composerImpl.n0() != bitmaskInt) {
                ComposeHelpers.updateCompositeKeyHash(bitmaskInt, composerImpl, bitmaskInt, updateBlock)
            }
            com.bumptech.glide.g_2.D(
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
            composerImpl.B0(-131223824)
            // state.value is read again here instead of reusing uiState.
            if ((state.value as UiState).isLoading) {
                com.bumptech.glide.h_2.b(composer, 0)
            }
            // G(false) pairs with the B0 call whether or not isLoading was true. G(true) pairs
            // with the earlier F0.
            composerImpl.G(false)
            composerImpl.G(true)
        }
    }
}
