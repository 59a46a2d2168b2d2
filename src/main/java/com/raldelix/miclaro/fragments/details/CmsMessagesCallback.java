/*
 * Receives the CMS texts requested by ServiceAgreementDetailsFragment.parseAgreementDetails, keyed
 * by CmsMessageInformation values, and copies them into the agreement detail object and the
 * fragment before the details are shown. On error it closes the loading dialog and shows the
 * generic processing error, so the details are not displayed in that case.
 */
package com.raldelix.miclaro.fragments.details;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.PlanDetailServices.AgreementSubscriptionDetail;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class CmsMessagesCallback implements MapResultCallback {

    final ServiceAgreementDetailsFragment host;
    final AgreementSubscriptionDetail subscriptionDetails;

    public CmsMessagesCallback(ServiceAgreementDetailsFragment host, AgreementSubscriptionDetail subscriptionDetails) {
        this.host = host;
        this.subscriptionDetails = subscriptionDetails;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        this.subscriptionDetails.setHeaderTitle((String) result.get(CmsMessageInformation.SERVICE_DETAILS_MESSAGE.getValue()));
        this.subscriptionDetails.setHeaderImageUrl((String) result.get(CmsMessageInformation.SERVICE_DETAILS_IMAGE_URL.getValue()));
        // A key missing from the map yields null here. A null button label leaves the default text
        // in place, because showAgreementDetails only replaces it when it is non-null.
        ServiceAgreementDetailsFragment.setDialogMessage(this.host, (String) result.get(CmsMessageInformation.PENDING_PLAN_CHANGE_REQUEST_BASE.getValue()));
        ServiceAgreementDetailsFragment.setRequestChangeOfPlan(this.host, (String) result.get(CmsMessageInformation.REQUEST_PLAN_CHANGE.getValue()));
        this.host.showAgreementDetails(this.subscriptionDetails);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        ServiceAgreementDetailsFragment.getCustomLoadingDialog(this.host).dismissDialog();
        this.host.showProcessingError();
    }
}
