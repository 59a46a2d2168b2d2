/*
 * Dialog event carrying an optional destination id, printed under the shorter LiteUserRestricted
 * label.
 */
package com.raldelix.miclaro.presentation.viewmodels

internal data class LiteUserRestrictedNavigation(
    val targetDestinationId: Int?,
) : DialogEvent() {

    override fun toString() = "LiteUserRestricted(targetDestinationId=$targetDestinationId)"
}
