/*
 * Click handler for the offer purchase confirmation screen whose action depends on the methodType
 * it was built with. Type 0 opens the payment-method change flow. Any other value starts a
 * purchase, directly for lite users, and otherwise through AppUtils.requestConfirmation with a
 * BuyOfferAuthCallback receiving the outcome.
 */
package com.raldelix.miclaro.controller.offers;

import android.view.View;

import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.utilities.AppUtils;

public final class BuyOfferConfirmationClickListener implements View.OnClickListener
{
    public final BuyOfferConfirmationActivity activity;

    /**
     * Chooses the branch in onClick: 0 changes the payment method, and every other value
     * purchases.
     */
    public final int methodType;

    public BuyOfferConfirmationClickListener(final BuyOfferConfirmationActivity activity, final int methodType)
    {
        this.methodType = methodType;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        switch (this.methodType)
        {
            case 0:
                this.activity.openChangePaymentMethod();
                break;
            default:
                // Lite users purchase directly; others go through a confirmation step first
                if (UserData.getInstance(this.activity).getCustomer().isLiteUser())
                {
                    this.activity.startPurchase(null);
                }
                else
                {
                    // The activity is passed both as the context for the confirmation and to the
                    // callback that continues the purchase.
                    AppUtils.requestConfirmation(this.activity, new BuyOfferAuthCallback(this.activity));
                }
                break;
        }
    }
}
