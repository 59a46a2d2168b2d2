/*
 * Reports the outcome of a postpaid roaming change made from PostpaidRoamingManagementActivity. On
 * success it shows a changes saved notice, stores the roaming timer for the operation and tracks
 * the event with whether the chosen option includes data. On error it maps the HTTP response code
 * to a dialog. A failed deactivation also toggles the fragment's switch.
 */
package com.raldelix.miclaro.controller;

import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.fragments.postpaidroaming.PostpaidRoamingManagementFragment;
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingOperation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class PostpaidRoamingTaskCallback implements RoamingUpdateListener {

    final Fragment fragment;
    final RoamingOperation operation;
    final boolean selectedOptionIncludesData;
    final PostpaidRoamingManagementActivity activity;

    public PostpaidRoamingTaskCallback(PostpaidRoamingManagementActivity activity, RoamingOperation operation,
                                boolean selectedOptionIncludesData, Fragment fragment) {
        this.activity = activity;
        this.operation = operation;
        this.selectedOptionIncludesData = selectedOptionIncludesData;
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        activity.showMessageDialogWithResource(R.string.changes_saved,
                R.string.changes_take_some_minutes_to_apply, true);
        PostpaidRoamingManagementActivity.persistRoamingTimer(activity, operation);
        activity.trackRoamingEvent(operation, selectedOptionIncludesData);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // This is the default text; only a 406 with error code 110 replaces it.
        int messageToDisplay = R.string.error_processing_request;
        if(response != null){
            int responseCode = response.getResponseCode();
            switch (responseCode){
                case 403:
                    // A 403 shows only the invalid token dialog and no other message.
                    SessionInvalidator.showInvalidTokenDialog(activity);
                    break;
                case 406:
                    if(response.getMessageError().getCode() != null){
                        // The code arrives as a string: "110" parses to 110 and selects
                        // invalid_password, while any other code keeps the generic text.
                        if(Integer.parseInt(response.getMessageError().getCode()) == 110){
                            messageToDisplay = R.string.invalid_password;
                        }
                    }
                    activity.showMessageDialogWithResource(R.string.empty_title, messageToDisplay,
                            false);
                    // The fragment is cast to PostpaidRoamingManagementFragment only on this path,
                    // so for deactivation it must be of that type.
                    if(operation.equals(RoamingOperation.DEACTIVATE_ROAMING)){
                        ((PostpaidRoamingManagementFragment)fragment).toggleSwitch();
                    }
                    break;
                case 400:
                    // Within a 400, status code 15 means an invalid password; any other status
                    // gets the generic processing dialog.
                    if(response.getMessageError().getStatusCode() == 15){
                        activity.showInvalidPasswordDialog();
                    }
                    else {
                        activity.showErrorProcessingDialog();
                    }
                    break;
                default:
                    activity.showMessageDialogWithResource(R.string.empty_title,
                            R.string.error_processing_request, true);

            }
        }
        else {
            // A null response is handled like an unrecognised code.
            activity.showMessageDialogWithResource(R.string.empty_title,
                    R.string.error_processing_request, true);
        }

    }
}
