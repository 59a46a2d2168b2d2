/*
 * Handles a transaction-validation button whose action depends on the index given at construction:
 * 0 finishes with the validation key, and any other index, for example 1, runs the confirm
 * handler.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import androidx.annotation.NonNull;

public final class ValidateTransactionClickListener implements View.OnClickListener {

    public final int type;
    public final ValidateTransactionActivity activity;

    public ValidateTransactionClickListener(final @NonNull ValidateTransactionActivity activity,
                                            final int buttonIndex) {
        this.type = buttonIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                ValidateTransactionActivity.finishWithValidationKey(activity);
                break;
            }
            default: {
                activity.onDialogConfirmed();
                break;
            }
        }
    }
}
