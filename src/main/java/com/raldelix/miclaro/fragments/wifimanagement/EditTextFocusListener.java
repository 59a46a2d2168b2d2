/*
 * Forwards focus changes of the two network-name fields in EditNetworkNameFragment to the matching
 * background update, chosen by kind.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final EditNetworkNameFragment owner;

    public EditTextFocusListener(EditNetworkNameFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Kind 0 is the new-name field; any other value, not only 1, is treated as the
        // confirmation field.
        switch (kind) {
            case 0: EditNetworkNameFragment.updateNewNetworkNameBackground(this.owner, hasFocus);
            break;
            default: EditNetworkNameFragment.updateConfirmNetworkNameBackground(this.owner, hasFocus);
            break;
        }
    }
}
