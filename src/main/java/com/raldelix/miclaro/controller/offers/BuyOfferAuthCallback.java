package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.utilities.StringUtils;

/**
 * The connectivity check runs first, so offline nothing happens. An empty password shows the
 * invalid password dialog instead of starting the purchase.
 */
public final class BuyOfferAuthCallback implements AuthInteractionContract {

    /**
     * Contains a reference to the enclosing activity that we
     * will use to update the data.
     */
    private final BuyOfferConfirmationActivity buyOfferActivity;

    public BuyOfferAuthCallback(BuyOfferConfirmationActivity buyOfferActivity) {
        this.buyOfferActivity = buyOfferActivity;
    }

    @Override
    public final void onCancelled() {
        // this method was left without implementation
    }

    @Override
    public final void onPasswordReceived(String password) {
        if (buyOfferActivity.checkInternetConnection()) {
            if (StringUtils.isEmpty(password)) {
                buyOfferActivity.showInvalidPasswordDialog();
            } else {
                buyOfferActivity.startPurchase(password);
            }
        }
    }
}
