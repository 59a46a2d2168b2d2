/*
 * Screen content inside the theme for SecuredDeviceSuccessActivity. It styles the system bars from
 * the theme background, then shows DismissableDialog.Content with a dismiss callback that finishes
 * the activity. The callback is remembered in a replace group, so recompositions reuse one
 * FinishSecuredDeviceAction per activity instance.
 */
package com.raldelix.miclaro.ui.activities

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.colorScheme
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.utilities.AppUtils
import dialog.DismissableDialog

class SecuredDeviceTopBarContent(private val activity: SecuredDeviceSuccessActivity) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            AppUtils.SetSystemBarsStyle(MaterialTheme.colorScheme(composer).background, true, composer, 48, 0)
            val composerImpl = composer
            // startReplaceGroup and endReplaceGroup must stay paired, or the composer's slot table
            // falls out of step.
            composerImpl.startReplaceGroup(-340257104)
            val changedInstance = composerImpl.changed(activity)
            // Reuse the remembered finish callback unless the activity changed
            var value = composerImpl.rememberedValue()
            if (changedInstance || value === Composer.Empty) {
                value = FinishSecuredDeviceAction(activity)
                composerImpl.updateRememberedValue(value)
            }
            composerImpl.endReplaceGroup()
            DismissableDialog.Content(null, value as () -> Unit, composerImpl, 0, 1)
            return
        }
        composer.skipToGroupEnd()
    }
}
