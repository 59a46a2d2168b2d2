/*
 * Starts offer requests for two screens, and each constructor starts exactly one task and keeps no
 * reference to it. One constructor runs the summarised-offers task for a subscription. The other
 * reads the token and user id on the calling thread, builds the offers URL, and runs the
 * offers-menu task with the token and URL as its two parameters.
 */
package com.raldelix.miclaro.asynctask.offers;

import android.text.TextUtils;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.ViewAllOffersConsumptionsActivity;
import com.raldelix.miclaro.controller.ViewAllOffersConsumptionsTaskListener;
import com.raldelix.miclaro.controller.offers.BuyOfferActivity;
import com.raldelix.miclaro.controller.offers.BuyOfferResultListener;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.raldelix.miclaro.networking.ApiEndpoints;

public final class OffersTaskLauncher
{
    public OffersTaskLauncher(final ViewAllOffersConsumptionsActivity context, final String subscriptionId, final ViewAllOffersConsumptionsTaskListener taskListener)
    {
        AsyncTaskExecutionHelper.executeTask(new GetSumOfferDetailsAsyncTask(context, taskListener), new String[] { subscriptionId });
    }

    public OffersTaskLauncher(final BuyOfferActivity buyOfferActivity, final String offerType, final String subscriptionId, final BuyOfferResultListener buyOfferResultListener)
    {
        final String token = Tokens.getAccessToken(buyOfferActivity);
        final String userId = UserData.getInstance(buyOfferActivity).getCustomer().getUserId();
        final String urlTemplate;

        // A null or empty subscription selects the V2 endpoint variant. Otherwise, with
        // subscription 123 for example, the query becomes ?type=agp-configured&msisdn=123. userId
        // and offerType are only the first two format arguments.
        if (TextUtils.isEmpty(subscriptionId))
            urlTemplate = ApiEndpoints.getOffersUrl() + "?type=%3$s&endpointVersion=" + NetworkConstants.UrlPlaceHolders.V2.getValue();
        else
            urlTemplate = ApiEndpoints.getOffersUrl() + "?type=%3$s&msisdn=%4$s";

        // Without a subscription the template has no %4$s, so the extra argument is ignored.
        final String url = String.format(urlTemplate, userId, offerType, "agp-configured", subscriptionId);

        // The token goes first and the URL second, matching params[0] and params[1] in
        // GetOfferForSubscriptionAsyncTask.
        AsyncTaskExecutionHelper.executeTask(new GetOfferForSubscriptionAsyncTask(buyOfferActivity, buyOfferResultListener), new String[] { token, url });
    }
}
