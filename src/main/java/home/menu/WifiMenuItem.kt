/*
 * Defines the Wi-Fi management entry of the home menu. It has a fixed icon, title and description
 * resource, optional remote texts, a caller-supplied click action and a button that is always
 * visible. equals, hashCode and toString consider only the per-instance values, because the
 * resource ids are the same for every instance of this class.
 */
package home.menu

import kotlin.Function0
import com.raldelix.miclaro.R

/**
 * The remote strings default to empty when the caller does not provide them.
 */
class WifiMenuItem(
    customOnClick: Function0<Unit>,
    titleRemote: String = "",
    descriptionRemote: String = ""
) : MenuItem2(
    iconId = R.drawable.home_wifi_management_icon,
    titleResId = R.string.home_menu_wifi_management,
    descriptionResId = R.string.home_menu_wifi_management_description,
    titleRemote = titleRemote,
    descriptionRemote = descriptionRemote,
    isButtonVisible = true,
    customOnClick = customOnClick
) {
    override val customOnClick: Function0<Unit> = customOnClick
    override val titleRemote: String = titleRemote
    override val descriptionRemote: String = descriptionRemote
    override val isButtonVisible: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiMenuItem) return false

        // Function objects compare by identity, so only items sharing the same click-action
        // instance are treated as equal.
        if (customOnClick != other.customOnClick) return false
        if (titleRemote != other.titleRemote) return false
        if (descriptionRemote != other.descriptionRemote) return false

        return isButtonVisible == other.isButtonVisible
    }

    override fun hashCode(): Int {
        var result = customOnClick.hashCode()
        result = 31 * result + titleRemote.hashCode()
        result = 31 * result + descriptionRemote.hashCode()
        result = 31 * result + isButtonVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "WIFI(customOnClick=$customOnClick, titleRemote=$titleRemote, " +
                "descriptionRemote=$descriptionRemote, isButtonVisible=$isButtonVisible)"
    }
}
