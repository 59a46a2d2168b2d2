/*
 * Checks whether a full user account exists for a phone number and reports the answer through a
 * BooleanResultCallback. The outer object holds the normalized msisdn, the dialog flag and the
 * callback. Its constructor stores them and then starts the inner AsyncTask, which reads them only
 * through the static accessors. The task shows a loading dialog, sends the request with a null
 * token in the background, dismisses the dialog, and maps the response code to true, false or an
 * error.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.formatters.StringFormatter;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

public final class VerifyFullUserExistenceTask {

    private Activity mContext;
    private String mMsisdn;
    private boolean mShowLoadingDialog;
    private BooleanResultCallback mVerifyFullUserExistenceTaskCallback;

    public VerifyFullUserExistenceTask(Activity context, String userMsisdn,
                                       BooleanResultCallback verifyFullUserExistenceTaskCallback) {

        mContext = context;
        // The number is normalized with the PLAIN_PHONE_NUMBER format before it is placed in the
        // query.
        mMsisdn = new StringFormatter(mContext, userMsisdn, StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
        // Nothing else in this class changes this flag after construction, so onPostExecute can
        // dismiss the dialog that onPreExecute created.
        mShowLoadingDialog = true;
        mVerifyFullUserExistenceTaskCallback = verifyFullUserExistenceTaskCallback;
        // The task starts only after every field is set, because its callbacks read them through
        // the accessors.
        AsyncTaskExecutionHelper.executeTask(new VerifyFullUserExistenceTask.VerifyFullUserExistenceAsyncTask(this, 0), new Void[0]);
    }

    /* Accessors used by the async task. */
    public static Activity getContext(VerifyFullUserExistenceTask task) {
        return task.mContext;
    }

    public static String getMsisdn(VerifyFullUserExistenceTask task) {
        return task.mMsisdn;
    }

    public static boolean shouldShowLoadingDialog(VerifyFullUserExistenceTask task) {
        return task.mShowLoadingDialog;
    }

    public static boolean isShowLoadingDialog(VerifyFullUserExistenceTask task) {
        return shouldShowLoadingDialog(task);
    }

    public static Activity getActivity(VerifyFullUserExistenceTask task) {
        return getContext(task);
    }

    public static BooleanResultCallback getCallback(VerifyFullUserExistenceTask task) {
        return task.mVerifyFullUserExistenceTaskCallback;
    }

static class VerifyFullUserExistenceAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

    private LoadingDialog loadingDialog;
    final VerifyFullUserExistenceTask task;

    /**
     * The int argument is ignored; it only separates this public constructor from the private one
     * it delegates to.
     */
    public VerifyFullUserExistenceAsyncTask(VerifyFullUserExistenceTask task, int ignored) {
        this(task);
    }

    @Override
    public void onPreExecute() {

        super.onPreExecute();

        if (VerifyFullUserExistenceTask.isShowLoadingDialog(task)) {
            loadingDialog = new LoadingDialog(VerifyFullUserExistenceTask.getActivity(task), R.string.please_wait, R.string.processing_request);
            loadingDialog.showDialog();
        }
    }

    private VerifyFullUserExistenceAsyncTask(VerifyFullUserExistenceTask task) {
        super();
        this.task = task;
    }

    @Override
    public ApiResponse doInBackground(Void... params) {
        // Example: msisdn "123" yields a URL ending in /full?msisdn=123.
        final String url = String.format(ApiEndpoints.getVerifyUrl() + "/full" + "?msisdn=%1$s", VerifyFullUserExistenceTask.getMsisdn(task));
        final ApiRequest apiRequest = new ApiRequest(null, url, null, VerifyFullUserExistenceTask.getActivity(task));
        return ApiClient.performHttpRequest(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {

        super.onPostExecute(apiResponse);

        if (VerifyFullUserExistenceTask.isShowLoadingDialog(task)) {
            loadingDialog.dismissDialog();
        }

        // apiResponse is read without a null check, so performHttpRequest must return a response
        // object.
        int responseCode = apiResponse.getResponseCode();

        if (responseCode == 200) { // User already exist
            VerifyFullUserExistenceTask.getCallback(task).onUserExistenceVerified(true);
        } else if (responseCode == 404) { // User doesn't exist
            VerifyFullUserExistenceTask.getCallback(task).onUserExistenceVerified(false);
        } else { // Other error
            VerifyFullUserExistenceTask.getCallback(task).onTaskCompletedWithError(apiResponse);
        }
    }
}
}
