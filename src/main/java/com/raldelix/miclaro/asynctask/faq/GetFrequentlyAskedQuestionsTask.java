/*
 * Loads the FAQ content with a GET to the domain's faq path and delivers it parsed into Faqs.
 * doInBackground returns null without a request when the activity is gone. onPostExecute parses a
 * 200 response with Gson; otherwise it reports the response, possibly null, as an error. The
 * stored FaqsContract is cast to FaqsLoadCallback in both outcomes, so the contract passed in must
 * implement that interface.
 */
package com.raldelix.miclaro.asynctask.faq;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.controller.FaqsLoadCallback;
import com.raldelix.miclaro.entities.faq.Faqs;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetFrequentlyAskedQuestionsAsyncTask}.
 */
public final class GetFrequentlyAskedQuestionsTask {

static class GetFrequentlyAskedQuestionsAsyncTask extends AsyncTask<Void, Void, ApiResponse>{

    private final WeakReference<Activity> context;
    private final FaqsContract contract;

    GetFrequentlyAskedQuestionsAsyncTask(Activity activity, FaqsContract contract) {
        this.context = new WeakReference<>(activity);
        this.contract = contract;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        if (context.get() == null) return null;
        // This request uses a different ApiRequest constructor from the other tasks'
        // eight-argument form: the first argument is null and the activity goes last.
        return ApiClient.performHttpRequest2(new ApiRequest( null, androidx.compose.material3.b_2.H(new StringBuilder(),
                ApiEndpoints.DOMAIN, "faq"), "GET", context.get() ));
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);
        if(apiResponse != null && apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK){
            // The raw JSON text is also passed to the callback, alongside the parsed Faqs.
            final Faqs faqs = new Gson().fromJson((String)apiResponse.getResponseContent(), Faqs.class);
            ((FaqsLoadCallback) contract).onTaskCompletedSuccessfully(faqs, (String) apiResponse.getResponseContent());
        } else {
            ((FaqsLoadCallback) contract).onTaskCompletedWithError(apiResponse);
        }
    }
}
}
