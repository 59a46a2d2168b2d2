/*
 * Re-evaluates the Continue button after every edit in either field on the validation screen,
 * enabling it only while both fields are at full length.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.text.Editable;
import android.text.TextWatcher;

public final class ValidationTextWatcher
        implements TextWatcher {
    // Internals
    final ThirdPartyOutageSubscriptionValidationActivity activity;

    // Defined Methods
    public ValidationTextWatcher(ThirdPartyOutageSubscriptionValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both lengths are checked whichever field changed, so one shared instance works for both
        // fields. For example, 14 and 12 characters keep the button disabled.
        boolean isEnabled = activity.isPhoneNumberComplete() && activity.isIdNumberComplete();

        ThirdPartyOutageSubscriptionValidationActivity.getActionButton(activity).setEnabled(isEnabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
