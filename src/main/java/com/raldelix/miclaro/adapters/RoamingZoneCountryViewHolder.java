/*
 * Holds a country row's name text view, found once by country_view, and exposes it through a
 * static accessor that CountryFilterAdapter uses when binding.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class RoamingZoneCountryViewHolder extends RecyclerView.ViewHolder {

    private final TextView roamingZoneCountryView;

    public RoamingZoneCountryViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the layout lacks country_view, and binding would then fail
        // on setText.
        roamingZoneCountryView = (TextView) itemView.findViewById(R.id.country_view);
    }

    public static TextView getRoamingZoneCountryView(RoamingZoneCountryViewHolder roamingZoneCountryViewHolder) {
        return roamingZoneCountryViewHolder.roamingZoneCountryView;
    }
    
}
