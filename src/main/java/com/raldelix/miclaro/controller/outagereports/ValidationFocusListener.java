/*
 * Forwards focus changes on the validation screen by mode. Modes 0 and 1 update the phone and ID
 * borders on the activity passed as target. Any other mode treats target as an EditText array and
 * hides the keyboard when none of those fields has focus.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.view.View;
import android.widget.EditText;

public final class ValidationFocusListener
        implements View.OnFocusChangeListener {
    // Internals
    public final Object target;
    /**
     * The target is typed Object because its real type depends on the mode, and a mismatched pair
     * fails the cast with ClassCastException.
     */
    public final int mode;

    // Defined Methods
    public ValidationFocusListener(Object activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0: {
                ThirdPartyOutageSubscriptionValidationActivity.updatePhoneNumberFocus((ThirdPartyOutageSubscriptionValidationActivity) target, hasFocus);
                break;
            }
            case 1: {
                ThirdPartyOutageSubscriptionValidationActivity.updateIdNumberFocus((ThirdPartyOutageSubscriptionValidationActivity) target, hasFocus);
                break;
            }
            default: {
                // The date selector's focus rule: the keyboard hides once none of the fields has focus.
                boolean anyFocused = false;
                for (EditText field : (EditText[]) target) {
                    anyFocused |= field.hasFocus();
                }
                if (!anyFocused) {
                    com.google.android.material.internal.ViewUtils.hideKeyboard(v, false);
                }
                break;
            }
        }
    }
}
