/*
 * Handles a subscription diagnostic result for an action step, hiding the step's timer first on
 * both the success and the error path. A success is routed by the step's action identifier and the
 * diagnostic fields. Errors split three ways: a 403 shows the invalid-token dialog, a 499 with an
 * error body shows an alert, and anything else completes the steps.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.outage.SubscriptionDiagnosticResponse;
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

/**
 * Routes an action step by the diagnostic result: the host follows its true or its false branch.
 */
public final class DiagnosticResponseCallback implements ValueTaskCallback {
    final OutageActionStepFragment fragment;

    public DiagnosticResponseCallback(OutageActionStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueReceived(Object value, String cmsKey) {
        SubscriptionDiagnosticResponse subscriptionDiagnosticResponse = (SubscriptionDiagnosticResponse) value;
        fragment.hideTimer();
        // The flow finishes in two cases: a sync-modem step whose diagnostic parameters report
        // synced, or a copper/fiber step whose response is not copper-wired. Every other case
        // retries; for example, a copper/fiber step on a copper-wired line, or an identifier
        // matching neither constant.
        if ((ActionIdentifier.VERIFY_SYNC_MODEM_ACTION_IDENTIFIER.equals(OutageActionStepFragment.getOutageTroubleshootPageConfig(fragment).getActionIdentifier()) && subscriptionDiagnosticResponse.getDiagnosticParameters().isSynced()) || (ActionIdentifier.VERIFY_COPPER_FIBER_ACTION_IDENTIFIER.equals(OutageActionStepFragment.getOutageTroubleshootPageConfig(fragment).getActionIdentifier()) && !subscriptionDiagnosticResponse.isCopperWired())) {
            OutageActionStepFragment.getBaseContract(fragment).onFlowFinished();
        } else {
            OutageActionStepFragment.getBaseContract(fragment).onRetry();
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse serviceResponse) {
        fragment.hideTimer();
        // A 403 opens the invalid-token dialog on the activity stored in the fragment, and the
        // step contract is not called.
        if (serviceResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(OutageActionStepFragment.getActivity(fragment));
        } else if (serviceResponse.getResponseCode() == 499 && serviceResponse.getMessageError() != null) {
            String errorMessage;
            if (!androidx.navigation.o_2.isErrorMessageEmpty(serviceResponse))
                errorMessage = serviceResponse.getMessageError().getMessage();
            else
                errorMessage = fragment.getString(R.string.maintenance_error_message);
            // The message is passed through HtmlUtils.fromHtml, so markup in the server text is
            // rendered. In this callback the 499 branch does not call onStepsCompleted; only the
            // final else branch does.
            AppUtils.showAlertDialog(OutageActionStepFragment.getActivity(fragment), R.string.empty_title, HtmlUtils.fromHtml(errorMessage), R.string.accept);
        } else {
            OutageActionStepFragment.getBaseContract(fragment).onStepsCompleted();
        }
    }
}
