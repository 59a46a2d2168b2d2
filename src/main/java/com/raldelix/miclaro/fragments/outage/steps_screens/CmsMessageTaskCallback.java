/*
 * Turns the result of a CMS message lookup into an error dialog on the action step fragment. On
 * success it shows the text stored under the requested key; if the map lacks that key, or the task
 * fails, it shows the generic processing-error string instead.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class CmsMessageTaskCallback implements MapResultCallback {

    private final OutageActionStepFragment fragment;
    private final String cmsKey;

    public CmsMessageTaskCallback(OutageActionStepFragment fragment, String cmsKey){
        this.fragment = fragment;
        this.cmsKey = cmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map<String, String> data) {
        if(data.containsKey(cmsKey)){
            String message = data.get(cmsKey);
            OutageActionStepFragment.showErrorDialog(fragment, message);
        }else{
            // Passing null reuses the failure path, which does not read its argument.
            onTaskCompletedWithError(null);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse asyncTaskResultWrapper) {
        OutageActionStepFragment.showErrorDialog(fragment, fragment.getString(R.string.error_processing_request));
    }
}
