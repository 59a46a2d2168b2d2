/*
 * Loads the customer's saved contacts for an outage report and delivers them to a
 * ContactsCallback. The request runs only while the activity is still reachable through its weak
 * reference, and results are dropped once it is gone. A 403 shows the invalid-session dialog on
 * that activity instead of calling back.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.outage.OutageContact;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Holds {@link Task}.
 */
public final class GetUserContactsListTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {

    // Owning task instance.
    final GetUserContactsListTask outer;
    private final WeakReference<Activity> weakRefActivity;
    private final ContactsCallback callback;

    public Task(GetUserContactsListTask outer, Activity activity, ContactsCallback contactsCallback) {
        this.outer = outer;
        // A weak reference, so the task does not keep a finished activity alive.
        this.weakRefActivity = new WeakReference(activity);
        callback = contactsCallback;
    }

    public ApiResponse doInBackground(Void... params) {
        Activity activity = this.weakRefActivity.get();
        if (activity != null) {
            String token = Tokens.getAccessToken(activity);
            String userId = o_2.getActivityUserId(activity);
            HashMap<String, String> domains = ApiEndpoints.DOMAINS;
            StringBuilder builder = new StringBuilder();
            String operation = String.format(
                    o_2.buildIdPlaceholderUrl(builder, "/contacts"), new Object[]{userId});
            ApiRequest request = new ApiRequest(activity, token, operation, "GET", null, null, null, false);
            return ApiClient.performHttpRequest2(request);
        }
        return null;
    }

    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        Activity activity = this.weakRefActivity.get();
        // Once the activity is collected, neither the callback nor the session dialog runs, even
        // for a failed request.
        if (activity == null)
            return;
        if (response == null) {
            callback.onFailure();
        } else if (403 == response.getResponseCode()) {
            // The dialog needs the live activity, which is why the reference is checked first.
            SessionInvalidator.showInvalidTokenDialog(activity);
        } else if (response.getResponseCode() == 200) {
            String str = (String) response.getResponseContent();
            // The anonymous TypeToken subclass keeps the generic type List<OutageContact>, which
            // erasure would otherwise lose, so Gson builds OutageContact elements instead of
            // untyped maps.
            Type type = new TypeToken<List<OutageContact>>() {
            }.getType();
            List<OutageContact> list = (List) new Gson().fromJson(str, type);
            callback.onSuccess(list);
        } else {
            callback.onFailure();
        }
    }
}
}
