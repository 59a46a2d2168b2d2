package home.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.Function0

/**
 * An entry of the home screen's expandable menu: its icon, its bundled title and description (used
 * while the remote texts from the CMS are empty), whether its button shows, and what a tap does.
 * The entries are the subclasses in this package.
 */
sealed class MenuItem2(
    @DrawableRes val iconId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    open val titleRemote: String,
    open val descriptionRemote: String,
    open val isButtonVisible: Boolean,
    open val customOnClick: Function0<Unit>
)
