/*
 * Dispatches clicks on the favorite-registration screen by view ID: back runs the confirm handler,
 * continue starts registration, and the contact selector opens the picker.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RegisterPrepaidFavoriteClickListener implements View.OnClickListener {

    final RegisterPrepaidFavoriteSubscription activity;

    public RegisterPrepaidFavoriteClickListener(@NonNull RegisterPrepaidFavoriteSubscription activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            activity.onDialogConfirmed();
        } else if (id == R.id.continue_button) {
            RegisterPrepaidFavoriteSubscription.proceedWithFavoriteRegistration(activity);
        } else if (id == R.id.select_contact_view && AppUtils.hasContactsPermission(activity)) {
            AppUtilities.openContactPicker(activity);
        }
    }
}
