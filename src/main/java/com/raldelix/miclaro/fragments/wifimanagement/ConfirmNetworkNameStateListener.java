/*
 * Reacts to the confirmation field's text watcher by writing into the EditNetworkNameFragment
 * passed in, through that fragment's static accessors. On any edit it marks the confirmation as
 * changed and re-evaluates the save button. On a match verdict it records validity and switches
 * the validation message, warning icon and field border between the error look and the normal
 * look.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.fragments.wifimanagement.utils.NetworkNameTextWatcherState;

import textwatchers.NetworkNameStateListener;

public final class ConfirmNetworkNameStateListener implements NetworkNameStateListener {
    final EditNetworkNameFragment fragment;

    public ConfirmNetworkNameStateListener(final EditNetworkNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmNameChanged() {
        // The changed flag must be set first, because handleBack and
        // updateConfirmNetworkNameBackground read it, and the save button is recomputed from both
        // validity flags straight after.
        EditNetworkNameFragment.markConfirmNetworkNameChanged(fragment);
        EditNetworkNameFragment.updateSaveButtonState(fragment);
    }

    @Override
    public void onConfirmNameStateChanged(final NetworkNameTextWatcherState state) {
        switch (state) {
            case NOT_VALID:
                // NOT_VALID shows the mismatch message, the icon and the error border;
                // updateConfirmNetworkNameBackground then keeps that border through focus changes
                // until a VALID state arrives.
                EditNetworkNameFragment.setConfirmNetworkNameValid(fragment, false);
                
                EditNetworkNameFragment.getConfirmNetworkNameValidationMsg(fragment).setVisibility(View.VISIBLE);
                EditNetworkNameFragment.getConfirmNetworkNameValidationMsg(fragment).setText(R.string.network_names_not_matching);
                EditNetworkNameFragment.getConfirmNetworkNameWarningIcon(fragment).setVisibility(View.VISIBLE);
                EditNetworkNameFragment.getConfirmNewNetworkName(fragment).setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.edit_text_border_strok_error_background, null));
                break;
                
            case VALID:
                EditNetworkNameFragment.setConfirmNetworkNameValid(fragment, true);
                
                EditNetworkNameFragment.getConfirmNetworkNameWarningIcon(fragment).setVisibility(View.GONE);
                EditNetworkNameFragment.getConfirmNetworkNameValidationMsg(fragment).setVisibility(View.GONE);
                
                // The normal border follows focus the same way updateConfirmNetworkNameBackground
                // picks it: the stronger stroke while focused, the light stroke otherwise.
                if (EditNetworkNameFragment.getConfirmNewNetworkName(fragment).hasFocus())
                    EditNetworkNameFragment.getConfirmNewNetworkName(fragment).setBackground(
                            ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.edit_text_border_stroke_background, null));
                else
                    EditNetworkNameFragment.getConfirmNewNetworkName(fragment).setBackground(
                            ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.edit_text_border_stroke_background_light, null));
                break;
        }
    }
}
