/*
 * Receives the result of the channel check started by
 * OutageInformationRequestFragment.submitChannel and uses it to move the step flow on. A
 * ChannelDetails value decides which next-step type to follow. An error may show a dialog, and in
 * every error case the steps are then ended through the fragment's contract.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.outage.ChannelDetails;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ChannelCheckCallback implements ValueTaskCallback {
    final OutageInformationRequestFragment fragment;

    public ChannelCheckCallback(OutageInformationRequestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value must be a ChannelDetails, or the cast throws, and operationSpecifier is not read.
     * When a channel exists, proceed runs once for every next-step config of type LINK_STEP_TRUE.
     * When there is none, it runs once for every LINK_STEP_FALSE entry. If no entry matches, it
     * does not run at all.
     */
    @Override
    public void onValueReceived(Object value, String operationSpecifier) {
        ChannelDetails channelDetails = (ChannelDetails) value;
        if (channelDetails.hasChannel()) {
            for (OutageTroubleshootPageConfig stepConfig : OutageInformationRequestFragment.getOutageConfig(fragment).getNextSteps()) {
                if (OutageStepType.LINK_STEP_TRUE.equals(stepConfig.getStepType())) {
                    OutageInformationRequestFragment.proceed(fragment);
                }
            }
        } else {
            for (OutageTroubleshootPageConfig stepConfig : OutageInformationRequestFragment.getOutageConfig(fragment).getNextSteps()) {
                if (OutageStepType.LINK_STEP_FALSE.equals(stepConfig.getStepType())) {
                    OutageInformationRequestFragment.proceed(fragment);
                }
            }
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // A dialog appears only for code 499 with a non-null message error, using the maintenance
        // text when o_2.isErrorMessageEmpty is true. In every case onStepsCompleted is called
        // afterwards.
        if (response.getResponseCode() == 499 && response.getMessageError() != null) {
            final String errorMessage;
            if (androidx.navigation.o_2.isErrorMessageEmpty(response)) {
                errorMessage = fragment.getString(R.string.maintenance_error_message);
            } else {
                errorMessage = response.getMessageError().getMessage();
            }
            OutageInformationRequestFragment.showErrorDialog(fragment, errorMessage);
        }
        OutageInformationRequestFragment.getContract(fragment).onStepsCompleted();
    }
}
