/*
 * Shows a CMS-provided message in ChangePasswordWithTokenActivity. On success it reads the map
 * entry under the key given at construction and shows it as HTML in a dialog. On failure it shows
 * a generic error dialog built from string resources.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public final class CmsMessageTaskListener implements MapResultCallback {
    final ChangePasswordWithTokenActivity changePasswordActivity;
    final String cmsKey;

    public CmsMessageTaskListener(ChangePasswordWithTokenActivity changePasswordActivity, String cmsKey) {
        this.changePasswordActivity = changePasswordActivity;
        this.cmsKey = cmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map output) {
        // The value under cmsKey is cast to String before HtmlUtils.fromHtml converts it; a
        // non-String value would throw ClassCastException. Both this dialog and the error dialog
        // pass true as the final argument.
        changePasswordActivity.showMessageDialog(R.string.empty_title,
                HtmlUtils.fromHtml((String) ((HashMap) output).get(cmsKey)), true);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        changePasswordActivity.showMessageDialogWithResource(R.string.empty_title,
                R.string.error_processing_request, true);
    }
}
