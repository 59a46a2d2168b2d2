/*
 * Click listener that routes a click to a payment confirmation handler or a calendar day
 * selection, depending on a mode code, and always passes the position it was created with.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.CustomCalendarDialog;

public final class IndexedClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int position;

    /**
     * The arguments are position, then mode, then target, which is a different order from
     * GenericClickListener.
     */
    public IndexedClickListener(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 require a PaymentConfirmationAdapter target. Every other mode requires a
        // CustomCalendarDialog, otherwise the cast throws.
        switch (mode){
            case 0:
                PaymentConfirmationAdapter.notifyPaymentButtonSelected((PaymentConfirmationAdapter) target, position);
                break;
            case 1:
                PaymentConfirmationAdapter.notifyItemSelected((PaymentConfirmationAdapter) target, position);
                break;
            default:
                CustomCalendarDialog.updateDaySelection((CustomCalendarDialog) target, position);
        }
    }
}
