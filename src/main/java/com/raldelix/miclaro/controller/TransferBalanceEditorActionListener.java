/*
 * Lets the keyboard's action key on the amount field submit the transfer form by clicking the
 * continue button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class TransferBalanceEditorActionListener implements TextView.OnEditorActionListener {
    final TransferBalanceAmountActivity activity;

    public TransferBalanceEditorActionListener(TransferBalanceAmountActivity transferBalanceAmountActivity) {
        this.activity = transferBalanceAmountActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action 2 is EditorInfo.IME_ACTION_GO. Any other action, or any other view, returns false
        // so the system handles it; for example, Done on the amount field is not consumed.
        if (i != 2 || textView.getId() != R.id.amount_to_transfer) {
            return false;
        }
        // performClick runs the same click listener as a tap on the button.
        TransferBalanceAmountActivity.getContinueButton(this.activity).performClick();
        return true;
    }
}
