/*
 * Handles clicks for the third-party registration screen; the action depends on the type fixed at
 * construction, not on the clicked view.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RegisterThirdPartyClickListener implements View.OnClickListener {

    public final int type;
    public final RegisterThirdPartyServiceActivity activity;

    public RegisterThirdPartyClickListener(@NonNull RegisterThirdPartyServiceActivity activity,
                                           int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 0 validates and continues; any other type, for example 1, opens the contact picker
        // only if contacts permission is held.
        switch (type) {
            case 0: {
                RegisterThirdPartyServiceActivity.validateAndContinue(activity);
                break;
            }
            default:
                if (AppUtils.hasContactsPermission(activity)) {
                    AppUtilities.openContactPicker(activity);
                }
                break;
        }
    }
}
