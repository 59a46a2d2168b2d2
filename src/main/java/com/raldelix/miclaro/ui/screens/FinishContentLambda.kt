package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.DeviceSavedUiState
import com.raldelix.miclaro.utilities.throwMissingApplier
import components.DismissableDialog
import com.bumptech.glide.ComposeHelpers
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
import androidx.compose.runtime.M0
import androidx.compose.runtime.V
import androidx.compose.runtime.A
import androidx.compose.ui.Companion
import androidx.compose.runtime.getValue

class FinishContentLambda(
    private val onFinish: () -> Unit,
    private val stateDelegate: androidx.compose.runtime.State<Any?>,
) : (androidx.compose.foundation.layout.u1_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        p1: androidx.compose.foundation.layout.u1_2,
        p2: androidx.compose.runtime.Composer,
        p3: Int,
    ) {
        val composerImpl = p2 as androidx.compose.runtime.Composer
        var changed = p3
        // Flags for p1 are filled in only when the low 0xe bits are empty. For example, changed =
        // 0 becomes 4 if q(p1) is true, otherwise 2.
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composerImpl.q(p1)) 4 else 2)
        }
        // Skip when the padding is unchanged and the composer allows skipping
        if ((changed and 0x5b) == 18 && composerImpl.b0()) {
            composerImpl.s0()
            return
        }
        val modifier = androidx.compose.foundation.layout.o_2.m(
            androidx.compose.foundation.layout.o2_2.c(androidx.compose.ui.s_2.Companion, 1.0f),
            p1,
        )
        // Layout node that holds the dialog content
        val measurePolicy = a0.a_2.k(androidx.compose.ui.e.Companion, false)
        val compositeKeyHash = composerImpl.V()
        val localMap = composerImpl.A()
        val materializedModifier = a0.g_2.N(p2, modifier)
        val nodeFactory = androidx.compose.ui.node.t_2.a()
        // throwMissingApplier runs when Q() returns null, before any node calls below.
        if (composerImpl.Q() == null) {
            ComposeHelpers.invalidApplier()
        }
        // The F0() call here must stay matched by G(true) at the end.
        composerImpl.F0()
        if (composerImpl.Z()) {
            composerImpl.z(nodeFactory)
        } else {
            composerImpl.P0()
        }
        val setCompositeKeyHash = androidx.compose.material3.b_2.K(p2, measurePolicy, p2, localMap)
        // A runs when Z() is true or the stored n0() value differs from compositeKeyHash.
        if (composerImpl.Z() || composerImpl.n0() != compositeKeyHash) {
            a0.a_2.A(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        com.bumptech.glide.g_2.D(p2, materializedModifier, androidx.compose.ui.node.t_2.d())
        // The cast fails if the delegate holds anything other than DeviceSavedUiState.
        val state = stateDelegate.getValue() as DeviceSavedUiState
        // B0 with this fixed key and G(false) bracket the remembered click handler, so keep them
        // paired.
        composerImpl.B0(1962179412)
        val onFinishChanged = composerImpl.q(onFinish)
        var onClick = composerImpl.n0()
        // Remembered click handler, rebuilt only when onFinish changes
        if (onFinishChanged || onClick === androidx.compose.runtime.o_2.a()) {
            onClick = FinishClickLambda(onFinish)
            composerImpl.M0(onClick)
        }
        composerImpl.G(false)
        DismissableDialog.deviceSavedContent(state, onClick as () -> Unit, p2, 0)
        composerImpl.G(true)
    }
}
