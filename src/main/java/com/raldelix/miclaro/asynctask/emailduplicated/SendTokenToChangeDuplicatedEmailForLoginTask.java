/*
 * Starts the change of a duplicated login email by POSTing the new email to the customers
 * /changeDuplicateEmail endpoint while a loading dialog is shown. onPreExecute shows the dialog.
 * doInBackground builds a single-field JSON body and sends it with the stored access token.
 * onPostExecute dismisses the dialog and reports 200 as success and any other code as an error.
 */
package com.raldelix.miclaro.asynctask.emailduplicated;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link SendTokenToChangeDuplicatedEmailForLoginAsyncTask}.
 */
public final class SendTokenToChangeDuplicatedEmailForLoginTask {

static class SendTokenToChangeDuplicatedEmailForLoginAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakContext;
    private final GenericTaskCallback callback;
    private LoadingDialog loadingDialog;

    SendTokenToChangeDuplicatedEmailForLoginAsyncTask(Activity activity, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The dialog shows a validating-data message and is kept in the field so that
        // onPostExecute can close it.
        loadingDialog = new LoadingDialog(weakContext.get(), R.string.please_wait, R.string.validating_entered_data);
        loadingDialog.showDialog();
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        HashMap<String, String> duplicatedEmailParams = new HashMap<>();
        // Only params[0] is read, and it is sent under the key newEmail.
        duplicatedEmailParams.put("newEmail", params[0]);
        String requestBody = new Gson().toJson(duplicatedEmailParams);

        String jwt = Tokens.getAccessToken(weakContext.get());
        String path = o_2.buildCustomersUrl(new StringBuilder(), "/changeDuplicateEmail");
        ApiRequest apiRequest = new ApiRequest(weakContext.get(), jwt, path, "POST", requestBody, null, null, false);

        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        // Dismissal comes first, so the dialog closes whether or not a callback is set.
        loadingDialog.dismissDialog();

        if (null != callback){
            if (apiResponse.getResponseCode() == 200)
                callback.onTaskCompletedSuccessfully(apiResponse);
            else
                callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
}
