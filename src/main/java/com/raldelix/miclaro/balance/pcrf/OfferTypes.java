/*
 * Describes offer categories, each with a display label and an icon drawable. It resolves a
 * category from its label and builds the text shown for it. Some categories show their label
 * directly, and others use localized resources from the given Context.
 */
package com.raldelix.miclaro.balance.pcrf;

import android.content.Context;
import android.text.TextUtils;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public enum OfferTypes
{
    UNLIMITED("Libre", R.drawable.offer_unlimited),
    NAVIGATION_DAYS("Nav. Dias", R.drawable.offer_navigation_days),
    NAVIGATION_HOURS("Nav. Horas", R.drawable.offer_navigation_hours),
    CHAT_AND_NETWORKS("Chat y Redes", R.drawable.chat_and_social_networks),
    CHAT("Chat", R.drawable.chat),
    SOCIAL_NETWORKS("Redes", R.drawable.social_networks),
    GRANEL("Granel", R.drawable.offer_granel),
    ROAMING("Roaming", R.drawable.offer_roaming),
    DEFAULT("", R.drawable.offer_default),
    ROLLOVER("", R.drawable.offer_rollover);

    /**
     * Unlike McOfferType, every constant here has a drawable, so all of them are included.
     */
    public static HashMap<OfferTypes, Integer> getImageResourceMap()
    {
        final HashMap<OfferTypes, Integer> map = new HashMap<>();
        for(final OfferTypes type: values())
        {
            map.put(type, type.getIconResourceId());
        }
        return map;
    }

    public static OfferTypes getOfferType(final String label)
    {
        // Empty or null labels go straight to DEFAULT, so DEFAULT and ROLLOVER, whose labels are
        // empty, are never found by matching and ROLLOVER is never returned here.
        if(!TextUtils.isEmpty(label))
        {
            for(final OfferTypes type: values())
            {
                // Matching ignores case and returns the first in declaration order; for example,
                // "nav. dias" yields NAVIGATION_DAYS.
                if(type.label.equalsIgnoreCase(label))
                {
                    return type;
                }
            }
        }
        return DEFAULT;
    }

    public String getStringRepresentation(final Context context)
    {
        String representation = "";
        // CHAT, SOCIAL_NETWORKS and UNLIMITED show their raw label, the others use string
        // resources, and any constant without a case returns the empty string.
        switch(this)
        {
            case NAVIGATION_DAYS:
            {
                representation =
                    context.getString(R.string.pcrf_navigation_days_representation);

                break;
            }

            case NAVIGATION_HOURS:
            {
                representation =
                    context.getString(R.string.pcrf_navigation_hours_representation);

                break;
            }

            case CHAT_AND_NETWORKS:
            {
                representation =
                    context.getString(R.string.pcrf_chat_and_networks_representation);

                break;
            }

            case CHAT:
            {
                representation = CHAT.label;
                break;
            }

            case SOCIAL_NETWORKS:
            {
                representation = SOCIAL_NETWORKS.label;
                break;
            }

            case DEFAULT:
            {
                representation = context.getString(R.string.internet);
                break;
            }

            case ROAMING:
            {
                representation = context.getString(R.string.roaming);
                break;
            }

            case ROLLOVER:
            {
                representation = context.getString(R.string.pcrf_internet_rollover);
                break;
            }

            case UNLIMITED:
            {
                representation = UNLIMITED.label;
                break;
            }
        }
        return representation;
    }

    public final String label;
    public final int iconResId;

    OfferTypes(final String l, final int resId)
    {
        label = l;
        iconResId = resId;
    }

    public int getIconResourceId()
    {
        return iconResId;
    }

}
