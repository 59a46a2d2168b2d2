/*
 * Presses the refill screen's continue button when Enter is released in the watched view.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class RefillBalanceKeyListener implements View.OnKeyListener
{
    final RefillBalanceActivity activity;

    public RefillBalanceKeyListener(final RefillBalanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event)
    {
        // Acting only on ACTION_UP means one press clicks once instead of on both key down and key
        // up.
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            RefillBalanceActivity.getContinueButton(this.activity).performClick();
        }
        // Always returns false, so the view still processes the key itself.
        return false;
    }
}
