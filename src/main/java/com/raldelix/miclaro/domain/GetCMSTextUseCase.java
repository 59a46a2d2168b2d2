/*
 * Fetches CMS text for a list of keys and returns it as a key-to-text map. execute wraps the
 * caller's callback in a MapResultCallback and starts a TaskLauncher with the keys, that callback
 * and the flag false.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.List;
import java.util.Map;

public class GetCMSTextUseCase implements JUseCase<Map<String, String>> {

    private final Activity activity;

    private final List<String> cmsKeys;

    public GetCMSTextUseCase(Activity activity, List<String> cmsKeys) {
        this.activity = activity;
        this.cmsKeys = cmsKeys;
    }

    @Override
    public void execute(UseCaseExecuteCallback<Map<String, String>> callback) {

        MapResultCallback mapResultCallback = new MapResultCallback() {
            @Override
            public void onTaskCompletedSuccessfully(Map<String, String> map) {
                callback.onSuccess(map);
            }

            @Override
            public void onTaskCompletedWithError(ApiResponse apiResponse) {
                // Failures are dropped while the activity is finishing, so in that case the caller
                // may get no callback at all. Success is still delivered even then.
                if (!activity.isFinishing()) {
                    callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
                }
            }
        };

        new TaskLauncher(activity, cmsKeys, mapResultCallback, false);
    }
}
