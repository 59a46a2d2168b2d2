/*
 * A dialog button callback used by the error dialogs of SuspensionDetailCallback. For any kind, it
 * casts the target to SuspensionDetailCallback and calls navigateUp on that callback's fragment.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.adapters.ExpandableItem;

public final class PaymentOptionClickListener implements com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback, ExpandableItem {
    public final int kind;
    /**
     * The target must be a SuspensionDetailCallback, or onButtonClicked throws ClassCastException.
     */
    public final Object target;

    public PaymentOptionClickListener(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onButtonClicked(com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog dialog){
        // Kind 0 marks the dialog that shows a server message, and any other kind marks the
        // generic-error dialog; both navigate up the same way.
        switch (kind){
            case 0 -> {
                com.raldelix.miclaro.fragments.menu.SuspensionDetailCallback suspensionDetailCallback = (com.raldelix.miclaro.fragments.menu.SuspensionDetailCallback) target;
                suspensionDetailCallback.fragment.navigateUp();
            }
            default -> {
                com.raldelix.miclaro.fragments.menu.SuspensionDetailCallback suspensionDetailCallback = (com.raldelix.miclaro.fragments.menu.SuspensionDetailCallback) target;
                suspensionDetailCallback.fragment.navigateUp();
            }
        }
    }
}
