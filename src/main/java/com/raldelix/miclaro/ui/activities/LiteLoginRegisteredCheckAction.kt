/*
 * Calls submitLogin for the activity only when validateCredentials returns true; otherwise the
 * action does nothing.
 */
package com.raldelix.miclaro.ui.activities

class LiteLoginRegisteredCheckAction(private val activity: LiteLoginNumberRegisteredWithAccountActivity) : () -> Unit {

    override fun invoke() {
        if (LiteLoginNumberRegisteredWithAccountActivity.validateCredentials(activity)) {
            LiteLoginNumberRegisteredWithAccountActivity.submitLogin(activity)
        }
    }
}
