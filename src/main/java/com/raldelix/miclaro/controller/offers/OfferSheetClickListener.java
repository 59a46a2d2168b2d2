/*
 * Handles a tap on an offer bottom sheet by closing the dialog and then selecting the offer in the
 * owner fragment.
 */
package com.raldelix.miclaro.controller.offers;

import android.view.View;

import com.raldelix.miclaro.entities.offers.Offer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OfferSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;
    public final OffersMenuFragment2 owner;
    public final Offer offer;

    public OfferSheetClickListener(OffersMenuFragment2 owner, BottomSheetDialog dialog, Offer offer, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        // Every mode runs the same two steps in the same order. The sheet is dismissed before
        // onOfferSelected starts the next step, so the dialog is already closed when selection
        // proceeds.
        switch (mode) {
            case 0:
                dialog.dismiss();
                owner.onOfferSelected(offer);
                return;
            default:
                dialog.dismiss();
                owner.onOfferSelected(offer);
                return;
        }
    }
}
