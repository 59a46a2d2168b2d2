/*
 * Gives TokenValidationErrorFragment one click listener class for two buttons. Action 0 runs the
 * fragment's main action through runFragmentAction, and any other code invokes its cancel
 * handling.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

public final class TokenValidationErrorClickListener implements View.OnClickListener {

    public final int action;

    public final TokenValidationErrorFragment fragment;

    /**
     * Every code other than 0 behaves as cancel, so only 0 has to be distinct.
     */
    public TokenValidationErrorClickListener(TokenValidationErrorFragment tokenValidationErrorFragment, int action) {
        this.action = action;
        this.fragment = tokenValidationErrorFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TokenValidationErrorFragment.runFragmentAction(this.fragment);
                break;
            default:
                TokenValidationErrorFragment.invokeCancel(this.fragment);
                break;
        }
    }
}
