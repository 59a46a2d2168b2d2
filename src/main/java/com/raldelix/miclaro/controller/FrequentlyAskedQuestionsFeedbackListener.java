/*
 * Callback for the FAQ feedback request. Success needs no follow-up. Failure logs the server's
 * error code and message and, on HTTP 403, shows the invalid-session dialog over
 * FrequentlyAskedQuestionsActivity.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class FrequentlyAskedQuestionsFeedbackListener implements GenericTaskCallback {
    final FrequentlyAskedQuestionsActivity activity;

    public FrequentlyAskedQuestionsFeedbackListener(FrequentlyAskedQuestionsActivity frequentlyAskedQuestionsActivity) {
        this.activity = frequentlyAskedQuestionsActivity;
    }

    /**
     * Nothing happens on success, and the screen is not updated from the response.
     */
    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // getError() is read without a null check, so this path expects every error response to
        // carry an error object.
        AppUtils.logMessage(6, AppUtils.formatLogMessage(ActionReasonFragment.class, "registerFeedback", "Error"), AppUtils.formatErrorMessage(apiResponse.getError().getCode(), apiResponse.getError().getMessage()));
        // Only 403 produces a visible reaction; other failures are logged and nothing is shown to
        // the user.
        if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity);
        }
    }
}
