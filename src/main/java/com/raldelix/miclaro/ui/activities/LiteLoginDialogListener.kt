/*
 * A dialog button click dismisses the dialog and then logs out through SessionInvalidator with the
 * activity. A push token change forwards the new and old tokens, in that order, to the activity's
 * static storePushTokens. The listener holds no state beyond the activity it serves.
 */
package com.raldelix.miclaro.ui.activities

import com.raldelix.miclaro.controller.pushnotification.PushTokenUpdater
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback
import com.raldelix.miclaro.utilities.SessionInvalidator

/**
 * Dialog button and push token callbacks for [LiteLoginNumberRegisteredWithAccountActivity].
 */
class LiteLoginDialogListener(val activity: LiteLoginNumberRegisteredWithAccountActivity) : DialogButtonCallback, PushTokenUpdater {

    override fun onButtonClicked(dialog: CustomAlertDialog) {
        dialog.dismiss()
        SessionInvalidator.logout(activity)
    }

    override fun updateToken(newToken: String, oldToken: String) {
        LiteLoginNumberRegisteredWithAccountActivity.storePushTokens(activity, newToken, oldToken)
    }
}
