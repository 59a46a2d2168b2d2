/*
 * Makes the Enter key in the third-party service number field press the continue button. Only
 * key-up events count, so each press gives one click. Other keys and other views return false,
 * which leaves them to default handling.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

import com.raldelix.miclaro.R;

public final class ServiceNumberKeyListener implements View.OnKeyListener {

    final RequestServiceNumberActivity activity;

    public ServiceNumberKeyListener(RequestServiceNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int id = view.getId();
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (id == R.id.third_party_service_number_view) {
                    RequestServiceNumberActivity.getContinueButton(activity).performClick();
                    return true;
                }
            }
        }
        return false;
    }
}
