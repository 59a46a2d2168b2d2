package common

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.raldelix.miclaro.utilities.AppUtils
import systembars.SetSystemBarsStyle

/**
 * Helpers of the secured-device navigation graph, merged under this name.
 */
object CommonUtils {

    /** Lowered composable: paints the system bars in this colour (see SetSystemBarsStyle). */
    @JvmStatic
    fun SetSystemBarColor(color: Color, darkIcons: Boolean, composer: Composer, changed: Int, defaults: Int) {
        color.SetSystemBarsStyle(darkIcons, composer, changed, defaults)
    }

    /** Stores a plain string preference in the named preferences file. */
    @JvmStatic
    fun savePreference(preferencesName: String, key: String, value: String, context: Context) {
        AppUtils.saveStringPreference(preferencesName, key, value, context)
    }
}
