/*
 * Forwards the CMS text map loaded for the survey to QualtricsSurveyLauncher.showSurvey, together
 * with the stored activity. Load errors are ignored.
 */
package com.raldelix.miclaro.controller.qualtrics;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class SurveyMapListener implements MapResultCallback {
    final QualtricsSurveyLauncher launcher;
    final Activity activity;

    public SurveyMapListener( QualtricsSurveyLauncher launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onTaskCompletedSuccessfully( Map map) {
        // The map is cast to HashMap, so a result of any other Map type would throw
        // ClassCastException.
        QualtricsSurveyLauncher.showSurvey(this.launcher, this.activity, (HashMap)map);
    }

    @Override
    public final void onTaskCompletedWithError( ApiResponse response) {
    }
}
