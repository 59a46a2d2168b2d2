package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.entities.users.SessionBackupHolder
import com.raldelix.miclaro.entities.users.SessionRestorer
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel

/**
 * Restores the backed-up lite session if there is one, otherwise clears the session data,
 * then closes the activity
 */
class LogoutAction (private val viewModel: SecuredDeviceViewModel, private val context: Activity) :
    Function0<Unit> {
    override fun invoke() {
        val activity = context
        // With a lite backup present, tokens and user data are left in place; either branch
        // finishes the activity.
        if (SessionBackupHolder.liteSessionBackUp != null) {
            SessionRestorer.restoreLiteSession(activity)
            activity.finish()
        } else {
            Tokens.delete(activity)
            UserData.clearUserData(activity)
            activity.finish()
        }
    }
}
