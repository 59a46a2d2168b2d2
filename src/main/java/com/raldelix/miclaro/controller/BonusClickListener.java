/*
 * Forwards a click on the accept button to the bonus screen's dialog-confirmed handler; clicks on
 * any other view are ignored.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;

public final class BonusClickListener implements View.OnClickListener
{
    final Bonus bonus;
    public BonusClickListener(final Bonus bonus)
    {
        this.bonus = bonus;
    }


    @Override
    public void onClick(final View v)
    {
        final int vId = v.getId();
        if (vId == R.id.accept_button)
        {
            this.bonus.onDialogConfirmed();
        }
    }
}
