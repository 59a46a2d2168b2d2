/*
 * Submits an account deletion request for the current user as a POST, with password, feedback id
 * and free text as JSON, and hands the response to a GenericTaskCallback. execute expects the
 * three strings in that order. The callback is invoked only when both it and the response are
 * non-null, and only status 200 counts as success.
 */
package com.raldelix.miclaro.asynctask.deleteaccount;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds {@link GetDeleteAccountAsyncTask}.
 */
public final class DeleteAccountTask {

static class GetDeleteAccountAsyncTask extends AsyncTask<String, Void, ApiResponse> {
	private final WeakReference<Activity> weakContext;
	private final GenericTaskCallback callback;

	public GetDeleteAccountAsyncTask(Activity context, GenericTaskCallback callback) {
		this.weakContext = new WeakReference<>(context);
		this.callback = callback;
	}

	@Override
	public ApiResponse doInBackground(String... strings) {
		final Activity context = this.weakContext.get();
		final String userId = o_2.getActivityUserId(context);
		// The path is built with an id placeholder, which the next line fills with the user id.
		final String pathFormat = o_2.buildIdPlaceholderUrl(new StringBuilder(), "/deleteAccount");
		final String requestPath = String.format(pathFormat, userId);
		final String credentials = Tokens.getAccessToken(context);
		// Indexes 0 to 2 must all exist; fewer than three arguments throws on the background
		// thread.
		final Map<String, String> params = new HashMap<>();
		params.put("password", strings[0]);
		params.put("idFeedback", strings[1]);
		params.put("text", strings[2]);

		final String requestContent = new Gson().toJson(params);

		final ApiRequest request = new ApiRequest(context, credentials, requestPath, "POST", requestContent,
				null, null, false);
		return ApiClient.performHttpRequest2(request);
	}

	@Override
	public void onPostExecute(ApiResponse response) {
		// A null callback or a null response ends the task silently, and neither callback method
		// runs.
		if (this.callback != null && response != null) {
			if (response.getResponseCode() == 200) {
				this.callback.onTaskCompletedSuccessfully(response);
			} else {
				this.callback.onTaskCompletedWithError(response);
			}
		}
	}
}
}
