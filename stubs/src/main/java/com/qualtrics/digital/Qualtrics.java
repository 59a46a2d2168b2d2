package com.qualtrics.digital;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Qualtrics Digital SDK's entry point (com.qualtrics:digital), which no registry
 * serves. Only the members the app uses. This build reaches no Qualtrics service: the intercepts
 * that pass, and the address of each one's survey, come from the setting {@link #INTERCEPTS_PROPERTY}
 * (a system property, "interceptId=surveyUrl" pairs separated by commas). evaluateIntercept answers,
 * on the main thread as the SDK does, a TargetingResult that passed with that address for an
 * intercept of the setting, and one that did not pass (with an error saying why) for any other.
 */
public final class Qualtrics {

    private static final String TAG = "Qualtrics";
    /** The setting that names the intercepts that pass: "interceptId=surveyUrl,...". */
    public static final String INTERCEPTS_PROPERTY = "qualtrics.intercepts";
    private static Qualtrics instance;

    /** Custom properties that intercept logic can target on. */
    public final Properties properties = new Properties();

    private String brandId;
    private String projectId;
    private Context context;

    private Qualtrics() {
    }

    public static synchronized Qualtrics instance() {
        if (instance == null) {
            instance = new Qualtrics();
        }
        return instance;
    }

    /**
     * Registers the project whose intercepts evaluateIntercept later looks up.
     *
     * @param extRefId optional external reference id of the user (may be null)
     */
    public synchronized void initializeProject(String brandId, String projectId, String extRefId, Context context) {
        this.brandId = brandId;
        this.projectId = projectId;
        this.context = context == null ? null : context.getApplicationContext();
        if (extRefId != null) {
            properties.setString("extRefId", extRefId);
        }
    }

    /** Evaluates the intercept's targeting logic and reports the result to the callback. */
    public void evaluateIntercept(String interceptId, IQualtricsCallback callback) {
        final TargetingResult result;
        synchronized (this) {
            if (brandId == null || projectId == null) {
                result = new TargetingResult(TargetingResultStatus.error, null,
                        new IllegalStateException("Qualtrics project is not initialized"));
            } else if (surveyUrl(interceptId) != null) {
                result = new TargetingResult(TargetingResultStatus.passed, surveyUrl(interceptId), null);
            } else {
                result = new TargetingResult(TargetingResultStatus.error, null,
                        new IllegalStateException("Intercept " + interceptId + " of project " + projectId
                                + " could not be loaded: no Qualtrics service is reachable"));
            }
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.run(result));
    }

    /** The survey address of interceptId in the setting, or null when the setting names no such intercept. */
    private static String surveyUrl(String interceptId) {
        String setting = System.getProperty(INTERCEPTS_PROPERTY, "");
        for (String pair : setting.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(interceptId)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** Shows the survey at targetUrl; without the SDK's survey screen it opens in a browser. */
    public void displayTarget(Activity activity, String targetUrl, boolean autoCloseSurvey) {
        if (activity == null || targetUrl == null || targetUrl.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity can show " + targetUrl);
        }
    }
}
