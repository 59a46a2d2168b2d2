/*
 * Forwards a button click to AmazonCancellationConfirmFragment. Action 0 runs the continue action
 * and any other value runs the close action. The fragment creates one handler per button in
 * onStart.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.view.View;

public final class AmazonClickHandler implements View.OnClickListener
{
    public final int action;
    public final AmazonCancellationConfirmFragment fragment;

    public AmazonClickHandler(AmazonCancellationConfirmFragment fragment, final int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                AmazonCancellationConfirmFragment.runContinueAction(fragment);
                break;
            }
            default:
            {
                AmazonCancellationConfirmFragment.runCloseAction(fragment);
                break;
            }
        }
    }
}
