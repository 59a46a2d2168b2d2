/*
 * Closes SecuredDeviceSuccessActivity when invoked, with no result set and no custom transition.
 */
package com.raldelix.miclaro.ui.activities

class FinishSecuredDeviceAction(private val activity: SecuredDeviceSuccessActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
