package com.raldelix.miclaro.presentation.viewmodels

import androidx.annotation.DrawableRes

class InfoBoxAction(
    @DrawableRes val iconPlaceHolderId: Int,
    val iconUrl: String,
    val action: () -> Unit
) {
    /** The action as the profile view model builds it (named arguments; the order keeps the JVM signatures apart). */
    constructor(url: String, @DrawableRes drawableRes: Int, onAction: () -> Unit) :
        this(iconPlaceHolderId = drawableRes, iconUrl = url, action = onAction)

    /** The icon's description for accessibility; none (null) unless the builder of the box sets one. */
    var alternativeText: String? = null

    /**
     * Lambdas compare by identity, so two actions built from separate lambdas are never equal,
     * even with the same body.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoBoxAction) return false
        if (iconUrl != other.iconUrl) return false
        if (iconPlaceHolderId != other.iconPlaceHolderId) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        // With iconUrl hash 1 and id 2 this gives (31 + 2) * 31 = 1023, and the action's hash is
        // added.
        val result = (iconUrl.hashCode() * 31 + iconPlaceHolderId) * 31
        return action.hashCode() + result
    }

    override fun toString(): String =
        "InfoBoxAction(iconUrl=$iconUrl, iconPlaceHolderId=$iconPlaceHolderId, action=$action)"
}
