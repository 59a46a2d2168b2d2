/*
 * Handles a click on one shared-offer row by passing that row's position and
 * OfferSharingInfoElement to the adapter's stop-sharing callback. When the adapter has no
 * callback, the click does nothing. The position and element are fixed at construction, so a
 * listener created during binding reports the row exactly as it was bound then. The callback is
 * looked up on each click rather than stored, so it can be set on the adapter after the listener
 * is created.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.controller.ShareDataPacketAdapterListener;
import com.raldelix.miclaro.entities.offers.share.OfferSharingInfo;

public final class OfferSharingClickListener implements View.OnClickListener
{
    final ShareDataPacketAdapter adapter;
    final int position;
    final OfferSharingInfo.OfferSharingInfoElement sharingInfoItem;

    public OfferSharingClickListener(ShareDataPacketAdapter adapter, int position, OfferSharingInfo.OfferSharingInfoElement sharingInfoItem)
    {
        this.adapter = adapter;
        this.position = position;
        this.sharingInfoItem = sharingInfoItem;
    }

    @Override
    public void onClick(View v)
    {
        if (ShareDataPacketAdapter.getOnStopSharingDataPacketWithSubscriptionCallback(adapter) != null)
        {
            ShareDataPacketAdapterListener onStopSharingDataPacketWithSubscriptionCallback =
                    ShareDataPacketAdapter.getOnStopSharingDataPacketWithSubscriptionCallback(adapter);
            onStopSharingDataPacketWithSubscriptionCallback.onStopSharingClicked(position, sharingInfoItem);
        }
    }
}
