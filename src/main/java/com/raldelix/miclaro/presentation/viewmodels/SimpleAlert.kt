package com.raldelix.miclaro.presentation.viewmodels

/**
 * Effect asking the host to show a simple title + message alert.
 */
class SimpleAlert(val title: String, val message: String) : UiEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is SimpleAlert && title == other.title && message == other.message)
    /**
     * Hashes the same two fields that equals compares, so equal alerts always share a hash code.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
    override fun toString(): String = "OnShowSimpleAlert(title=$title, message=$message)"
}
