/*
 * Receives the CMS message map and stores the invalid-token and expired-token texts on the
 * fragment. LiteLoginValidationCallback reads these back on a 406 response. Each text falls back
 * to a bundled string resource when the map lacks it or holds only whitespace. On a request error
 * it shows a simple dialog with a close button, but only while the fragment is added and its host
 * activity is present and not finishing.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class LiteLoginInvalidTokenCallback implements MapResultCallback {


    final LiteLoginRequestTokenFragment liteLoginFragment;

    public LiteLoginInvalidTokenCallback(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;

    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {
        if (!liteLoginFragment.isAdded())
            return;
        String invalidCodeMsgKey = CmsMessageInformation.LOGIN_LITE_INVALID_TOKEN_MSG.getValue();
        // The result must be a HashMap of strings, or this cast throws ClassCastException.
        HashMap<String, String> response = ((HashMap<String, String>) result);
        String invalidCodeMsg = response.get(invalidCodeMsgKey);
        String expiredCodeMsgKey = CmsMessageInformation.LOGIN_LITE_EXPIRED_TOKEN_MSG.getValue();
        String expiredCodeMsg = response.get(expiredCodeMsgKey);
        // Blank text counts as missing, so "  " becomes the bundled invalid-code string. Kept text
        // is trimmed, so " Bad code " is stored as "Bad code". The expired-token text below
        // follows the same rule.
        if (invalidCodeMsg == null || invalidCodeMsg.trim().isEmpty())
            invalidCodeMsg = liteLoginFragment.getString(R.string.invalid_code);
        else
            invalidCodeMsg = invalidCodeMsg.trim();
        LiteLoginRequestTokenFragment.setInvalidTokenMessage(this.liteLoginFragment, invalidCodeMsg);

        if (expiredCodeMsg == null || expiredCodeMsg.trim().isEmpty())
            expiredCodeMsg = liteLoginFragment.getString(R.string.code_expired);
        else
            expiredCodeMsg = expiredCodeMsg.trim();
        LiteLoginRequestTokenFragment.setExpiredTokenMessage(this.liteLoginFragment, expiredCodeMsg);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse errorResponse) {
        if (!this.liteLoginFragment.isAdded())
            return;
        if (LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment) != null && !LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment).isFinishing())
            AppUtils.showSimpleDialog(LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment), R.string.empty_title, R.string.error_processing_request, R.string.close);
    }
}
