/*
 * Takes the password for changing a recurring payment's day. An empty password shows the
 * invalid-password dialog, any other is passed with newPaymentDay to
 * UpdateRecurringPaymentActivity.updateRecurringPayment, and cancelling does nothing.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.utilities.StringUtils;

public final class UpdatePaymentDayPasswordCallback implements AuthInteractionContract
{
    final UpdateRecurringPaymentActivity hostActivity;
    /**
     * The chosen day, fixed when the callback is built and sent unchanged together with the
     * password.
     */
    final int newPaymentDay;

    public UpdatePaymentDayPasswordCallback(UpdateRecurringPaymentActivity hostActivity, int newPaymentDay)
    {
        this.hostActivity = hostActivity;
        this.newPaymentDay = newPaymentDay;
    }

    @Override
    public final void onPasswordReceived(String password)
    {
        if(StringUtils.isEmpty(password)) {
            hostActivity.showInvalidPasswordDialog();
            return;
        }
        UpdateRecurringPaymentActivity.updateRecurringPayment(hostActivity, password, newPaymentDay);
    }

    @Override
    public final void onCancelled() {}
}
