package common

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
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

    /**
     * Lowered composable of the screen shown when every code attempt is used up: the view model
     * takes the service number, and the content offers a new code or leaving. Bit 0 of defaults
     * leaves the view model to Hilt.
     */
    @JvmStatic
    fun ServiceValidationCodeExhaustedScreen(changed: Int, defaults: Int, composer: Composer?,
                                             navController: NavController,
                                             viewModel: SecuredDeviceTokenSmsViewModel?, msisdn: String) {
        val given = if (defaults and 1 != 0) null else viewModel
        ComposeHelpers.invokeComposable(composer) { ServiceValidationCodeExhaustedContent(navController, given, msisdn) }
    }
}
