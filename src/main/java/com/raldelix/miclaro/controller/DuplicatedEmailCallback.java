/*
 * Receives the result of a duplicated-email validation task on behalf of
 * DuplicatedEmailValidationActivity.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.controller.register.TaskResultListener;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiResponse;

public final class DuplicatedEmailCallback implements TaskResultListener {

    final DuplicatedEmailValidationActivity activity;

    public DuplicatedEmailCallback(@NonNull DuplicatedEmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(@NonNull ApiResponse apiResponse) {
        // The activity's super back-press runs before the fragment handles the response, and this
        // callback never inspects the response itself.
        DuplicatedEmailValidationActivity.invokeSuperOnBackPressed(activity);
        DuplicatedEmailValidationActivity.getEmailConfirmationFragment(activity).handleValidationResponse(apiResponse);
    }

    @Override
    public void onCanceled() {
        // Stored tokens are deleted before the activity's confirm handler runs.
        Tokens.delete(activity);
        activity.onDialogConfirmed();
    }
}
