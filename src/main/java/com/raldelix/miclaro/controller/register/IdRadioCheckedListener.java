/*
 * Forwards each RadioGroup selection change to IdValidationFragment.onIdTypeChanged, passing the
 * fragment given at construction and the id of the newly checked button.
 */
package com.raldelix.miclaro.controller.register;

import android.widget.RadioGroup;

public final class IdRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final IdValidationFragment fragment;

    public IdRadioCheckedListener(IdValidationFragment idValidationFragment) {
        this.fragment = idValidationFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        IdValidationFragment.onIdTypeChanged(this.fragment, checkedId);
    }
}
