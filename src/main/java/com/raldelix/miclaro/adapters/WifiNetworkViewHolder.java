/*
 * Caches a Wi-Fi network row's band text, SSID text, password placeholder text and card.
 * WifiNetworksAdapter fills them through the static getters and attaches its click listener to the
 * card.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class WifiNetworkViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Receives the formatted frequency string built by the adapter.
     */
    private final TextView bandName;
    private final TextView networkPassword;
    private final TextView networkSSID;
    private final CardView networkCard;


    public WifiNetworkViewHolder(View view)
    {
        super(view);
        bandName = (TextView) view.findViewById(R.id.networkBandName);
        networkCard = (CardView) view.findViewById(R.id.networkCard);
        networkSSID = (TextView) view.findViewById(R.id.networkSSIDName);
        // The adapter writes a fixed string resource here and never a value taken from the network
        // item.
        networkPassword = (TextView) view.findViewById(R.id.networkPasswordPlaceholder);
    }

    public static TextView getBandName(WifiNetworkViewHolder holder)
    {
        return holder.bandName;
    }

    /**
     * Returns the card that WifiNetworksAdapter uses as the row's click target.
     */
    public static CardView getNetworkCard(WifiNetworkViewHolder holder)
    {
        return holder.networkCard;
    }

    /**
     * Returns the placeholder view. The adapter sets the same resource text on every row.
     */
    public static TextView getNetworkPassword(WifiNetworkViewHolder holder)
    {
        return holder.networkPassword;
    }

    public static TextView getNetworkSSID(WifiNetworkViewHolder holder)
    {
        return holder.networkSSID;
    }
}
