/*
 * Lets the keyboard's Go action submit the refill form by clicking the activity's continue button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class RefillBalanceEditorActionListener implements TextView.OnEditorActionListener
{
    private final RefillBalanceActivity refillBalanceActivity;

    public RefillBalanceEditorActionListener(RefillBalanceActivity refillBalanceActivity)
    {
        this.refillBalanceActivity = refillBalanceActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
            RefillBalanceActivity.getContinueButton(this.refillBalanceActivity).performClick();
            // Returning true marks the action as consumed. Any other action id returns false, so
            // the framework applies its default handling.
            return true;
        }
        return false;
    }
}
