/*
 * Forwards a click to AmazonErrorFragment. Action 0 calls the continue handler and every other
 * value calls the cancel handler, so an action of 2 would also cancel.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action; // 0 for continueButton, 1 for cancelButton
    public final AmazonErrorFragment owner;

    public ButtonClickListener(AmazonErrorFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {

            case 0:
                AmazonErrorFragment.onContinueClicked(owner);
                break;
            default:
                AmazonErrorFragment.onCancelClicked(owner);
                break;

        }
    }

}
