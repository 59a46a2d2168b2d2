/*
 * Defines the suspended-subscriptions entry of the home menu. It pairs a fixed icon, title and
 * description resource with required remote texts and a click action, and its button is always
 * visible. Value equality, hashing and the text form use only these per-instance values, as every
 * instance carries identical resource ids.
 */
package home.menu

import kotlin.Function0
import com.raldelix.miclaro.R

/**
 * Unlike most sibling items, this constructor gives no defaults, so both remote strings must be
 * passed explicitly.
 */
class SuspendedSubscriptionsMenuItem(
    customOnClick: Function0<Unit>,
    titleRemote: String,
    descriptionRemote: String
) : MenuItem2(
    iconId = R.drawable.ic_suspended_subscription,
    titleResId = R.string.home_menu_suspended_subscriptions,
    descriptionResId = R.string.home_menu_help_description,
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
        if (other !is SuspendedSubscriptionsMenuItem) return false

        // The click action is compared by reference, so equal text alone is not enough for two
        // items to match.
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
        return "SUSPENDED_SUBSCRIPTIONS(customOnClick=$customOnClick, titleRemote=$titleRemote, " +
                "descriptionRemote=$descriptionRemote, isButtonVisible=$isButtonVisible)"
    }
}
