/*
 * Routes a click to one of two static OutageStepFragment handlers, chosen by the mode given at
 * construction: 0 continues, and any other value retries.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener
{
    public final int mode;
    public final OutageStepFragment owner;

    public ActionClickListener(OutageStepFragment aOwner, int aMode)
    {
        mode = aMode;
        owner = aOwner;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            case 0:
                OutageStepFragment.onContinueClicked(owner);
                break;
            // Any mode other than 0, including negative or unexpected values, lands here.
            default:
                OutageStepFragment.onRetryClicked(owner);
        }
    }
}
