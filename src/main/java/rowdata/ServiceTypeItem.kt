package rowdata

import androidx.annotation.DrawableRes
import com.raldelix.miclaro.types.ValidationType

/**
 * One row of the secured-device service-type list: its text (shown as the row title), its icon and
 * the ways the service can be validated (a row with several types lets the user pick one).
 */
data class ServiceTypeItem(
    val text: String,
    @DrawableRes val iconRes: Int,
    val validationTypes: List<ValidationType>,
) {
    val title: String get() = text
    val types: List<ValidationType> get() = validationTypes
}
