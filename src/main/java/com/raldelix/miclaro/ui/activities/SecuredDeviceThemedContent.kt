/*
 * Root themed content for SecuredDeviceSuccessActivity: it wraps SecuredDeviceTopBarContent in
 * ClaroTheme.ApplyTheme through a remembered composable lambda, and skips the group when
 * recomposition is not needed.
 */
package com.raldelix.miclaro.ui.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.raldelix.designsystem.themes.ClaroTheme
import com.raldelix.designsystem.themes.ApplyTheme

class SecuredDeviceThemedContent(private val activity: SecuredDeviceSuccessActivity) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            // rememberComposableLambda keeps one lambda per slot under the fixed key, so the
            // content object is not rebuilt on each recomposition.
            ClaroTheme.ApplyTheme(rememberComposableLambda(1417829526, SecuredDeviceTopBarContent(activity), composer), composer, 6)
            return
        }
        composer.skipToGroupEnd()
    }
}
