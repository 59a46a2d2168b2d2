package com.raldelix.miclaro.ui.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.g_2
import com.raldelix.designsystem.themes.ClaroTheme
import com.raldelix.designsystem.themes.ApplyTheme

class SecuredDeviceThemedContent(private val activity: SecuredDeviceSuccessActivity) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !(composer as Composer).skipping) {
            // Places SecuredDeviceTopBarContent inside ClaroTheme. The wrapped content captures
            // only the activity.
            ClaroTheme.ApplyTheme(g_2.b(1417829526, SecuredDeviceTopBarContent(activity), composer), composer, 6)
            return
        }
        (composer as Composer).skipToGroupEnd()
    }
}
