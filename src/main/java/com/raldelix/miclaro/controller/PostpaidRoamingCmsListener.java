/*
 * Receives CMS texts for the postpaid roaming screen and stores them on
 * PostpaidRoamingManagementActivity, looking up each text by a code given at construction. Both
 * the success and the error path end by resuming the activity's pending timer, so the timer
 * resumes whichever way the request ends. On error, the code and message are logged when a code is
 * present.
 */
package com.raldelix.miclaro.controller;

import android.text.TextUtils;
import android.util.Log;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingOperationFragment;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class PostpaidRoamingCmsListener implements MapResultCallback
{
    /**
     * The four code fields are keys into the result map, and each one selects the text for one
     * setter on the activity.
     */
    private final String activateRoamingDescriptionCmsCode;
    private final String deactivatedRoamingDescriptionCmsCode;
    private final PostpaidRoamingManagementActivity postpaidRoamingManagementActivity;
    private final String roamingOperationInProgressTextCmsCode;
    private final String termsAndConditionsUrlCmsCode;

    public PostpaidRoamingCmsListener(PostpaidRoamingManagementActivity postpaidRoamingManagementActivity, String activateRoamingDescriptionCmsCode, String deactivatedRoamingDescriptionCmsCode, String roamingOperationInProgressTextCmsCode, String termsAndConditionsUrlCmsCode)
    {
        this.postpaidRoamingManagementActivity      = postpaidRoamingManagementActivity;
        this.activateRoamingDescriptionCmsCode      = activateRoamingDescriptionCmsCode;
        this.deactivatedRoamingDescriptionCmsCode   = deactivatedRoamingDescriptionCmsCode;
        this.roamingOperationInProgressTextCmsCode  = roamingOperationInProgressTextCmsCode;
        this.termsAndConditionsUrlCmsCode           = termsAndConditionsUrlCmsCode;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result)
    {
        @SuppressWarnings("unchecked")
        HashMap<String, String> responseCms = (HashMap<String, String>) result;
        PostpaidRoamingManagementActivity activity = this.postpaidRoamingManagementActivity;
        // A code absent from the map makes get return null, and that null is passed on to the
        // setter.
        PostpaidRoamingManagementActivity.setActivateRoamingDescription(activity, responseCms.get(this.activateRoamingDescriptionCmsCode));
        PostpaidRoamingManagementActivity.setDeactivatedRoamingDescription(activity, responseCms.get(this.deactivatedRoamingDescriptionCmsCode));
        PostpaidRoamingManagementActivity.setRoamingOperationInProgressText(activity, responseCms.get(this.roamingOperationInProgressTextCmsCode));
        PostpaidRoamingManagementActivity.setTermsAndConditionsUrl(activity, responseCms.get(this.termsAndConditionsUrlCmsCode));
        // Runs after all four texts are set, so the timer resumes with the CMS texts already in
        // place.
        PostpaidRoamingManagementActivity.resumePendingTimer(activity);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        // Logging needs a non-empty code. A null or empty code skips the log, but the timer is
        // still resumed below.
        if (!TextUtils.isEmpty(response.getMessageError().getCode()))
        {
            String errorMessage;
            errorMessage =
                    AppUtils.formatErrorMessage(response.getMessageError().getCode(), response.getMessageError().getMessage());
            AppUtils.log(
                    Log.ERROR,
                    AppUtils.buildLogTag(RoamingOperationFragment.class, "getTextFromCmsIfRequired()", "Error"),
                    errorMessage);
        }
        PostpaidRoamingManagementActivity.resumePendingTimer(this.postpaidRoamingManagementActivity);
    }
}
