package androidx.compose.foundation.lazy

typealias d_2 = LazyItemScope

/** Scrolls the list at once so that the item at index is the first visible one. */
suspend fun LazyListState.k(index: Int) {
    scrollToItem(index)
}
