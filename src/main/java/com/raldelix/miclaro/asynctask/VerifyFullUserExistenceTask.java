package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.formatters.StringFormatter;

/**
 * Construction both stores the inputs and starts the lookup. No separate start call exists.
 */
public final class VerifyFullUserExistenceTask {

    private Activity mContext;
    private String mMsisdn;
    private boolean mShowLoadingDialog;
    private BooleanResultCallback mVerifyFullUserExistenceTaskCallback;

    public VerifyFullUserExistenceTask(Activity context, String userMsisdn,
                                       BooleanResultCallback verifyFullUserExistenceTaskCallback) {

        mContext = context;
        // The msisdn is reduced to a plain phone number before the async task reads it.
        mMsisdn = new StringFormatter(mContext, userMsisdn, StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
        mShowLoadingDialog = true;
        mVerifyFullUserExistenceTaskCallback = verifyFullUserExistenceTaskCallback;
        // Runs last so every field is set before the task reads them through the static accessors.
        AsyncTaskExecutionHelper.executeTask(new VerifyFullUserExistenceTask$VerifyFullUserExistenceAsyncTask(this, 0), new Void[0]);
    }

    /* Accessors used by the async task. */
    public static Activity getContext(VerifyFullUserExistenceTask task) {
        return task.mContext;
    }

    public static String getMsisdn(VerifyFullUserExistenceTask task) {
        return task.mMsisdn;
    }

    public static boolean shouldShowLoadingDialog(VerifyFullUserExistenceTask task) {
        return task.mShowLoadingDialog;
    }

    public static BooleanResultCallback getCallback(VerifyFullUserExistenceTask task) {
        return task.mVerifyFullUserExistenceTaskCallback;
    }
}
