/*
 * Click handler for the validate-credit-card screen; what it does is fixed by the action code
 * given at construction.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.view.View;

public final class ValidateCreditCardClickListener implements View.OnClickListener
{
    public final int action;
    public final ValidateCreditCardActivity activity;

    public ValidateCreditCardClickListener(final ValidateCreditCardActivity activity, final int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // Action 0 starts card validation. Any other value, for example 1, sets RESULT_OK and
        // finishes the activity.
        switch (action)
        {
            case 0:
            {
                ValidateCreditCardActivity.validateCreditCard(this.activity);
                break;
            }
            default:
            {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                break;
            }
        }
    }
}
