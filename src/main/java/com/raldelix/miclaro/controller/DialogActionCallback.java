/*
 * One button callback shared by several screens. The marker picks the screen, and commonObject
 * must be that screen's type or the cast throws ClassCastException. The flag decides whether any
 * follow-up work runs around the dismissal.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.controller.offers.BuyOfferConfirmationActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.fragments.locationsmap.LocationsMapFragment;

public final class DialogActionCallback implements DialogButtonCallback
{
    public final int currentMarker;
    public final Object commonObject;
    public final boolean commonFlag;

    public DialogActionCallback(final int currentMarker, final Object commonObject, final boolean commonFlag)
    {
        this.currentMarker = currentMarker;
        this.commonObject = commonObject;
        this.commonFlag = commonFlag;
    }

    // The marker selects which caller created this callback and how it reacts to the click.
    @Override
    public void onButtonClicked(final CustomAlertDialog dialog)
    {
        switch(currentMarker)
        {
            case 0:
            {
                // With marker 0 and the flag true, the dialog is dismissed and the widget
                // configuration screen then finishes with result 0. With the flag false, the
                // dialog is only dismissed.
                final ConsumptionWidgetConfigurationActivity callerActivity = (ConsumptionWidgetConfigurationActivity) commonObject;
                dialog.dismiss();
                if(commonFlag)
                {
                    callerActivity.finishWithResult(0);
                }
                break;
            }
            case 1:
            {
                final PaymentConfirmationActivity callerActivity = (PaymentConfirmationActivity) commonObject;
                dialog.dismiss();
                if(commonFlag)
                {
                    callerActivity.onDialogConfirmed();
                }
                break;
            }
            case 2:
            {
                // Marker 2 reverses the flag. False opens the payment method change before
                // dismissing, while true only dismisses.
                final BuyOfferConfirmationActivity callerActivity = (BuyOfferConfirmationActivity) commonObject;
                if(!commonFlag)
                {
                    callerActivity.openChangePaymentMethod();
                }
                dialog.dismiss();
                break;
            }
            default:
            {
                // Any other marker hands the dialog and the flag to the map fragment, so this
                // branch does not dismiss the dialog itself.
                LocationsMapFragment.dismissErrorAndExit((LocationsMapFragment) commonObject, commonFlag, dialog);
                break;
            }
        }
    }
}
