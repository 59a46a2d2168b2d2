/*
 * Reveals the outage contact fields step by step as numbers become valid: a valid principal number
 * shows the first contact field and its divider, and a valid first contact number shows the second
 * contact field. Only afterTextChanged does any work, and it reads the fields directly rather than
 * the edited text, so one watcher can serve any of them.
 */
package com.raldelix.miclaro.fragments.outage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

public  final class OutageServiceNumberWatcher implements TextWatcher {
    final OutageContactNumberFragment outerFragment;

    public OutageServiceNumberWatcher(OutageContactNumberFragment fragment) {
        this.outerFragment = fragment;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean isValidNumber = StringUtils.isValidPhoneNumber(OutageContactNumberFragment.getServiceNumberPrincipal(this.outerFragment).getText().toString(), false);
        // Fields are only ever shown here and never hidden again, so clearing a number later
        // leaves the next field visible.
        if (isValidNumber) {
            OutageContactNumberFragment.getServiceNumberContactOneContainer(this.outerFragment).setVisibility(View.VISIBLE);
            OutageContactNumberFragment.getFragmentView(this.outerFragment).findViewById(R.id.service_number).findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }

        String contactOneNumber = OutageContactNumberFragment.getServiceNumberContactOne(this.outerFragment).getText().toString();
        isValidNumber = StringUtils.isValidPhoneNumber(contactOneNumber, false);
        if (isValidNumber) {
            OutageContactNumberFragment.getServiceNumberContactTwoContainer(this.outerFragment).setVisibility(View.VISIBLE);
            OutageContactNumberFragment.getFragmentView(this.outerFragment).findViewById(R.id.service_number_one).findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }

        // Runs on every edit, whether or not any field was revealed, so the continue button always
        // reflects the current input.
        OutageContactNumberFragment.updateContinueButtonVisibility(this.outerFragment);
    }
}
