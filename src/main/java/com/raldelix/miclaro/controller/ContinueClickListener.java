/*
 * Handles taps on the continue button of the bank information screen. It opens the credit card
 * registration screen for a result, with a right-to-left slide transition. Clicks from any other
 * view are ignored.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.view.View;

import com.raldelix.miclaro.R;

public final class ContinueClickListener implements View.OnClickListener {

    final CreditCardOnlineApprovalBankInformationActivity activity;

    public ContinueClickListener(CreditCardOnlineApprovalBankInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.continue_button) {
            int initialState =
                    CreditCardOnlineApprovalBankInformationActivity.INITIAL_STATE;
            Intent intent = new Intent(activity,
                    RegisterCreditCardActivity.class);
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 21 identifies this result when the activity receives it back.
            activity.startActivityForResult(intent,
                    21);
            // This call comes after startActivityForResult so that it applies to the transition
            // that call starts.
            activity.overridePendingTransition(R.anim.activity_transition_from_right,
                    R.anim.activity_transition_to_left);
        }
    }
}
