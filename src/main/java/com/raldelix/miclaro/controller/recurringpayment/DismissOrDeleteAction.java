/*
 * Serves both as the button handler of a delete confirmation dialog and as a Firebase Tasks
 * SuccessContinuation. The Object fields are cast per use: to RecurringPaymentsActivity and
 * SwipeDismissItem for the dialog, and to ConfigCacheClient and ConfigContainer for the
 * continuation. As a button handler, mode 0 dismisses the dialog and asks for the password with a
 * DeletePasswordCallback. Any other mode dismisses it and restores the swiped row unless bulk
 * delete mode is on.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.controller.swipetodismiss.SwipeDismissItem;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class DismissOrDeleteAction implements DialogButtonCallback, SuccessContinuation
{
    /**
     * Selects the button behaviour; only the value 0 is tested, and every other value takes the
     * restore path.
     */
    public final int mode;
    public final Object activity;
    public final boolean deleteModeActive;
    public final Object payload;

    public DismissOrDeleteAction(Object activity, int mode, Object payload, boolean z)
    {
        this.mode = mode;
        this.activity = activity;
        // Holds the bulk-delete flag for the dialog path and the boolean argument given to
        // ConfigCacheClient.a in then.
        this.deleteModeActive = z;
        this.payload = payload;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog)
    {
        // Mode 0 asks for the password before deleting; any other mode restores the dismissed item.
        switch (mode) {
            case 0:
                RecurringPaymentsActivity copyHost = (RecurringPaymentsActivity)activity;
                SwipeDismissItem copyToDismissItem = (SwipeDismissItem)payload;
                boolean deleteMode = deleteModeActive;
                int defaultCode = RecurringPaymentsActivity.defaultCode;

                dialog.dismiss();
                AppUtils.requestPassword(copyHost, new DeletePasswordCallback(copyHost, deleteMode, copyToDismissItem));
                break;
            default:
                copyHost = (RecurringPaymentsActivity)activity;
                copyToDismissItem = (SwipeDismissItem)payload;
                deleteMode = deleteModeActive;
                defaultCode = RecurringPaymentsActivity.defaultCode;

                dialog.dismiss();
                // In bulk mode nothing is restored; only the single-row path puts the swiped row
                // back.
                if(!deleteMode) {
                    copyHost.restoreDismissedItem(copyToDismissItem);
                }
        }
    }

    @Override
    public Task then(Object o)
    {
        // Forwards the fields and the result to ConfigCacheClient.a. The casts throw
        // ClassCastException if this instance was built with dialog arguments.
        return com.google.firebase.remoteconfig.internal.ConfigCacheClient.a((ConfigCacheClient)activity, deleteModeActive, (ConfigContainer)payload, (Void)o);
    }
}
