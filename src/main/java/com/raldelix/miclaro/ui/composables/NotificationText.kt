package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.o2_2
import androidx.compose.material3.ia
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.t2_2
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.ui.theme.AppTypography
import units.TextUnits
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.b0
import androidx.compose.runtime.s0
import androidx.compose.runtime.Z
import androidx.compose.runtime.z
import androidx.compose.runtime.P0
import androidx.compose.runtime.Q
import androidx.compose.runtime.F0
import androidx.compose.runtime.G
import androidx.compose.runtime.K
import androidx.compose.runtime.n0
import androidx.compose.runtime.V
import androidx.compose.runtime.A
import androidx.compose.runtime.h
import androidx.compose.ui.text.style.a
import androidx.compose.ui.text.style.b
import androidx.compose.ui.text.b
import androidx.compose.ui.Companion

/**
 * Emits notificationText inside one container node. The F0() call below is paired with the G(true)
 * at the end, so every path through the else branch must reach that G(true).
 */
class NotificationText(private val notificationText:String):(Composer, Int)->Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // 0xb is 0b1011, so this holds only when bit 1 of p2 is set and bits 0 and 3 are clear.
        // For example, p2 = 2 or 6 passes (6 and 11 = 2), while 3 or 10 does not.
        if ((p2 and 0xb) == 2 && (p1 as Composer).b0()) {
            (p1 as Composer).s0()
        } else {
            val contentAlignment = androidx.compose.ui.b_2.d()
            val companion = androidx.compose.ui.s_2.Companion
            val boxModifier = o2_2.c(companion, 1.0f)
            val text = notificationText
            val measurePolicy = androidx.compose.foundation.layout.v_2.e(contentAlignment, false)
            val composer = p1 as Composer
            // Read before F0() so that the n0() comparison below checks against this value.
            val keyHash = composer.V()
            val locals = composer.A()
            val materialized = ComposeHelpers.withRememberedModifier(p1, boxModifier)
            val nodeFactory = androidx.compose.ui.node.t_2.a()
            // Q() must be non-null; otherwise throwInvalidApplier runs before any node is emitted.
            if (composer.Q() == null) {
                ComposeHelpers.invalidApplier()
            }
            // Emits the container node and applies its measure policy, locals and modifier
            composer.F0()
            // A true Z() takes the nodeFactory path, and a true Z() also forces the key-hash
            // update below.
            if (composer.Z()) {
                composer.z(nodeFactory)
            } else {
                composer.P0()
            }
            val policySetter = androidx.compose.material3.b_2.K(p1, measurePolicy, p1, locals)
            // The update runs either when Z() is true or when n0() differs from the keyHash read
            // earlier.
            if (composer.Z() || composer.n0() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, policySetter)
            }
            com.bumptech.glide.g_2.D(p1, materialized, androidx.compose.ui.node.t_2.d())
            val color = androidx.compose.ui.graphics.g0_2.h()
            val fontFamily = AppTypography.mediumFontFamily
            val fontSize = TextUnits.sp(9)
            val textAlign = androidx.compose.ui.text.style.v_2.a()
            // The style repeats the 9 sp used for fontSize, so change both together.
            val style = t2_2(0L, 0L, null, null, 0L, 0, TextUnits.sp(9), androidx.compose.ui.text.i0_2(), 16121855)
            ia.b(
                text,
                androidx.compose.foundation.layout.o_2.l(o2_2.d(o2_2.e(companion, 9f), 1.0f), 0f, 0.5f),
                color,
                fontSize,
                null,
                null,
                fontFamily,
                0L,
                null,
                androidx.compose.ui.text.style.v_2(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                p1,
                1576368,
                0,
                64944,
            )
            // Pairs with the F0() above.
            composer.G(true)
        }
    }
}
