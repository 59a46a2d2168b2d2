/*
 * Sends both dialog buttons back to the assistance activity's onDialogConfirmed. Cancel differs
 * only in first setting the activity result to -1, which is Activity.RESULT_OK.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.controller.recoverpassword.DialogActionListener;

public final class AssistanceInfoCallback implements DialogActionListener
{
    final AssistanceGeneralInformationActivity activity;

    public AssistanceInfoCallback(final AssistanceGeneralInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        this.activity.onDialogConfirmed();
    }

    @Override
    public void onCancel()
    {
        // The result is set before onDialogConfirmed, so it is already recorded if that call
        // finishes the activity.
        this.activity.setResult(-1);
        this.activity.onDialogConfirmed();
    }
}
