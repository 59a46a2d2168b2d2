/*
 * Handles CMS text fetched for the payment-extension creation screen, using the three keys passed
 * at construction to pick entries from the result map. When both the title and message keys are
 * present, it shows them in an info bottom sheet and makes the action button visible; otherwise it
 * hides the button. The service-not-available text is stored in either case. The success and error
 * paths both end by calling loadAvailableSubscriptions, so the subscription request follows the
 * CMS request whatever its outcome.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;
import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class CreatePaExtCmsCallback implements MapResultCallback
{
    final CreatePaExtActivity createPaExtActivity;
    /**
     * These are keys into the CMS result map and are fixed at construction.
     */
    final String cmsKeyTitle, cmsKeyMessage, cmsKeyServiceNotAvailableMessage;

    public CreatePaExtCmsCallback(final CreatePaExtActivity createPaExtActivity, final String cmsKeyTitle,
                                  final String cmsKeyMessage, final String cmsKeyServiceNotAvailableMessage)
    {
        this.createPaExtActivity = createPaExtActivity;
        this.cmsKeyTitle = cmsKeyTitle;
        this.cmsKeyMessage = cmsKeyMessage;
        this.cmsKeyServiceNotAvailableMessage = cmsKeyServiceNotAvailableMessage;
    }

    @Override
    public void onTaskCompletedSuccessfully(final Map result)
    {
        // This is an unchecked cast: the map must be a HashMap, or a ClassCastException is thrown
        // here.
        final HashMap<String, String> cmsMessages = (HashMap<String, String>) result;
        if (cmsMessages.containsKey(this.cmsKeyTitle) && cmsMessages.containsKey(this.cmsKeyMessage))
        {
            CreatePaExtActivity.showInfoBottomSheet(this.createPaExtActivity, cmsMessages.get(cmsKeyTitle), cmsMessages.get(
                    cmsKeyMessage));
            this.createPaExtActivity.getActionButton().setVisibility(View.VISIBLE);
        }
        else
        {
            this.createPaExtActivity.getActionButton().setVisibility(View.GONE);
        }
        // This call sits outside the if, so it runs even when the key is absent; it then passes
        // null, because HashMap.get returns null for a missing key.
        CreatePaExtActivity.setServiceNotAvailableMessage(this.createPaExtActivity, cmsMessages.get(
                this.cmsKeyServiceNotAvailableMessage));
        CreatePaExtActivity.loadAvailableSubscriptions(this.createPaExtActivity);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse result)
    {
        CreatePaExtActivity.loadAvailableSubscriptions(this.createPaExtActivity);
        final String errorTag = AppUtils.buildLogTag(PaymentExtensionHistoryActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        androidx.navigation.o_2.reportApiError(result, result.getError().getCode(), Log.ERROR, errorTag);
    }
}
