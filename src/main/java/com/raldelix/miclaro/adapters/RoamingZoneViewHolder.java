/*
 * Holds one roaming zone row. The constructor looks up the inner container, details container,
 * name, description and offer disclaimer views by id once, so binding code reads them through the
 * static getters without searching the view tree again. Each getter takes the holder as a
 * parameter and returns the view found at construction. A view whose id is missing from the
 * inflated layout is returned as null.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class RoamingZoneViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout innerContainer, roamingZoneDetailsContainer, buyRoamingOfferDisclaimerContainer;
    private final TextView roamingZoneNameView, roamingZoneDescriptionView;

    public RoamingZoneViewHolder(View itemView) {
        super(itemView);
        innerContainer = itemView.findViewById(R.id.inner_container);
        roamingZoneDetailsContainer = itemView.findViewById(R.id.roaming_zone_details_container);
        roamingZoneNameView = itemView.findViewById(R.id.roaming_zone_name_view);
        roamingZoneDescriptionView = itemView.findViewById(R.id.roaming_zone_description_view);
        buyRoamingOfferDisclaimerContainer = itemView.findViewById(R.id.buy_roaming_offer_disclaimer_container);
    }

    public static LinearLayout getBuyRoamingOfferDisclaimerContainer(RoamingZoneViewHolder holder) {
        return holder.buyRoamingOfferDisclaimerContainer;
    }

    public static LinearLayout getInnerContainer(RoamingZoneViewHolder holder) {
        return holder.innerContainer;
    }

    public static TextView getRoamingZoneDescriptionView(RoamingZoneViewHolder holder) {
        return holder.roamingZoneDescriptionView;
    }

    public static LinearLayout getRoamingZoneDetailsContainer(RoamingZoneViewHolder holder) {
        return holder.roamingZoneDetailsContainer;
    }

    public static TextView getRoamingZoneNameView(RoamingZoneViewHolder holder) {
        return holder.roamingZoneNameView;
    }
}
