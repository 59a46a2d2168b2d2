/*
 * Lazy-list item content that takes the CreditCard at the given index and renders it with
 * CreditCardItems.CreditCardItem, either directly or inside an animated visibility that fades and
 * slides it in, then draws an indented divider. A card counts as selected when it equals
 * selectedCard. mode, onSwipeToDelete and cardToDelete pass through unchanged, and onCardSelected
 * is wrapped per card in CardSelectedAction. withoutAnimation chooses between two replace groups
 * with distinct keys, so changing it replaces the group instead of reusing it.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.utilities.AnimationUtils
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Content of one credit card row in the list, shown either directly or with an enter animation.
 * A divider is drawn below every row.
 */
class CreditCardItemContent(
    private val items: List<*>,
    private val withoutAnimation: Boolean,
    private val selectedCard: CreditCard?,
    private val mode: CreditCardSelectionActivityMode,
    private val onSwipeToDelete: (CreditCard) -> Unit,
    private val cardToDelete: CreditCard?,
    private val onCardSelected: (CreditCard) -> Unit,
) : Lambda<Unit>(4),
    (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Only when bits 0x6 of changed are clear: dirty becomes changed ORed with 4 if
        // changed(itemScope) is true, else with 2.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // Same for the index, in bits 0x30: 32 if changed(index) is true, else 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Mask 0x93 with target 146 (0x92) needs bits 0x80, 0x10 and 0x02 set and 0x01 clear. With
        // changed 0 and both checks reporting no change, dirty is 0x12, so skipping also needs
        // 0x80 already set in changed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside items or if the element there is not a non-null
            // CreditCard.
            val card = items[index] as CreditCard
            if (withoutAnimation) {
                val composerImpl = composer
                composerImpl.startReplaceGroup(1185774275)
                // Selection compares with ==, so a null selectedCard marks no row as selected.
                CreditCardItems.CreditCardItem(
                    card,
                    card == selectedCard,
                    CardSelectedAction(onCardSelected, card),
                    mode,
                    onSwipeToDelete,
                    cardToDelete,
                    composerImpl,
                    262152,
                )
                composerImpl.endReplaceGroup()
            } else {
                val composerImpl = composer
                composerImpl.startReplaceGroup(1185774634)
                // The visible flag is the constant true, and the enter transition joins a fade and
                // a vertical slide from InitialSlideOffset with +, both using the same spring
                // arguments.
                AnimationUtils.animatedVisibility(
                    true,
                    null,
                    androidx.compose.animation.fadeIn(
                        androidx.compose.animation.core.spring(0.5F, 0.0F, null, 6),
                    ) + androidx.compose.animation.slideInVertically(
                        androidx.compose.animation.core.spring(0.5F, 0.0F, null, 6),
                        InitialSlideOffset,
                    ),
                    null,
                    null,
                    androidx.compose.runtime.internal.rememberComposableLambda(
                        -1760535991,
                        AnimatedCreditCardItemContent(
                            card,
                            selectedCard,
                            mode,
                            onSwipeToDelete,
                            cardToDelete,
                            onCardSelected,
                        ),
                        composerImpl,
                    ),
                    composerImpl,
                    196614,
                    26,
                )
                composerImpl.endReplaceGroup()
            }
            // Emitted outside both replace groups, so the divider follows the card in either
            // branch, indented 16 dp from the start.
            com.bumptech.glide.g_2.horizontalDivider(
                androidx.compose.ui.Modifier.padding(start = 16.dp),
                0.0F,
                AppColors.dividerColor,
                composer,
                390,
                2,
            )
        }
    }
}
