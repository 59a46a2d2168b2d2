/*
 * Sends a PUT about the account's validation email, with a loading dialog shown for the whole
 * request. doInBackground picks one of two requests. The first is an authenticated profile update
 * to the user-id path, whose body carries the current password from params[0], the resend flag and
 * the profile holding the new address. The second is a request without an access token to the
 * /sso_email path, built from the stored userId and carrying only the resend flag. onPostExecute
 * dismisses the dialog and reports status 200 as success. Any other status, or a null response,
 * goes to the error callback.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link SendAccountValidationEmailAsyncTask}.
 */
public final class SendAccountValidationEmailTask {

static class SendAccountValidationEmailAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakReferenceContext;
    private final boolean resendRegistrationEmail;
    /**
     * Together with newEmailAddress, this picks the request. Only a zero id with a non-null
     * address leads to the profile update; otherwise this id is formatted into the /sso_email URL.
     */
    private final long userId;
    private final String newEmailAddress;
    private final GenericTaskCallback callback;
    private final LoadingDialog customLoadingDialog;

    public SendAccountValidationEmailAsyncTask(Activity activity, String newEmailAddress, long userId, GenericTaskCallback callback, boolean resendRegistrationEmail) {
        this.weakReferenceContext = new WeakReference<>(activity);
        this.resendRegistrationEmail = resendRegistrationEmail;
        this.userId = userId;
        this.newEmailAddress = newEmailAddress;
        this.callback = callback;
        // The dialog is built at construction time with the activity as it is then; onPreExecute
        // only shows it.
        this.customLoadingDialog = new LoadingDialog(this.weakReferenceContext.get(),
                R.string.please_wait, R.string.validating_entered_data);
    }

    /**
     * Returns null, and so no request is made, when the activity has been collected or UserData
     * holds no customer.
     */
    private ApiRequest doInBackgroundWithContent(String customerPassword) {
        Activity context = this.weakReferenceContext.get();
        if (context == null)
            return null;

        Customer customer = UserData.getInstance(context).getCustomer();
        if (customer == null)
            return null;

        String newEmailAddress = this.newEmailAddress;
        boolean resendRegistrationEmail = this.resendRegistrationEmail;
        // The customer is read from UserData a second time and its profile's email is set to the
        // new address. The body sends that profile, while the URL uses the id of the customer read
        // first.
        Customer customerClone = UserData.getInstance(context).getCustomer();
        customerClone.getUserProfile().setEmail(newEmailAddress);

        HashMap<String, Object> bodyParameters = new HashMap<>();
        bodyParameters.put("currentPassword", customerPassword);
        bodyParameters.put("resendRegistrationEmail", resendRegistrationEmail);
        bodyParameters.put("userProfile", customerClone.getUserProfile());
        String body = (new Gson()).toJson(bodyParameters);
        String accessToken = Tokens.getAccessToken(context);

        String formattedUrl = String.format(ApiEndpoints.getIdPlaceholderPath(), customer.getUserId());

        return new ApiRequest(context, accessToken, formattedUrl, "PUT", body, null, null, false);
    }

    /**
     * No access token is attached here; the JSON body is just the resend flag, e.g.
     * {"resendRegistrationEmail":true}.
     */
    private ApiRequest doInBackgroundWithoutContent() {
        Activity context = this.weakReferenceContext.get();
        if (context == null)
            return null;
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // The helper result from o_2 with the "/sso_email" suffix is used as a format pattern, and
        // the stored userId fills its placeholder.
        String url = String.format(o_2.buildIdPlaceholderUrl(new StringBuilder(), "/sso_email"), userId);
        boolean resendRegistrationEmail = this.resendRegistrationEmail;
        HashMap<String, Object> bodyParameters = new HashMap<>();
        bodyParameters.put("resendRegistrationEmail", resendRegistrationEmail);
        String body = (new Gson()).toJson(bodyParameters);

        return new ApiRequest(context, null, url, "PUT", body, null, null, false);
    }

    @Override
    public void onPreExecute() {
        // The dialog is shown only while the activity is still referenced.
        if (this.weakReferenceContext.get() != null)
            this.customLoadingDialog.showDialog();
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        if (this.weakReferenceContext.get() == null)
            return null;

        ApiRequest apiRequest;
        if (this.newEmailAddress != null && this.userId == 0)
            apiRequest = doInBackgroundWithContent(params[0]);
        else
            apiRequest = doInBackgroundWithoutContent();

        if (apiRequest == null)
            return null;
        else
            return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        // The dialog is dismissed before either callback runs, whatever the outcome.
        this.customLoadingDialog.dismissDialog();
        // A null response (activity gone, no customer) and every non-200 status both go to
        // onTaskCompletedWithError, so the callback must accept null.
        if (apiResponse != null && apiResponse.getResponseCode() == 200)
            this.callback.onTaskCompletedSuccessfully(apiResponse);
        else
            this.callback.onTaskCompletedWithError(apiResponse);
    }
}
}
