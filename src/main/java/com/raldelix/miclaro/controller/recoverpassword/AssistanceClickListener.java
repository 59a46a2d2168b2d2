/*
 * Sends a click on one of the assistance fragment's buttons to that fragment's continue or later
 * handler, chosen by the int action fixed at construction.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import android.view.View;

public final class AssistanceClickListener implements View.OnClickListener {
    public final AssistanceGeneralInformationFragment fragment;
    public final int action;

    public AssistanceClickListener(AssistanceGeneralInformationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only action 0 continues; any other value, such as 1 or -1, takes the later path.
        switch (action) {
            case 0:
                AssistanceGeneralInformationFragment.dispatchContinue(fragment);
                break;
            default:
                AssistanceGeneralInformationFragment.dispatchLater(fragment);
                break;
        }
    }
}
