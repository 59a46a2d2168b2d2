/*
 * Makes the Enter key on the third-party service number field press the continue button. Only the
 * key-up event is acted on and consumed; key-down events and other keys return false, so one press
 * triggers a single click.
 */
package com.raldelix.miclaro.fragments.outage;

import android.view.KeyEvent;
import android.view.View;

import com.raldelix.miclaro.R;

public final class OutageKeyListener implements View.OnKeyListener {
    final OutageContactNumberFragment outerFragment;

    public OutageKeyListener(OutageContactNumberFragment fragment) {
        this.outerFragment = fragment;
    }


    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {

                if (v.getId() == R.id.third_party_service_number_view) {
                    OutageContactNumberFragment.getContinueButton(this.outerFragment).performClick();
                    return true;
                }

                return false;
            }
            return false;
        } else
            return false;
    }
}
