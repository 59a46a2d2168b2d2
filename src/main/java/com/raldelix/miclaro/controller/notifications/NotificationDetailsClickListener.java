/*
 * Routes clicks on the notification details screen by a numeric action code. Code 0 requests the
 * two CMS texts of the deletion prompt, with a DeletionConfirmationListener on the activity as
 * callback. Every other code hands the click to
 * NotificationDetailsActivity.handleNotificationAction.
 */
package com.raldelix.miclaro.controller.notifications;

import android.view.View;

import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;

import java.util.ArrayList;

/**
 * Click listener for the notification details screen: either loads the deletion
 * confirmation messages before deleting the notification, or handles the notification's action.
 */
public final class NotificationDetailsClickListener implements View.OnClickListener {

    public final NotificationDetailsActivity activity;
    /**
     * A code indicating the type of this listener
     */
    public final int actionType;

    /**
     * The bodyType argument is stored as actionType, and onClick reads it on every click.
     */
    public NotificationDetailsClickListener(NotificationDetailsActivity activity, int bodyType) {

        this.actionType = bodyType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // 0 selects the deletion path; any other value, negative ones included, selects the action
        // path.
        switch (this.actionType) {

            case 0: {

                NotificationDetailsActivity notificationDetailsActivity = this.activity;

                ArrayList<String> cmsKeysAndDefaultValues = new ArrayList<>();
                // Keys are passed title first, then description.
                cmsKeysAndDefaultValues.add(CmsMessageInformation.NOTIFICATION_DELETING_TITLE.getValue());
                cmsKeysAndDefaultValues.add(CmsMessageInformation.NOTIFICATION_DELETING_DESCRIPTION.getValue());
                DeletionConfirmationListener deletionConfirmationListener = new DeletionConfirmationListener(notificationDetailsActivity);
                new TaskLauncher(notificationDetailsActivity, cmsKeysAndDefaultValues, deletionConfirmationListener, false);
                break;
            }
            default: {

                NotificationDetailsActivity.handleNotificationAction(this.activity);
                break;
            }
        }
    }
}
