/*
 * Click handler for the outage contact screen. The continue button submits the outage request only
 * after the service numbers validate. The contact picker view records which field it belongs to
 * and opens the contact picker only once the contacts permission check passes.
 */
package com.raldelix.miclaro.fragments.outage;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

public final class OutageButtonClickListener implements View.OnClickListener {
    final OutageContactNumberFragment outerFragment;

    /**
     * Identifies which field a picked contact fills; the one-argument constructor leaves it at 0.
     */
    int id;

    public OutageButtonClickListener(OutageContactNumberFragment fragment, int id){
        this.outerFragment = fragment;
        this.id = id;
    }

    public OutageButtonClickListener(OutageContactNumberFragment fragment){
        this.outerFragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        int i = view.getId();
        if (i == R.id.continue_button) {
            if (OutageContactNumberFragment.validateServiceNumbers(this.outerFragment)) {
                OutageContactNumberFragment.submitOutageRequest(this.outerFragment);
            }
        } else if (i == R.id.select_contact_view) {
            OutageContactNumberFragment.setLastImageViewSelected(this.outerFragment, this.id);

            if (AppUtils.checkContactsPermission(this.outerFragment)) {
                AppUtilities.pickContact(this.outerFragment);
            }
        }
    }
}
