/*
 * Handles a Qualtrics targeting result. When targeting passes, it records an impression, shows a
 * two-button dialog built from the CMS texts, and saves the current time. SurveyConfigListener
 * later compares against that time before offering again. Otherwise the error message, or else the
 * result status, is logged at info level.
 */
package com.raldelix.miclaro.controller.qualtrics;

import com.raldelix.miclaro.utilities.AppUtils;

import android.app.Activity;
import android.graphics.Typeface;

import androidx.compose.animation.core.h0_2;
import androidx.compose.foundation.text.t5_2;
import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.logger.Logger;
import com.qualtrics.digital.IQualtricsCallback;
import com.qualtrics.digital.TargetingResult;

public final class SurveyPollCallback implements IQualtricsCallback {
    public final QualtricsSurveyLauncher owner;
    public final Activity activity;
    public final String title;
    public final String detail;
    public final String cancelText;
    public final String acceptText;

    public SurveyPollCallback(QualtricsSurveyLauncher owner, Activity activity, String title, String detail, String cancelText, String acceptText) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.detail = detail;
        this.cancelText = cancelText;
        this.acceptText = acceptText;
    }

    @Override
    public final void run(TargetingResult result) {
        QualtricsSurveyLauncher launcher = owner;
        // getClass throws NullPointerException if owner is null, before the result is examined.
        launcher.getClass();
        if (result.passed()) {
            // The impression is recorded before the dialog is built, so it counts even if building
            // the dialog fails.
            result.recordImpression();
            Activity activity = this.activity;
            CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(activity);
            dialogBuilder.setDialogTitle(title);
            dialogBuilder.setDialogMessage(detail);
            dialogBuilder.enablePositiveButton();
            dialogBuilder.setPositiveButtonText(cancelText);
            // The click handler receives the targeting result and the activity.
            dialogBuilder.setOnPositiveButtonClickCallback(new t5_2(4, result, activity));
            dialogBuilder.setAddNegativeButton(true);
            dialogBuilder.setNegativeButtonText(acceptText);

            // The regular font is applied only to the negative button. The positive button keeps
            // the builder's default.
            final Typeface typeface = ResourcesCompat.getFont(activity, R.font.amx_regular);

            dialogBuilder.setNegativeButtonTypeface(typeface);
            dialogBuilder.setOnNegativeButtonClickCallback(new h0_2(22));
            // The timestamp is saved only on this path, so a failed targeting check leaves the
            // last offer time unchanged and the survey is asked for again on the next
            // configuration load.
            dialogBuilder.build();
            // Remember when the survey was last offered
            AppUtils.saveStringPreference(
                    "com.raldelix.miclaro.QUALTRICS_POLL_PREFERENCES",
                    "com.raldelix.miclaro.QUALTRICS_POLL",
                    String.valueOf(System.currentTimeMillis()),
                    activity);
            // Returning here keeps a passed result from also being logged below.
            return;
        }
        // A null status with a failed check logs nothing at all.
        if (result.getTargetingResultStatus() != null) {
            // When an error is present, its message is logged instead of the status, and a null
            // message becomes "".
            if (result.getError() != null) {
                Logger logger = launcher.logger;
                if (logger != null) {
                    String message = result.getError().getMessage();
                    logger.i("Qualtrics: %s", message == null ? "" : message);
                    return;
                }
                return;
            }
            // Reached only when the check failed without an error, so the status text tells why
            // targeting declined.
            Logger logger = launcher.logger;
            if (logger != null) {
                logger.i("Qualtrics: %s", result.getTargetingResultStatus().toString());
            }
        }
    }
}
