/*
 * Holds an offer's display configuration as read from JSON fields keyed by their SerializedName
 * names, and is Serializable so it can be passed between components. Every tag-based check goes
 * through one lazily built map from tag name to description. The icon URL list is likewise built
 * once, on the first request. The name lookup falls back from the offer name to the mobile
 * description.
 */
package com.raldelix.miclaro.entities.offers;

import android.text.TextUtils;

import com.raldelix.miclaro.entities.balance.pcrf.OfferBalance;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferAgpConfiguration implements Serializable
{
    @SerializedName("offerId")
    private int offerId;

    @SerializedName("offerName")
    private String offerName;

    @SerializedName("mobileDescription")
    private String mobileDescription;

    @SerializedName("roamingZoneId")
    private int roamingZoneId;

    @SerializedName("unlimitedText")
    private String unlimitedText;

    @SerializedName("isSumOffer")
    private boolean isSumOffer;

    @SerializedName("turboAvailable")
    private boolean turboButtonAvailable;

    @SerializedName("turboButtonSettings")
    private OfferTurboButtonSettings turboButtonSettings;

    @SerializedName("appNetworks")
    private List<OfferAppNetwork> appNetworks;

    private List<String> appNetworksIconUrls;

    @SerializedName("additionalInfo")
    private String additionalInfo;

    @SerializedName("offerPresentation")
    private OfferPresentation offerPresentation;

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("balances")
    private ArrayList<OfferBalance> balances;

    @SerializedName("tags")
    private List<OfferTag> offerTags;

    /**
     * Stays null until the first tag query fills it.
     */
    private Map<OfferTagName, String> offerTagsMap;

    @SerializedName("offerTypeLegend")
    private String offerTypeLegend;

    public String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public List<OfferAppNetwork> getAppNetworks() {
        return this.appNetworks;
    }

    /**
     * Builds the list only while it is null, so an empty result is cached too. With no app
     * networks the list is empty rather than null.
     */
    public List<String> getAppNetworksIconUrls() {
        if (this.appNetworksIconUrls == null) {
            this.appNetworksIconUrls = new ArrayList<>();
            if (getAppNetworks() != null) {
                for (OfferAppNetwork offerAppNetwork : getAppNetworks())
                    this.appNetworksIconUrls.add(offerAppNetwork.getIconURL());
            }
        }
        return this.appNetworksIconUrls;
    }

    public ArrayList<OfferBalance> getBalances() {
        return this.balances;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getOfferId() {
        return this.offerId;
    }

    /**
     * Falls back when offerName is null or empty: an offerName of "" with mobileDescription "Plan
     * X" gives "Plan X".
     */
    public String getOfferName() {
        return !TextUtils.isEmpty(this.offerName) ? this.offerName : this.mobileDescription;
    }

    public OfferPresentation getOfferPresentation() {
        return this.offerPresentation;
    }

    /**
     * Maps each tag name to its description and skips tags whose name is null. When two tags share
     * a name, the later description wins. The map is built on the first call and then returned
     * live, and it is empty when there are no tags.
     */
    public Map<OfferTagName, String> getOfferTags() {
        if (this.offerTagsMap == null) {
            this.offerTagsMap = new HashMap<>();
            if (this.offerTags != null) {
                for (OfferTag offerTag : this.offerTags) {
                    if (offerTag.getName() != null)
                        this.offerTagsMap.put(offerTag.getName(), offerTag.getDescription());
                }
            }
        }
        return this.offerTagsMap;
    }

    public String getOfferTypeLegend() {
        return this.offerTypeLegend;
    }

    public int getRoamingZoneId() {
        return this.roamingZoneId;
    }

    public OfferTurboButtonSettings getTurboButtonSettings() {
        return this.turboButtonSettings;
    }

    public String getUnlimitedText() {
        return this.unlimitedText;
    }

    public boolean isDefaultRoaming() {
        return getOfferTags().containsKey(OfferTagName.DEFAULT_ROAMING);
    }

    public boolean isLocalGranel() {
        String ppgCategory = getOfferTags().get(OfferTagName.PPG_CATEGORY);
        // && binds tighter than ||, so a GRANEL tag alone is enough. Otherwise the PPG_CATEGORY
        // description must equal GRANEL, ignoring case, and the zone must be 10. With no GRANEL
        // tag and category "granel", zone 10 gives true and zone 5 gives false; a missing category
        // gives false.
        return getOfferTags().containsKey(OfferTagName.GRANEL) || OfferCategory.GRANEL.toString().equalsIgnoreCase(ppgCategory) && this.roamingZoneId == 10;
    }

    public boolean isPostpaidUnlimited() {
        return getOfferTags().containsKey(OfferTagName.POSTPAID_UNLIMITED);
    }

    public boolean isPrepaidUnlimited() {
        return getOfferTags().containsKey(OfferTagName.PREPAID_UNLIMITED);
    }

    public boolean isSumOffer() {
        return this.isSumOffer;
    }

    public boolean isTurboButtonAvailable() {
        return this.turboButtonAvailable;
    }
}
