/*
 * Runs a caller-supplied network call off the main thread and sends the resulting ApiResponse back
 * to that same callback. doInBackground gets its result from the callback's getResult, and
 * onPostExecute chooses between the callback's success and error methods. A loading dialog can
 * optionally be shown around the call.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;

class FeedbackAsyncTask extends AsyncTask<String, Void, ApiResponse>
{
    /**
     * Held weakly so that a task which outlives its screen does not keep the Context alive; it is
     * cast to Activity when the dialog is built.
     */
    private final WeakReference<Context> weakReference;
    private final NetworkResultCallback genericAsyncTaskCallback;
    private final boolean showLoadingDialog;
    private LoadingDialog loadingDialog;

    public FeedbackAsyncTask(Context context, NetworkResultCallback genericAsyncTaskCallback, boolean showLoadingDialog)
    {
        this.weakReference = new WeakReference<>(context);
        this.genericAsyncTaskCallback = genericAsyncTaskCallback;
        this.showLoadingDialog = showLoadingDialog;
    }

    @Override
    public void onPreExecute()
    {
        // No dialog is created if the Context has already been collected.
        if((showLoadingDialog) && (weakReference.get() != null)){
            this.loadingDialog = new LoadingDialog((Activity) weakReference.get(),
                    R.string.please_wait,
                    R.string.quering_information);
            loadingDialog.showDialog();
        }
    }

    @Override
    public ApiResponse doInBackground(String... strings)
    {
        return genericAsyncTaskCallback.getResult();
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse)
    {
        if(showLoadingDialog){
            loadingDialog.dismissDialog();
        }
        // Both 200 and 202 count as success, for example a 202 reply still reaches
        // onTaskCompletedSuccessfully; a null response is passed as null to the error method.
        if((apiResponse != null) &&
                ((apiResponse.getResponseCode() == 200) || (apiResponse.getResponseCode() == 202))){
            genericAsyncTaskCallback.onTaskCompletedSuccessfully(apiResponse);
        }
        else{
            genericAsyncTaskCallback.onTaskCompletedWithError(apiResponse);
        }
    }
}
