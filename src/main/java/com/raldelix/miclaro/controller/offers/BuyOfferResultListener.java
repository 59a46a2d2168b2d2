/*
 * Receives the offers menu loaded for the buy-offer screen and routes errors by HTTP status. On
 * success it closes the loading dialog, stores the cache key through CacheFacade with the default
 * expiration and passes the OffersMenuOptions to showOffers. On failure the dialog is closed first
 * and the status code chooses the handling: 406, 500 and 403 each have their own handler, and any
 * other code shows a generic error message. A null response shows nothing.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.offers.OffersMenuOptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class BuyOfferResultListener implements ValueTaskCallback
{
    final BuyOfferActivity activity;
    final LoadingDialog loadingDialog;

    public BuyOfferResultListener(final BuyOfferActivity activity, final LoadingDialog loadingDialog)
    {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onValueReceived(final Object jsonObject, final String cacheKey)
    {
        // The value must be an OffersMenuOptions; any other type fails this cast with
        // ClassCastException before the loading dialog is dismissed.
        final OffersMenuOptions offersMenuOptions = (OffersMenuOptions) jsonObject;
        this.loadingDialog.dismissDialog();
        // Stores the cacheKey given to this callback under the key taken from the activity, with
        // the default expiration.
        CacheFacade.putCachedWithDefaultExpiration(BuyOfferActivity.getCacheKey(this.activity), cacheKey);
        this.activity.showOffers(offersMenuOptions);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse)
    {
        this.loadingDialog.dismissDialog();
        if (apiResponse != null)
        {
            switch (apiResponse.getResponseCode())
            {
                case 406:
                    BuyOfferActivity.handleOffersResponseError(this.activity, apiResponse);
                    break;
                case 500:
                    BuyOfferActivity.showPcrfErrorDialog(this.activity);
                    break;
                // 403 is handled as an invalid session token and shows the token dialog instead of
                // an error message.
                case 403:
                    SessionInvalidator.showInvalidTokenDialog(this.activity);
                    break;
                default:
                    this.activity.showErrorMessage(R.string.error_processing_request);
                    break;
            }
        }
    }
}
