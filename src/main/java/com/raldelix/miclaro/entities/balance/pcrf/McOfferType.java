/*
 * Classifies an offer into a type that carries a drawable icon id, with 0 meaning no icon. A
 * static table built from every constant's name turns strings into constants, and unknown strings
 * become UNDEFINED. fromTags picks the type from a map of offer tags. getImageResourceMap lists
 * only the constants that have an icon.
 */
package com.raldelix.miclaro.entities.balance.pcrf;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.offers.OfferTagName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum McOfferType {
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
     * An icon id of 0 marks UNDEFINED, BONUS_OFFER and ADDITIONAL_OFFER as iconless, so
     * getImageResourceMap leaves them out.
     */
    UNDEFINED(0),
    BONUS_OFFER(0),
    ADDITIONAL_OFFER(0),
    BASE_PLAN_HOME_ROAMING(R.drawable.offer_default),
    BASE_PLAN_ROAMING(R.drawable.offer_roaming),
    BASE_PLAN_HOME(R.drawable.offer_default);

    private final int iconResourceId;
    /**
     * Keyed by each constant's toString, which is its name here. It is filled once by the static
     * block below and is mutable and package-visible.
     */
    static HashMap<String,McOfferType> mcOfferTypeTranslator = new HashMap<>();


    McOfferType(int iconResourceId) {
        this.iconResourceId = iconResourceId;

    }

    private static void fillMap(){
        for(McOfferType mcOfferType: McOfferType.values()){
            mcOfferTypeTranslator.put(mcOfferType.toString(),mcOfferType);
        }
    }
    static {
        // Enum constants are created before this block runs, so values() is complete here; filling
        // the table from the constructor would find the map still null.
        fillMap();
    }

    public static McOfferType fromTags(Map<OfferTagName,String> tags){
        if( tags == null){
            return McOfferType.UNDEFINED;
        }
        // When NOT_CONFIGURED is present, the type comes from the value of the AGP_OFFER_TYPE tag
        // instead of the tag names. If that value is missing, the lookup gets null and the result
        // is UNDEFINED.
        if(tags.containsKey(OfferTagName.NOT_CONFIGURED)){
            return getMcOfferType(tags.get(OfferTagName.AGP_OFFER_TYPE));
        }

        Set<String> rawTagSet =  new HashSet<>();

        for(OfferTagName tag: tags.keySet()){
            rawTagSet.add(tag.toString());
        }

        HashSet<String> mcOfferTypeSet = new HashSet<>();
        for(McOfferType mcOfferType:McOfferType.values()){
            mcOfferTypeSet.add(mcOfferType.toString());
        }

        // Keeps only the constant names that also appear as tag names. For example, tags
        // {WAZE_OFFER, another} leave {WAZE_OFFER}.
        mcOfferTypeSet.retainAll(rawTagSet);


        // With several matches, HashSet iteration order picks the result, not the order of the
        // tags or of the constants.
        if(mcOfferTypeSet.size()>0){
             //Always Return the first match
            return getMcOfferType(mcOfferTypeSet.iterator().next());
        }
        return UNDEFINED;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public static McOfferType getMcOfferType(String mcOfferTypeStr){
        // HashMap accepts a null key and returns null for it, so null input also ends as
        // UNDEFINED.
        McOfferType mcOfferType = mcOfferTypeTranslator.get(mcOfferTypeStr);
        if(mcOfferType== null){
            return UNDEFINED;
        }
        return mcOfferType;
    }

    public static HashMap<McOfferType,Integer> getImageResourceMap(){
        HashMap<McOfferType,Integer> imageResources = new HashMap<>();

        for(McOfferType value: McOfferType.values()){
            if(value.iconResourceId!= 0){
                imageResources.put(value, value.getIconResourceId());
            }
        }
        return imageResources;
    }
}
