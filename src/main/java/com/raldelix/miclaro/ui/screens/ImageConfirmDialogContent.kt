package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.ui.theme.White
import com.raldelix.miclaro.ui.theme.outlineColor
import com.raldelix.miclaro.ui.theme.red
import kotlin.jvm.internal.Lambda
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
import androidx.compose.foundation.layout.a
import androidx.compose.ui.Companion

/**
 * Holds the dialog inputs. invoke emits the overlay box, the inner box, the card with its content
 * and two buttons, and then DialogIcon, in that order. isLoading both disables confirm and is
 * passed to LoadingButtonContent.
 */
internal class ImageConfirmDialogContent(
    private val imageUrl: String,
    private val content: (Composer?, Int) -> Any?,
    private val isLoading: Boolean,
    private val onConfirmButtonClick: () -> Any?,
    private val onCancelButtonClick: () -> Any?,
    private val confirmButtonText: String,
    private val cancelButtonText: String,
) : Lambda<Any?>(2), (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any? {
        // When this holds, only s0() runs and none of the layout below is emitted. Any other
        // combination of change bits, or a false b0(), rebuilds the whole dialog.
        if ((changed and 0xb) == 2 && (composer as Composer).b0()) {
            composer.s0()
        } else {
            // Full screen overlay with semi-transparent background
            val modifierCompanion: androidx.compose.ui.p_2 = androidx.compose.ui.s_2.Companion
            val overlayModifier = androidx.compose.foundation.v_2.f(
                androidx.compose.ui.graphics.j0_2.c(0xCC1F2526L),
                androidx.compose.foundation.layout.o2_2.c(modifierCompanion, 1.0f)
            )
            val overlayAlignment = androidx.compose.ui.b_2.d()
            val overlayPolicy = androidx.compose.foundation.layout.v_2.e(overlayAlignment, false)
            val currentComposer = composer as Composer
            val overlayHash = currentComposer.V()
            val overlayLocals = currentComposer.A()
            val overlayMaterialized = a0.g_2.N(composer, overlayModifier)
            val overlayFactory = androidx.compose.ui.node.t_2.a()
            // A null Q() calls onMissingApplier and then throws, so no block is started without
            // it. The same check guards the inner box and the card.
            if (currentComposer.Q() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            currentComposer.F0()
            // Exactly one of z(overlayFactory) or P0() runs, chosen by Z(). The inner box and the
            // card repeat this with their own factories.
            if (currentComposer.Z()) {
                currentComposer.z(overlayFactory)
            } else {
                currentComposer.P0()
            }
            val overlayHashSetter = androidx.compose.material3.b_2.K(composer, overlayPolicy, composer, overlayLocals)
            // A() runs when Z() is true, or when n0() no longer equals the hash read at the start
            // of this block.
            if (currentComposer.Z() || currentComposer.n0() != overlayHash) {
                a0.a_2.A(overlayHash, currentComposer, overlayHash, overlayHashSetter)
            }
            com.bumptech.glide.g_2.D(composer, overlayMaterialized, androidx.compose.ui.node.t_2.d())
            val boxScope = androidx.compose.foundation.layout.c0_2.INSTANCE

            // Dialog content
            val horizontalPadding = 25f
            val bottomPadding = 36f
            val contentModifier = androidx.compose.foundation.layout.o_2.r(
                androidx.compose.foundation.layout.o2_2.d(modifierCompanion, 1.0f),
                horizontalPadding,
                0.0f,
                horizontalPadding,
                bottomPadding,
                2
            )
            val contentPolicy = androidx.compose.foundation.layout.v_2.e(androidx.compose.ui.b_2.n(), false)
            val contentHash = currentComposer.V()
            val contentLocals = currentComposer.A()
            val contentMaterialized = a0.g_2.N(composer, contentModifier)
            val contentFactory = androidx.compose.ui.node.t_2.a()
            if (currentComposer.Q() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            currentComposer.F0()
            if (currentComposer.Z()) {
                currentComposer.z(contentFactory)
            } else {
                currentComposer.P0()
            }
            val contentHashSetter = androidx.compose.material3.b_2.K(composer, contentPolicy, composer, contentLocals)
            if (currentComposer.Z() || currentComposer.n0() != contentHash) {
                a0.a_2.A(contentHash, currentComposer, contentHash, contentHashSetter)
            }
            com.bumptech.glide.g_2.D(composer, contentMaterialized, androidx.compose.ui.node.t_2.d())

            // Main dialog card
            val cardModifier = coil3.network.m_2.O(
                androidx.compose.foundation.layout.o2_2.d(
                    androidx.compose.foundation.layout.o_2.r(
                        androidx.compose.foundation.v_2.f(White, modifierCompanion),
                        horizontalPadding,
                        0.0f,
                        horizontalPadding,
                        bottomPadding,
                        2
                    ),
                    1.0f
                ),
                0.0f
            )
            val cardAlignment = androidx.compose.ui.b_2.f()
            val cardPolicy = androidx.compose.foundation.layout.d0.a(
                androidx.compose.foundation.layout.m_2.b(),
                cardAlignment,
                composer,
                54
            )
            val cardHash = currentComposer.V()
            val cardLocals = currentComposer.A()
            val cardMaterialized = a0.g_2.N(composer, cardModifier)
            val cardFactory = androidx.compose.ui.node.t_2.a()
            if (currentComposer.Q() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            currentComposer.F0()
            if (currentComposer.Z()) {
                currentComposer.z(cardFactory)
            } else {
                currentComposer.P0()
            }
            val cardHashSetter = androidx.compose.material3.b_2.K(composer, cardPolicy, composer, cardLocals)
            if (currentComposer.Z() || currentComposer.n0() != cardHash) {
                a0.a_2.A(cardHash, currentComposer, cardHash, cardHashSetter)
            }
            com.bumptech.glide.g_2.D(composer, cardMaterialized, androidx.compose.ui.node.t_2.d())
            // ContentTopSpacing goes above content, and a fixed 24f gap below it separates content
            // from the confirm button.
            androidx.compose.foundation.layout.o_2.b(
                composer,
                androidx.compose.foundation.layout.o2_2.e(modifierCompanion, ContentTopSpacing)
            )

            // Details
            content.invoke(composer, 0)
            androidx.compose.foundation.layout.o_2.b(
                composer,
                androidx.compose.foundation.layout.o2_2.e(modifierCompanion, 24f)
            )

            // Confirm button
            val confirmModifier = androidx.compose.foundation.layout.o2_2.e(
                androidx.compose.foundation.layout.o2_2.d(modifierCompanion, 1.0f),
                ButtonHeight
            )
            // Both buttons use this radius, each through its own k.f_2.a call.
            val cornerRadius = 8f
            val confirmShape = k.f_2.a(cornerRadius)
            val confirmColors = androidx.compose.material3.l0_2.a(
                red,
                White,
                androidx.compose.ui.graphics.g0_2.j(red, 0.6f),
                White,
                composer,
                0
            )
            // Confirm is disabled for as long as isLoading is true.
            val confirmEnabled = !isLoading
            // The click wrapper is rebuilt only when q() reports a new onConfirmButtonClick or the
            // slot holds the o_2.a() marker. Otherwise the stored instance is reused. B0 and
            // G(false) bracket this step.
            currentComposer.B0(1299944318)
            val confirmChanged = currentComposer.q(onConfirmButtonClick)
            var confirmClick = currentComposer.n0()
            if (confirmChanged || confirmClick === androidx.compose.runtime.o_2.a()) {
                confirmClick = ConfirmButtonClickAction(onConfirmButtonClick)
                currentComposer.M0(confirmClick)
            }
            currentComposer.G(false)
            com.bumptech.glide.f_2.b(
                confirmClick as () -> Any?,
                confirmModifier,
                confirmEnabled,
                confirmShape,
                confirmColors,
                null,
                null,
                null,
                null,
                androidx.compose.runtime.internal.g_2.b(
                    -809869308,
                    LoadingButtonContent(isLoading, confirmButtonText),
                    composer
                ),
                composer,
                805306416,
                480
            )
            androidx.compose.foundation.layout.o_2.b(
                composer,
                androidx.compose.foundation.layout.o2_2.e(modifierCompanion, ButtonSpacing)
            )

            // Cancel button
            currentComposer.B0(1299945637)
            // This follows the same reuse rule as confirm, with its own B0 key and its own stored
            // instance.
            val cancelChanged = currentComposer.q(onCancelButtonClick)
            var cancelClick = currentComposer.n0()
            if (cancelChanged || cancelClick === androidx.compose.runtime.o_2.a()) {
                cancelClick = CancelButtonClickAction(onCancelButtonClick)
                currentComposer.M0(cancelClick)
            }
            currentComposer.G(false)
            com.bumptech.glide.f_2.b(
                cancelClick as () -> Any?,
                androidx.compose.foundation.layout.o2_2.e(
                    androidx.compose.foundation.layout.o2_2.d(modifierCompanion, 1.0f),
                    ButtonHeight
                ),
                false,
                k.f_2.a(cornerRadius),
                androidx.compose.material3.l0_2.a(White, outlineColor, 0L, 0L, composer, 12),
                null,
                androidx.compose.foundation.v_2.a(outlineColor, 2),
                null,
                null,
                androidx.compose.runtime.internal.g_2.b(
                    2009875885,
                    CancelButtonContent(cancelButtonText),
                    composer
                ),
                composer,
                806879280,
                420
            )
            // There is one G(true) here and one at each of the two lines after DialogIcon,
            // matching the three F0() blocks above. Add or remove them together. DialogIcon sits
            // between the first and the other two.
            currentComposer.G(true)

            // Image shown on top of the dialog content
            DialogIcon(
                boxScope.a(modifierCompanion, androidx.compose.ui.b_2.l()),
                imageUrl,
                composer,
                0,
                0
            )
            currentComposer.G(true)
            currentComposer.G(true)
        }
        return Unit
    }
}
