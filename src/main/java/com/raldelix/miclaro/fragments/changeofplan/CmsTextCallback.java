/*
 * Receives the CMS lookup result for the change-of-plan confirmation fragment. On success it turns
 * loading off and stores six texts in the fragment: title, cancel and continue labels, sub-header,
 * top disclaimer and scheduled time. Each text comes from the map when present and otherwise from
 * a local string resource, and the fragment then refreshes its views once. On failure it only
 * turns loading off, so the fragment stores no texts and its views are not refreshed.
 */
package com.raldelix.miclaro.fragments.changeofplan;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;

import java.util.Map;

public final class CmsTextCallback implements UseCaseExecuteCallback {

    final ChangeOfPlanConfirmationFragment fragment;

    public CmsTextCallback(ChangeOfPlanConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data) {
        // The cast is unchecked: a non-map payload fails only when get is called on it, while a
        // null payload sends every text to its fallback.
        final Map<String, String> cmsText = (Map<String, String>) data;
        fragment.setLoading(false);
        // Each CMS text falls back to the local string when missing.
        ChangeOfPlanConfirmationFragment.setTitleText(fragment,
                cmsText != null && cmsText.get(CmsMessageInformation.PLAN_CHANGE_TITLE.getValue()) != null ?
                        cmsText.get(CmsMessageInformation.PLAN_CHANGE_TITLE.getValue()) : fragment.getString(R.string.change_of_plan));

        ChangeOfPlanConfirmationFragment.setCancelButtonText(fragment,
                cmsText != null && cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_CANCEL_BUTTON.getValue()) != null ?
                        cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_CANCEL_BUTTON.getValue()) : fragment.getString(R.string.cancel));

        // Example: if the map lacks the continue key, or maps it to null, the continue button gets
        // R.string.continue_request.
        ChangeOfPlanConfirmationFragment.setContinueButtonText(fragment,
                cmsText != null && cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_CONTINUE_BUTTON.getValue()) != null ?
                        cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_CONTINUE_BUTTON.getValue()) : fragment.getString(R.string.continue_request));

        ChangeOfPlanConfirmationFragment.setSubHeaderText(fragment,
                cmsText != null && cmsText.get(CmsMessageInformation.PLAN_CHANGE_TIME_HEADER_TEXT.getValue()) != null ?
                        cmsText.get(CmsMessageInformation.PLAN_CHANGE_TIME_HEADER_TEXT.getValue()) : fragment.getString(R.string.service_schedule_message));

        ChangeOfPlanConfirmationFragment.setTopDisclaimerMessage(fragment,
                cmsText != null && cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_FIRST_BODY.getValue()) != null ?
                        cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_FIRST_BODY.getValue()) : fragment.getString(R.string.change_of_plan_confirmation_disclaimer));

        ChangeOfPlanConfirmationFragment.setScheduledTimeText(fragment,
                cmsText != null && cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_SECOND_BODY_TEXT.getValue()) != null ?
                        cmsText.get(CmsMessageInformation.PLAN_CHANGE_CONFIRMATION_SECOND_BODY_TEXT.getValue()) : fragment.getString(R.string.scheduled_time_monday_to_saturday_message));

        // Runs after all six setters so the refresh sees the full set of texts.
        ChangeOfPlanConfirmationFragment.updateViews(fragment);
    }

    @Override
    public void onFailure(UseCaseErrorTypes type) {
        // Failure leaves all six texts unset and skips updateViews.
        fragment.setLoading(false);
    }
}
