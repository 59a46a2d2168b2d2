/*
 * Turns an Enter key release in the transfer amount field into a click on the activity's continue
 * button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

import com.raldelix.miclaro.R;

public final class TransferBalanceKeyListener implements View.OnKeyListener
{
    private final TransferBalanceAmountActivity transferBalanceActivity;

    public TransferBalanceKeyListener(TransferBalanceAmountActivity transferBalanceActivity)
    {
        this.transferBalanceActivity = transferBalanceActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the key-up event acts, so one press gives one click. The Enter key-down and all
        // other keys return false and are handled normally.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            // Any other view carrying this listener returns false, even on Enter.
            if (v.getId() == R.id.amount_to_transfer)
            {
                TransferBalanceAmountActivity.getContinueButton(this.transferBalanceActivity).performClick();
                return true;
            }
        }
        return false;
    }
}
