package com.raldelix.miclaro.fragments.menu;

import android.view.View;

import com.raldelix.miclaro.adapters.servicesummary.TransactionActionCallback;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.customviews.dialogs.ChooserDialog;
import com.raldelix.miclaro.customviews.dialogs.ChooserDialogCallback;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.customviews.dialogs.DialogListener;
import com.raldelix.miclaro.customviews.dialogs.RequestInfoDialog;
import com.raldelix.miclaro.customviews.dialogs.RequestInfoPositiveCallback;
import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogItem;
import com.raldelix.miclaro.domain.models.ServicePersonalizationTypes;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;

/**
 * Collects the dialog and list callbacks of a ServiceSummaryDashboardFragment in one object: an
 * alert dialog button, a chooser selection, the positive button of a nickname input dialog, and a
 * per-transaction action. Only onButtonClicked reads mode. Mode 1 dismisses the dialog and starts
 * the task that removes the service picture; any other mode dismisses it and opens bill payment.
 * The rest delegate to the fragment or start its inner async tasks.
 */
public final class ServiceSummaryDialogCallbacks implements
        RequestInfoPositiveCallback,
        DialogButtonCallback,
        DialogListener,
        TransactionActionCallback,
        ChooserDialogCallback {

    public final ServiceSummaryDashboardFragment fragment;
    /**
     * Read only by onButtonClicked; the other callbacks behave the same for every mode.
     */
    public final int mode;

    public ServiceSummaryDialogCallbacks(ServiceSummaryDashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        ServiceSummaryDashboardFragment fragment = this.fragment;

        switch (this.mode) {
            case 1 -> {
                dialog.dismiss();
                // fragment.new creates the inner task bound to this fragment instance; it is
                // started with null parameters.
                AsyncTaskExecutionHelper.executeTask(fragment.new RemoveServicePictureAsyncTask(), null);
            }
            default -> {
                dialog.dismiss();
                fragment.openBillPayment();
            }
        }
    }

    @Override
    public void onItemSelected(ChooserDialog chooserDialog, CustomChooserDialogItem chooserItem) {
        // Chooser selections are handed to the fragment's static handler together with the dialog
        // and the chosen item.
        ServiceSummaryDashboardFragment.onConfigureItemSelected(
                this.fragment,
                chooserDialog,
                chooserItem);
    }

    @Override
    public void onPositiveButtonClicked(RequestInfoDialog requestInfoDialog, String nickname) {
        ServiceSummaryDashboardFragment fragment = this.fragment;

        // The input dialog is dismissed before the update task starts.
        requestInfoDialog.dismissDialog();

        // The nickname is passed as a one-element array, and the update task starts even when the
        // nickname is null or empty.
        AsyncTaskExecutionHelper.executeTask(fragment.new UpdateServiceNicknameAsyncTask(), new String[]{nickname});

        // The personalization event is sent only for a non-null, non-empty nickname, so clearing
        // the nickname updates the service without reporting it.
        if(nickname != null && !nickname.isEmpty()) {
            fragment.sendServicePersonalizationEvent(ServicePersonalizationTypes.NICKNAME.getTransactionId());
        }
    }

    @Override
    public void onTransactionAction(View view, TransactionInfo transactionInfo) {
        // This only installs a click listener on the transaction's view; the action in
        // ServiceSummaryClickListener mode 2 runs later, when that view is clicked, using the
        // transactionInfo captured here.
        view.setOnClickListener(new ServiceSummaryClickListener(
                this.fragment,
                transactionInfo,
                2));
    }
}
