/*
 * Handles both outcomes of a task for RecoverCredentialsActivity. A successful response is handed
 * to handleSubscriptionCategoriesResponse for processing, and an error shows a generic message
 * dialog.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RecoverCredentialsErrorListener implements GenericTaskCallback {
    final RecoverCredentialsActivity recoverCredentialsActivity;

    public RecoverCredentialsErrorListener(RecoverCredentialsActivity recoverCredentialsActivity) {
        this.recoverCredentialsActivity = recoverCredentialsActivity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse successResponse) {
        RecoverCredentialsActivity.handleSubscriptionCategoriesResponse(recoverCredentialsActivity, successResponse);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        // The message is resolved to a String here with getString, while the title and button
        // remain resource ids.
        AppUtils.showInformationMessageDialog(recoverCredentialsActivity, R.string.empty_title,
                recoverCredentialsActivity.getString(R.string.error_processing_request), R.string.close_capitalized);
    }
}
