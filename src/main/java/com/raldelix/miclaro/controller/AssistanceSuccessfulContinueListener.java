/*
 * Decides what the continue button of AssistanceSuccessfulActivity does, based on the action
 * string that activity reports as executed. A password change with a token leads to a fresh login
 * screen. A feedback delete logs the user out and cancels the widget update alarm. Any other
 * action only confirms the activity's dialog.
 */
package com.raldelix.miclaro.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.broadcastreceivers.ConsumptionWidgetUpdaterBroadcastReceiver;
import com.raldelix.miclaro.utilities.PendingIntentFlags;
import com.raldelix.miclaro.utilities.SessionInvalidator;

/**
 * Listener class for continue button to check which action should follow and redirect to corresponding result or activity.
 */
public final class AssistanceSuccessfulContinueListener implements View.OnClickListener{

    /** The activity that created this continue listener */
    final AssistanceSuccessfulActivity successfulActivity;

    /**
     * Constructor to initialize the {@link AssistanceSuccessfulActivity}
     *
     * @param successfulActivity that this listener is attached to
     */
    public AssistanceSuccessfulContinueListener(AssistanceSuccessfulActivity successfulActivity){
        this.successfulActivity = successfulActivity;
    }
    @Override
    public final void onClick(View v) {
        // Clicks from any view other than the continue button do nothing.
        if (v.getId() == R.id.continue_button) {
            if ("com.raldelix.miclaro.CHANGE_PASSWORD_WITH_TOKEN".equals(AssistanceSuccessfulActivity.getExcecutedAction(successfulActivity))) {
                Intent intent = new Intent(successfulActivity, LoginActivity.class);
                // Clearing the task removes every earlier screen, so back cannot return into the
                // finished flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                successfulActivity.startActivity(intent);
            }else if ("com.raldelix.miclaro.FAQ_FEEDBACK_DELETE".equals(AssistanceSuccessfulActivity.getExcecutedAction(successfulActivity))){
                SessionInvalidator.logout(successfulActivity);
                // AlarmManager cancels only alarms whose pending intent matches this one, with the
                // same receiver and request code 0.
                PendingIntent mPendingIntent = PendingIntent.getBroadcast(successfulActivity, 0, new Intent(successfulActivity, ConsumptionWidgetUpdaterBroadcastReceiver.class),
                        PendingIntentFlags.withImmutableFlag(0));
                AlarmManager alarmManager = (AlarmManager) successfulActivity.getSystemService(Context.ALARM_SERVICE);
                // getSystemService may return null, and then nothing is cancelled.
                if (alarmManager != null)
                    alarmManager.cancel(mPendingIntent);
            } else
                successfulActivity.onDialogConfirmed();
        }

    }
}
