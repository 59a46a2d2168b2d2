/*
 * Makes the keyboard's Go action press the credit card screen's action button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class CreditCardEditorActionListener2 implements TextView.OnEditorActionListener
{
    final ManageCreditCardActivity activity;

    public CreditCardEditorActionListener2(final ManageCreditCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
    {
        // Returning true consumes Go. Any other action returns false, so the editor keeps its
        // default handling, such as moving focus on Next.
        if(actionId == EditorInfo.IME_ACTION_GO)
        {
            ManageCreditCardActivity.getActionButton(this.activity).performClick();
            return true;
        }
        return false;
    }
}
