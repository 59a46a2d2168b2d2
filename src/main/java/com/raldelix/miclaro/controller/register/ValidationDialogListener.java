/*
 * Plays one of two roles depending on how it was built. As a validation-type listener, the owner
 * is a RegisterActivity and the payload a validation category; as a dialog button callback, the
 * owner is a WiredServiceValidationFragment and the payload is the field that held the error.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.types.ValidationType;

public final class ValidationDialogListener implements ValidationTypeListener, DialogButtonCallback {

    public final Object owner;
    public final Object payload;

    public ValidationDialogListener(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Implementing {@link ValidationTypeListener#onValidationTypeSelected(ValidationType)}
     * method.
     * @param validationType {@inheritDoc}.
     */
    @Override
    public void onValidationTypeSelected(ValidationType validationType) {
        ((RegisterActivity) owner).showValidationType(
                (CustomerSubscriptionCategory.ValidationCategory) payload, validationType);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog alertDialog) {
        alertDialog.dismiss();
        // When the payload is non-null, the fragment's amount input is enabled again after
        // dismissal; showAmountError passes its EditText here, which undoes the disable done in
        // submitAmount.
        if (payload != null) {
            ((WiredServiceValidationFragment) owner).setAmountInputEnabled(true);
        }
    }
}
