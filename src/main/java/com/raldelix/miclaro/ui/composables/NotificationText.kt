@file:OptIn(InternalComposeApi::class)

package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.ui.theme.AppTypography
import units.TextUnits
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.style.TextAlign

/**
 * Emits notificationText inside one container node. The startReusableNode() call below is paired
 * with the endNode() at the end, so every path through the else branch must reach that endNode().
 */
class NotificationText(private val notificationText:String):(Composer, Int)->Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // 0xb is 0b1011, so this holds only when bit 1 of p2 is set and bits 0 and 3 are clear.
        // For example, p2 = 2 or 6 passes (6 and 11 = 2), while 3 or 10 does not.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val contentAlignment = androidx.compose.ui.Alignment.Center
            val companion = androidx.compose.ui.Modifier
            val boxModifier = companion.fillMaxSize(1.0f)
            val text = notificationText
            val measurePolicy = androidx.compose.foundation.layout.v_2.e(contentAlignment, false)
            val composer = p1
            // Read before startReusableNode() so that the rememberedValue() comparison below checks
            // against this value.
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = ComposeHelpers.withRememberedModifier(p1, boxModifier)
            val nodeFactory = androidx.compose.ui.node.t_2.a()
            // applier must be non-null; otherwise throwInvalidApplier runs before any node is
            // emitted.
            if (composer.applier == null) {
                ComposeHelpers.invalidApplier()
            }
            // Emits the container node and applies its measure policy, locals and modifier
            composer.startReusableNode()
            // When inserting is true, the nodeFactory path is taken, and inserting also forces the
            // key-hash update below.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val policySetter = androidx.compose.material3.b_2.K(p1, measurePolicy, p1, locals)
            // The update runs either when inserting is true or when rememberedValue() differs from
            // the keyHash read earlier.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, policySetter)
            }
            com.bumptech.glide.g_2.applyIfChanged(p1, materialized, androidx.compose.ui.node.t_2.d())
            val color = androidx.compose.ui.graphics.Color.White
            val fontFamily = AppTypography.mediumFontFamily
            val fontSize = TextUnits.sp(9)
            val textAlign = TextAlign.Center
            // The style repeats the 9 sp used for fontSize, so change both together.
            val style = TextStyle(0L, 0L, null, null, 0L, 0, TextUnits.sp(9), PlatformTextStyle(includeFontPadding = false), 16121855)
            Text(
                text,
                companion.height(9.dp).fillMaxWidth(1.0f).offset(0.dp, 0.5.dp),
                color,
                fontSize,
                null,
                null,
                fontFamily,
                0L,
                null,
                textAlign,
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
            // Pairs with the startReusableNode() above.
            composer.endNode()
        }
    }
}
