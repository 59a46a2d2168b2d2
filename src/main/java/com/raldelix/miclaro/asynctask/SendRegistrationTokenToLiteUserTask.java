/*
 * Asks the server to send a token to a lite user's service number. It POSTs {"msisdn": number} to
 * the verify URL with the "/liteToken" suffix, without an access token. The launcher supplies the
 * context, the number, whether to show a loading dialog and the callback, all through static
 * accessors. Only status 202 counts as success.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.util.HashMap;

/**
 * Holds {@link SendRegistrationTokenToLiteUserAsyncTask}.
 */
public final class SendRegistrationTokenToLiteUserTask {

static class SendRegistrationTokenToLiteUserAsyncTask extends AsyncTask<Void, Void, ApiResponse> {
    private LoadingDialog loadingDialog;

    final SendRegistrationTokenLauncher launcher;

    /**
     * The int argument is not read; it only makes this public constructor distinct from the
     * private one.
     */
    public SendRegistrationTokenToLiteUserAsyncTask(SendRegistrationTokenLauncher launcher, int ignored) {
        this(launcher);
    }

    private SendRegistrationTokenToLiteUserAsyncTask(SendRegistrationTokenLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onPreExecute() {
        // The dialog is created only when the launcher asks for it. onPostExecute checks the same
        // flag before dismissing, so loadingDialog is touched only if the flag gives the same
        // answer both times.
        if (SendRegistrationTokenLauncher.isShowLoadingDialog(this.launcher)) {
            this.loadingDialog = new LoadingDialog(SendRegistrationTokenLauncher.getContext(launcher), R.string.please_wait, R.string.sending_sms_code);
            this.loadingDialog.showDialog();
        }
    }

    @Override
    public ApiResponse doInBackground(Void... params) {
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("msisdn", SendRegistrationTokenLauncher.getServiceNumber(this.launcher));
        Activity context = SendRegistrationTokenLauncher.getContext(this.launcher);
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String url = ApiEndpoints.getVerifyUrl() + "/liteToken";
        // The single-entry map is serialized through o_2.toJson to form the request body.
        String body = o_2.toJson(bodyParams);
        return ApiClient.performHttpRequest2(new ApiRequest(context, null, url, "POST", body, null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        if (SendRegistrationTokenLauncher.isShowLoadingDialog(this.launcher))
            loadingDialog.dismissDialog();

        // 202 is the only success status; any other status, 200 included, goes to
        // onTaskCompletedWithError.
        if (apiResponse.getResponseCode() == 202)
            SendRegistrationTokenLauncher.getGenericAsyncTaskCallback(this.launcher).onTaskCompletedSuccessfully(apiResponse);
        else
            SendRegistrationTokenLauncher.getGenericAsyncTaskCallback(this.launcher).onTaskCompletedWithError(apiResponse);
    }
}
}
