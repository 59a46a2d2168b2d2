package com.raldelix.miclaro.presentation.viewmodels

/**
 * Effect asking the host to show an alert listing the given URL options.
 */
class ChangeUrlAlert(val urls: List<CharSequence>) : UiEvent() {
    /**
     * Equal when both url lists hold equal items in the same order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is ChangeUrlAlert && urls == other.urls)
    override fun hashCode(): Int = urls.hashCode()
    override fun toString(): String = "OnShowChangeUrlAlert(urls=$urls)"
}
