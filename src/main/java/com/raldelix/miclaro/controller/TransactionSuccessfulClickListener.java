/*
 * Routes clicks on the transaction-success screen by an action code. Code 0 returns home, 1 opens
 * third-party service registration, and 3 shares. Code 2 and any other code confirm the dialog.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.view.View;

import com.raldelix.miclaro.R;

public final class TransactionSuccessfulClickListener
        implements
        View.OnClickListener {

    public final int action;
    public final TransactionSuccessfulActivity activity;

    public TransactionSuccessfulClickListener(TransactionSuccessfulActivity activity, int action) {

        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch(this.action) {

            case 0:
                TransactionSuccessfulActivity.onHomeClicked(this.activity);
                break;

            case 1:
                Intent intent = new Intent(this.activity, RegisterThirdPartyServiceActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, a registration activity already in the task is
                // brought forward and the activities above it are finished, instead of a second
                // copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.activity_transition_from_bottom,
                        R.anim.activity_transition_stay_visible);
                break;

            case 3:
                TransactionSuccessfulActivity.onShareClicked(this.activity);
                break;

            // Case 2 and the default run the same call, so a code outside 0 to 3 also confirms.
            case 2:
                this.activity.onDialogConfirmed();
                break;

            default:
                this.activity.onDialogConfirmed();
        }
    }
}
