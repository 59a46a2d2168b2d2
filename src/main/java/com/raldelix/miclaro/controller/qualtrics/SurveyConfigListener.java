/*
 * Decides whether the Qualtrics survey prompt is due. When the app configuration loads, it
 * compares the time since the last offer with a number of days taken from the configuration or a
 * string resource. If enough time has passed, it asks TaskLauncher for the survey's CMS texts.
 * SurveyMapListener then hands them to QualtricsSurveyLauncher.showSurvey. The timestamp read here
 * is written by SurveyPollCallback after the dialog is shown, so the two classes share the
 * QUALTRICS_POLL preference.
 */
package com.raldelix.miclaro.controller.qualtrics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class SurveyConfigListener implements AppConfigurationsCallback {
    final QualtricsSurveyLauncher launcher;
    final Activity activity;

    public SurveyConfigListener( QualtricsSurveyLauncher launcher,
                                                Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onAppConfigurationsLoaded( AppConfigurations configurations) {
        // A survey time of 0 in the configuration means "not set", so the qualtrics_survey_time
        // resource is parsed instead. A non-numeric resource throws NumberFormatException.
        int surveyTime = configurations.getValidations().getSurveyTime() != 0 ?
                configurations.getValidations().getSurveyTime() :
                Integer.parseInt(activity.getString(R.string.qualtrics_survey_time));

        // The value counts days. For example, 30 days becomes 30 × 86,400,000 = 2,592,000,000 ms.
        long timeInterval = TimeUnit.DAYS.toMillis(surveyTime);

        String lastPollTimeStr =
                activity.getSharedPreferences(
                                "com.raldelix.miclaro.QUALTRICS_POLL_PREFERENCES",
                                Context.MODE_PRIVATE)
                        .getString("com.raldelix.miclaro.QUALTRICS_POLL", "");

        // No stored value counts as epoch 0, so on first run the elapsed time is always at least
        // the interval and the survey is requested. The stored text must be numeric, which holds
        // for the String.valueOf(currentTimeMillis) written by SurveyPollCallback.
        long lastPollTime = TextUtils.isEmpty(lastPollTimeStr) ? 0L : Long.parseLong(lastPollTimeStr);

        // Only offer the survey again once the configured number of days has passed
        if (System.currentTimeMillis() - lastPollTime >= timeInterval) {
            QualtricsSurveyLauncher launcher2 = this.launcher;
            Activity activity2 = this.activity;
            // getClass throws NullPointerException here if launcher is null, before any CMS
            // request is made.
            launcher2.getClass();

            // The first four keys are the dialog title, detail and two button labels. The rest are
            // transaction-stat names that come back in the same map for showSurvey.
            ArrayList cmsKeys = new ArrayList<>();
            cmsKeys.add(CmsMessageInformation.QUALTRICS_POLL_TITLE.getValue());
            cmsKeys.add(CmsMessageInformation.QUALTRICS_POLL_DETAIL.getValue());
            cmsKeys.add(CmsMessageInformation.QUALTRICS_POLL_BUTTON_CANCEL.getValue());
            cmsKeys.add(CmsMessageInformation.QUALTRICS_POLL_BUTTON_ACCESS.getValue());
            cmsKeys.add(CmsMessageInformation.BILL_PAYMENT_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.GIVE_DATA_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.REFILL_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.BUY_OFFER_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.CLARO_LOAN_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.REGISTER_CARD_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.CHANGE_USER_PASSWORD_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.CHANGE_USER_EMAIL_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.REGISTER_USER_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.RECOVER_USER_PASSWORD_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.TRANSFER_BALANCE_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.TURBO_CHARGE_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.CREATE_PAYMENT_EXTENSION_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.CREATE_PAYMENT_AGREEMENT_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.DOWNLOAD_BILL_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.LINE_SUSPENSION_TRANSACTION_STATS_NAME.getValue());
            cmsKeys.add(CmsMessageInformation.CREATE_OUTAGE_REPORT_TRANSACTION_STATS_NAME.getValue());

            // The listener keeps the original launcher and activity so that showSurvey runs
            // against them once the texts arrive.
            SurveyMapListener mapListener = new SurveyMapListener(this.launcher, this.activity);

            new TaskLauncher(activity2, cmsKeys, mapListener, true);
        }
    }

    /**
     * If the configuration fails to load, no survey is offered and nothing is logged.
     */
    @Override
    public final void onTaskCompletedWithError( ApiResponse response) {
    }
}
