/*
 * Sets the activity's result to RESULT_OK, then closes the screen through closeScreen.
 */
package com.raldelix.miclaro.ui.activities

import android.app.Activity

class CreditCardConfirmAction(
    private val activity: CreditCardSelectionActivity
) : () -> Unit {

    override fun invoke() {
        // The result is set first so it is in place when the screen closes.
        activity.setResult(Activity.RESULT_OK)
        activity.closeScreen()
    }
}
