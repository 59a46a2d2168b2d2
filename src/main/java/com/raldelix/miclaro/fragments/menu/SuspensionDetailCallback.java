/*
 * Handles the suspension detail request for SuspendSubscriptionFragment. On success it dismisses
 * the loading dialog and opens DetailViewActivity in suspension mode with the first reason detail,
 * animating it in from the bottom. On error it shows a dialog with the server message if there is
 * one, or a generic message otherwise. The button of either dialog, through
 * PaymentOptionClickListener, moves the fragment up its navigation stack.
 */
package com.raldelix.miclaro.fragments.menu;

import android.content.Intent;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.DetailViewActivity;
import com.raldelix.miclaro.entities.suspendsubscription.suspensiondetails.ServiceSuspensionReasonDetail;
import com.raldelix.miclaro.entities.suspendsubscription.suspensiondetails.Suspension;
import com.raldelix.miclaro.utilities.ActivityConstants;

public final class SuspensionDetailCallback implements com.raldelix.miclaro.asynctask.ValueTaskCallback {
    final com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment;
    final com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog;

    public SuspensionDetailCallback(com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment, com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(Object value, String json) {
        Suspension suspension = (Suspension) value;
        loadingDialog.dismissDialog();
        // Only the first reason detail is shown; an empty list throws IndexOutOfBoundsException
        // after the dialog has already been dismissed.
        ServiceSuspensionReasonDetail detail = suspension.getServiceSuspensionReasonDetail().get(0);
        Intent intent = new Intent(fragment.requireActivity(), DetailViewActivity.class);
        intent.putExtra(ActivityConstants.Extras.SERVICE_SUSPENDED.toString(), detail);
        intent.putExtra(ActivityConstants.Extras.DETAIL_VIEW.toString(),
                DetailViewActivity.DetailTypeView.SERVICE_SUSPENSION.toString());
        fragment.requireActivity().startActivity(intent);
        fragment.requireActivity().overridePendingTransition(R.anim.activity_transition_from_bottom,
                R.anim.activity_transition_stay_visible);
    }

    @Override
    public final void onTaskCompletedWithError(com.raldelix.miclaro.networking.ApiResponse error) {
        loadingDialog.dismissDialog();
        if (error.getMessageError() != null){
            // The user sees the message text, while the separate error-message field is written to
            // the log under a tag built from the given class and labels.
            com.raldelix.miclaro.utilities.AppUtils.showDialogWithCallback(fragment.requireActivity(), R.string.empty_title, error.getMessageError().getMessage(), R.string.accept, new PaymentOptionClickListener(this, 0));
            com.raldelix.miclaro.utilities.AppUtils.log(4,
                    com.raldelix.miclaro.utilities.AppUtils.buildLogTag(com.raldelix.miclaro.fragments.OtpTypesFragment.class, "SuspendSubscriptionPostPaid", "Error message"),
                    error.getMessageError().getErrorMessage()
            );
        } else {
            // Without a server message, a generic processing-error text is shown instead.
            com.raldelix.miclaro.utilities.AppUtils.showDialogWithCallback(fragment.requireActivity(), R.string.empty_title, fragment.getString(R.string.error_processing_request), R.string.accept, new PaymentOptionClickListener(this, 1));
        }
    }
}
