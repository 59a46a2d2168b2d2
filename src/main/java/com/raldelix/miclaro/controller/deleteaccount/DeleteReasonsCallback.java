/*
 * Receives the list of deletion reasons and builds the reason-selection screen from it.
 * onValueReceived dismisses the loading dialog and packs the reasons, two CMS text keys and the
 * DELETE_ACCOUNT qualifier into arguments for an ActionReasonFragment. It then registers a
 * listener built from the activity and places the fragment in the activity's fragment container.
 * On error, the dialog is dismissed and a generic error dialog is shown.
 */
package com.raldelix.miclaro.controller.deleteaccount;

import android.os.Bundle;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.ActionReasonFragment;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.faq.DeleteAccountReason;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.core.view.inputmethod.c_2;

public final class DeleteReasonsCallback implements ValueTaskCallback
{
    final DeleteAccountReasonActivity deleteAccountActivity;
    final LoadingDialog loadingDialog;

    public DeleteReasonsCallback(
            DeleteAccountReasonActivity deleteAccountActivity,
            LoadingDialog loadingDialog)
    {
        this.deleteAccountActivity = deleteAccountActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(
            Object value,
            String traceId)
    {
        // The value must be a DeleteAccountReason array, or the cast throws. traceId is not used.
        DeleteAccountReason[] reasons = (DeleteAccountReason[]) value;
        loadingDialog.dismiss();
        // Copied into a java.util.ArrayList because putParcelableArrayList takes only that type,
        // and Arrays.asList returns a fixed-size list view.
        ArrayList<DeleteAccountReason> deleteReasons = new ArrayList<>(Arrays.asList(reasons));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FEEDBACK_LIST_EXTRA", deleteReasons);
        // The fragment receives the two CMS keys as a serializable ArrayList, in this order.
        bundle.putSerializable("VIEW_TEXT_CMS_KEYS_LIST_EXTRA",
                new ArrayList<>(Arrays.asList(new String[]{CmsMessageInformation.TELL_US_WHY_TO_DELETE_ACCOUNT.getValue(),
                        CmsMessageInformation.TELL_US_THE_REASON_TO_DELETE_ACCOUNT.getValue()})));
        bundle.putSerializable("ELEMENT_TO_QUALIFY_EXTRA", ActionReasonFragment.ElementToQualify.DELETE_ACCOUNT);
        // Built from the activity and 6, then set on the fragment before the fragment is shown.
        c_2 reasonListener = new c_2(deleteAccountActivity, 6);
        ActionReasonFragment fragment = new ActionReasonFragment();
        fragment.setOnFeedbackSelectedListener(reasonListener);
        fragment.setArguments(bundle);
        deleteAccountActivity.replaceFragment(R.id.fragment_container, fragment, false);
    }

    @Override
    public final void onTaskCompletedWithError(
            ApiResponse error)
    {
        loadingDialog.dismiss();
        AppUtils.showMessageDialog(deleteAccountActivity, R.string.empty_title, R.string.error_processing_request, R.string.close);
        // A null error still shows the dialog and only skips logging. A non-null error must carry
        // a message error.
        if (error != null)
           AppUtils.log(Log.INFO,
                    AppUtils.buildLogTag(DeleteAccountReasonActivity.class, "getDeleteAccountReasons", "Error message"),
                    error.getMessageError().getErrorMessage()
            );
    }
}
