/*
 * Maps offer kinds to icon drawables and resolves an offer kind from a name or from a map of offer
 * tags. A zero icon id marks a kind with no icon. BY_NAME, filled once when the class loads, backs
 * every lookup by name, and unmatched names fall back to UNDEFINED.
 */
package com.raldelix.miclaro.balance.pcrf;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.offers.OfferTagName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public enum McOfferType
{
    CLARO_MUSIC_OFFER(R.drawable.claro_music),
    FACEBOOK_OFFER(R.drawable.facebook),
    SNAPCHAT_OFFER(R.drawable.snapchat),
    WAZE_OFFER(R.drawable.waze),
    WHATS_APP_OFFER(R.drawable.whatsapp),
    INSTAGRAM_OFFER(R.drawable.instagram),
    SOCIAL_NETWORKS_OFFER(R.drawable.chat_and_social_networks),
    STRAVA_OFFER(R.drawable.strava),
    BASE_PLAN(R.drawable.offer_default),
    /**
     * Constants with 0 have no icon and are left out of getImageResourceMap.
     */
    UNDEFINED(0),
    BONUS_OFFER(0),
    ADDITIONAL_OFFER(0),
    BASE_PLAN_HOME_ROAMING(R.drawable.offer_default),
    BASE_PLAN_ROAMING(R.drawable.offer_roaming),
    BASE_PLAN_HOME(R.drawable.offer_default);

    public final int iconResId;

    McOfferType(final int resId)
    {
        iconResId = resId;
    }

    public static HashMap<McOfferType, Integer> getImageResourceMap()
    {
        final HashMap<McOfferType, Integer> map = new HashMap<>();
        for(final McOfferType type: values())
        {
            if(type.getIconResourceId() != 0)
            {
                map.put(type, type.getIconResourceId());
            }
        }
        return map;
    }

    public int getIconResourceId()
    {
        return iconResId;
    }

    /**
     * Enum static initializers run after all constants exist, so values() is complete when this
     * map is filled; keys are the constant names, since toString is not overridden.
     */
    public static final HashMap<String, McOfferType> BY_NAME =
        new HashMap<>();

    static
    {
        for(final McOfferType type: McOfferType.values())
        {
            BY_NAME.put(type.toString(), type);
        }
    }

    public static McOfferType getMcOfferType(final String type)
    {
        // Unknown names and null both miss the map and yield UNDEFINED.
        final McOfferType mcOfferType = BY_NAME.get(type);
        if(mcOfferType != null)
        {
            return mcOfferType;
        }
        return UNDEFINED;
    }

    public static McOfferType fromTags(
        final Map<OfferTagName, String> tags)
    {
        McOfferType retVal = UNDEFINED;
        if(tags != null)
        {
            // With NOT_CONFIGURED present, only the AGP_OFFER_TYPE tag's value decides; if that
            // tag is absent, the null lookup gives UNDEFINED.
            if(tags.containsKey(OfferTagName.NOT_CONFIGURED))
            {
                return getMcOfferType(tags.get(OfferTagName.AGP_OFFER_TYPE));
            }
            else
            {
                final HashSet<String> offerTagsNames = new HashSet<>();
                for(final OfferTagName tagName: tags.keySet())
                {
                    offerTagsNames.add(tagName.toString());
                }
                final HashSet<String> mcOfferTypes = new HashSet<>();
                for(final McOfferType type: values())
                {
                    mcOfferTypes.add(type.toString());
                }
                // Keeps only constant names that also appear as tag names. For example, tags named
                // FACEBOOK_OFFER and some unrelated name yield FACEBOOK_OFFER; an empty or null
                // map yields UNDEFINED.
                mcOfferTypes.retainAll(offerTagsNames);
                if(mcOfferTypes.size() > 0)
                {
                    // With several matches, the pick follows HashSet iteration order, not
                    // declaration order.
                    retVal = getMcOfferType(mcOfferTypes.iterator()
                        .next());
                }
            }
        }
        return retVal;
    }
}
