/*
 * Routes clicks on the account-validation screen. Every click first hides the soft keyboard for
 * the email field. The back view then confirms the dialog, and the resend button resends the email
 * only when the email field validates.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtils;

public final class AccountValidationClickListener implements View.OnClickListener
{
    final AccountValidationRequiredActivity accountValidationActivity;

    public AccountValidationClickListener(final AccountValidationRequiredActivity accountValidationActivity)
    {
        this.accountValidationActivity = accountValidationActivity;
    }

    @Override
    public void onClick(final View v)
    {
        // This runs before the id check, so the keyboard also closes for views that match neither
        // branch.
        AppUtils.setKeyboardVisibility(this.accountValidationActivity, AccountValidationRequiredActivity.getEmailField(this.accountValidationActivity), false);
        final int vId = v.getId();
        if (vId == R.id.back)
        {
            this.accountValidationActivity.onDialogConfirmed();
        }
        else if (vId == R.id.resend_email_button)
        {
            if (AccountValidationRequiredActivity.validateEmailField((accountValidationActivity)))
            {
                AccountValidationRequiredActivity.resendEmail(this.accountValidationActivity);
            }
        }
    }
}
