/*
 * Treats the keyboard Go action on the third-party service number field as a press of the continue
 * button, consuming the event only in that case; every other action or field returns false, so
 * default handling continues.
 */
package com.raldelix.miclaro.fragments.outage;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class OutageEditorActionListener implements TextView.OnEditorActionListener {
    final OutageContactNumberFragment outerFragment;

    public OutageEditorActionListener(OutageContactNumberFragment fragment) {
        this.outerFragment = fragment;
    }


    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (v.getId() == R.id.third_party_service_number_view) {
                OutageContactNumberFragment.getContinueButton(this.outerFragment).performClick();
                return true;
            }
            return false;
        }
        return false;
    }
}
