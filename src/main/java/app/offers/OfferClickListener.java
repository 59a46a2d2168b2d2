/*
 * Holds an offer and its adapter and, on click, routes the offer to an adapter handler chosen by
 * an action code set at construction.
 */
package app.offers;

import android.view.View;

import com.raldelix.miclaro.entities.offers.Offer;

public final class OfferClickListener implements View.OnClickListener
{
    public final int action;
    public final OffersAdapter adapter;
    public final Offer offer;

    public OfferClickListener(OffersAdapter adapter, Offer offer, int action)
    {
        this.action = action;
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View buttonView)
    {
        // Codes 0 and 1 both reach the selected-offer callback, and any other code, such as 2,
        // goes to selectInfo.
        switch (this.action)
        {
            case 0:
                OffersAdapter.chooseOffer(adapter, offer);
                return;
            case 1:
                OffersAdapter.selectOffer(adapter, offer);
                return;
            default:
                OffersAdapter.selectInfo(adapter, offer);
        }
    }
}
