package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cms.CmsKey
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode

/*
 * The card selection composables (CreditCardSelectionComposablesKt.kt) as their hand-lowered
 * callers call them: with the composer and the change flags passed in, and under the names of the
 * shrunk build.
 */

/** A card row bound to its card: a click reports that card ([CardSelectAction]). */
typealias CardSelectedAction = CardSelectAction

/** The enter slide of an animated card row starts half of the row's height above its place. */
val InitialSlideOffset: (Int) -> Int = { fullHeight -> -fullHeight / 2 }

/** The animated row's content, as the list's item content names it ([AnimatedCreditCardItem]). */
fun AnimatedCreditCardItemContent(
    card: CreditCard,
    selectedCard: CreditCard?,
    mode: CreditCardSelectionActivityMode,
    onSwipeToDelete: (CreditCard) -> Unit,
    cardToDelete: CreditCard?,
    onCardSelected: (CreditCard) -> Unit,
) = AnimatedCreditCardItem(card, selectedCard, mode, onSwipeToDelete, cardToDelete, onCardSelected)

/** [SwipeableCreditCardItem] with the composer passed in. */
fun SwipeableCreditCardItem(
    card: CreditCard,
    isSelected: Boolean,
    onSelect: () -> Unit,
    mode: CreditCardSelectionActivityMode,
    onSwipeToDelete: (CreditCard) -> Unit,
    cardToDelete: CreditCard?,
    composer: Composer?,
    changed: Int
): Unit = ComposeHelpers.invokeComposable(composer) {
    SwipeableCreditCardItem(card, isSelected, onSelect, mode, onSwipeToDelete, cardToDelete)
}

/** [CreditCardItem] with the composer passed in; the default bits leave a null modifier plain. */
fun CreditCardItem(
    card: CreditCard,
    isSelected: Boolean,
    onClick: () -> Unit,
    mode: CreditCardSelectionActivityMode,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    defaultFlags: Int
): Unit = ComposeHelpers.invokeComposable(composer) {
    CreditCardItem(card, isSelected, onClick, mode, modifier ?: Modifier)
}

/** [EnrollNewCardDialog] with the composer passed in. */
fun EnrollNewCardDialog(
    blockedCard: CreditCard,
    cmsTexts: Map<CmsKey, String>,
    onEnrollNewCard: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer?,
    changed: Int
): Unit = ComposeHelpers.invokeComposable(composer) {
    EnrollNewCardDialog(blockedCard, cmsTexts, onEnrollNewCard, onDismiss)
}

/**
 * The card list ([CreditCardListContent] in a [LazyColumn]): rows appear with an enter animation
 * unless [withoutAnimation] is set.
 */
fun CreditCardList(
    cards: List<CreditCard>,
    selectedCard: CreditCard?,
    onCardSelected: (CreditCard) -> Unit,
    mode: CreditCardSelectionActivityMode,
    onSwipeToDelete: (CreditCard) -> Unit,
    cardToDelete: CreditCard?,
    withoutAnimation: Boolean,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    defaultsChanged: Int
): Unit = ComposeHelpers.invokeComposable(composer) {
    val content: LazyListScope.() -> Unit = CreditCardListContent(
        cards, withoutAnimation, selectedCard, mode, onSwipeToDelete, cardToDelete, onCardSelected
    )
    LazyColumn(modifier = (modifier ?: Modifier).fillMaxSize(), content = content)
}

/** The lowered row content ([CreditCardItemContent]) as a lazy list's item content. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(
    count: Int,
    contentType: (index: Int) -> Any?,
    itemContent: CreditCardItemContent
) = items(
    count = count,
    contentType = contentType,
    itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit
)

/**
 * The card screens' static button labels as the enroll dialog names them: the shared lambdas of
 * [ScreenComposables], typed as the button content they are.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletons4ScreenKt {
    /** "Enroll card" ([EnrollCreditCardButtonLabel]). */
    val lambda_6: @Composable RowScope.() -> Unit
        get() = ScreenComposables.lambda_6 as @Composable RowScope.() -> Unit

    /** The cancel label ([CancelButtonContent3]). */
    val lambda_7: @Composable RowScope.() -> Unit
        get() = ScreenComposables.lambda_7 as @Composable RowScope.() -> Unit
}

/** The composables of CreditCardSelectionComposablesKt.kt as the Java-style lowered callers name them. */
object CreditCardSelectionComposablesKt {
    @JvmStatic
    fun SwipeableCreditCardItem(
        card: CreditCard,
        isSelected: Boolean,
        onClick: () -> Unit,
        mode: CreditCardSelectionActivityMode,
        onSwipeToDelete: (CreditCard) -> Unit,
        cardToDelete: CreditCard?,
        composer: Composer?,
        changed: Int
    ): Unit = SwipeableCreditCardItem(
        card = card, isSelected = isSelected, onSelect = onClick, mode = mode,
        onSwipeToDelete = onSwipeToDelete, cardToDelete = cardToDelete, composer = composer, changed = changed
    )
}

/** The swipeable card row under the name that the list's item content uses. */
object CreditCardItems {
    @JvmStatic
    fun CreditCardItem(
        card: CreditCard,
        isSelected: Boolean,
        onClick: () -> Unit,
        mode: CreditCardSelectionActivityMode,
        onSwipeToDelete: (CreditCard) -> Unit,
        cardToDelete: CreditCard?,
        composer: Composer?,
        changed: Int
    ): Unit = SwipeableCreditCardItem(
        card = card, isSelected = isSelected, onSelect = onClick, mode = mode,
        onSwipeToDelete = onSwipeToDelete, cardToDelete = cardToDelete, composer = composer, changed = changed
    )
}
