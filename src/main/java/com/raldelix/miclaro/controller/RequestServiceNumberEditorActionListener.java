/*
 * Turns the keyboard's Go action in the third-party service number field into a click on the
 * continue button.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class RequestServiceNumberEditorActionListener implements TextView.OnEditorActionListener {
    final RequestServiceNumberActivity activity;

    public RequestServiceNumberEditorActionListener(RequestServiceNumberActivity requestServiceNumberActivity) {
        this.activity = requestServiceNumberActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Both conditions must hold: action 2 (IME_ACTION_GO) and the
        // third_party_service_number_view id. Anything else returns false, so default handling
        // still runs.
        if (actionId != 2 || textView.getId() != R.id.third_party_service_number_view) {
            return false;
        }
        RequestServiceNumberActivity.getContinueButton(this.activity).performClick();
        return true;
    }
}
