/*
 * Enumerates display types for offers, each pairing a description string matched against incoming
 * text with a drawable icon id. getOfferType maps a description to a constant,
 * getStringRepresentation gives the label to show, and getImageResourceMap pairs every constant
 * with its icon.
 */
package com.raldelix.miclaro.entities.balance.pcrf;

import android.content.Context;
import android.text.TextUtils;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public enum OfferTypes {

    UNLIMITED("Libre", R.drawable.offer_unlimited),
    NAVIGATION_DAYS("Nav. Dias", R.drawable.offer_navigation_days),
    NAVIGATION_HOURS("Nav. Horas", R.drawable.offer_navigation_hours),
    CHAT_AND_NETWORKS("Chat y Redes", R.drawable.chat_and_social_networks),
    CHAT("Chat", R.drawable.chat),
    SOCIAL_NETWORKS("Redes", R.drawable.social_networks),
    GRANEL("Granel", R.drawable.offer_granel),
    ROAMING("Roaming", R.drawable.offer_roaming),
    /**
     * DEFAULT and ROLLOVER have empty descriptions, and getOfferType returns early on empty input.
     * So ROLLOVER is never produced by that lookup, and DEFAULT comes only from the fallback.
     */
    DEFAULT("", R.drawable.offer_default),
    ROLLOVER("", R.drawable.offer_rollover),
    PACKAGES_FREE_NETWORKS("Paquetes Libres Redes", R.drawable.free_and_networks_icon);

    private final int iconResourceId;
    private final String ppgDescription;

    OfferTypes(String ppgDescription, int iconResourceId) {
        this.ppgDescription = ppgDescription;
        this.iconResourceId = iconResourceId;

    }
    public int getIconResourceId() {
        return iconResourceId;
    }

    /**
     * Some cases return the raw description, while others load a localized string, which needs
     * context only for those cases. GRANEL and PACKAGES_FREE_NETWORKS reach the default branch and
     * give an empty string rather than their descriptions.
     */
    public String getStringRepresentation(Context context){


        switch (this){
            case UNLIMITED:
                return  UNLIMITED.ppgDescription;
            case NAVIGATION_DAYS:
                return context.getString(R.string.pcrf_navigation_days_representation);
            case NAVIGATION_HOURS:
                return context.getString(R.string.pcrf_navigation_hours_representation);
            case CHAT_AND_NETWORKS:
                return context.getString(R.string.pcrf_chat_and_networks_representation);
            case CHAT:
                return  CHAT.ppgDescription;
            case SOCIAL_NETWORKS:
                return  SOCIAL_NETWORKS.ppgDescription;
            case ROAMING:
                return context.getString(R.string.roaming);
            case DEFAULT:
                return context.getString(R.string.internet);
            case ROLLOVER:
                return context.getString(R.string.pcrf_internet_rollover);
            default:
                return "";
        }
    }






    /**
     * Matching compares whole strings ignoring case and follows declaration order. So "chat y
     * redes" gives CHAT_AND_NETWORKS and not CHAT, and null, empty or unmatched input gives
     * DEFAULT.
     */
    public static OfferTypes getOfferType(String ppgDescription){
        if(!TextUtils.isEmpty(ppgDescription)){
            for(OfferTypes offerType : OfferTypes.values()){
                if(offerType.ppgDescription.equalsIgnoreCase(ppgDescription)){
                    return offerType;
                }
            }
        }
        return DEFAULT;
    }

    /**
     * Unlike McOfferType's map, this includes every constant, because every constant here has a
     * nonzero drawable.
     */
    public static HashMap<OfferTypes,Integer> getImageResourceMap(){
        HashMap<OfferTypes,Integer> imageResources = new HashMap<>();

        for(OfferTypes value: OfferTypes.values()){
            imageResources.put(value, value.getIconResourceId());
        }
        return imageResources;
    }
}
