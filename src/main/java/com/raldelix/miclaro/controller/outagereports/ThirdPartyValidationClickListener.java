/*
 * Routes button taps on the validation screen by mode: 0 goes back through the back-press
 * dispatcher, and any other value runs validateAndSubmit.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.view.View;

public final class ThirdPartyValidationClickListener
        implements View.OnClickListener {
    // Internals
    public final int mode;
    public final ThirdPartyOutageSubscriptionValidationActivity activity;

    // Defined Methods
    public ThirdPartyValidationClickListener(ThirdPartyOutageSubscriptionValidationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Going through the dispatcher lets registered back callbacks run instead of
                // finishing directly.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                ThirdPartyOutageSubscriptionValidationActivity.validateAndSubmit(activity);
                break;
            }
        }
    }
}
