/*
 * Models one purchasable offer, filled from JSON fields named by their SerializedName keys and
 * passed between Android components as a Parcelable. Most fields are fixed once built; only the
 * condition, roaming flag and measuring unit change, through setters. The tag-name set and the
 * icon URL list are derived lazily from the tag and app-network lists on first use. Helpers turn
 * the duration, size and a menu option's text into display labels.
 */
package com.raldelix.miclaro.entities.offers;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.material3.b_2;

import com.raldelix.miclaro.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Offer implements Parcelable
{
    /**
     * Reads values in exactly the order writeToParcel writes them, so moving or adding one read
     * without the matching write shifts every later value. Booleans come back from ints, where
     * only 1 means true, and the three enums come back as serializables.
     */
    private Offer(Parcel parcel) {
        this.offerId = parcel.readInt();
        this.price = parcel.readDouble();
        this.type = parcel.readString();
        this.description = parcel.readString();
        this.size = parcel.readInt();
        this.duration = parcel.readInt();
        this.prepaidUnlimited = parcel.readInt() == 1;
        this.timeUnit = (OfferTimeUnit) parcel.readSerializable();
        this.offerCondition = (OfferCondition) parcel.readSerializable();
        this.isRoaming = parcel.readInt() == 1;
        this.measuringUnit = (OfferMeasuringUnit) parcel.readSerializable();
        this.additionalInfo = parcel.readString();
        this.name = parcel.readString();
        this.roamingZoneId = parcel.readInt();
        // Each list is allocated before readList fills it, so a restored offer always holds
        // non-null lists.
        this.appNetworks = new ArrayList<>();
        parcel.readList(this.appNetworks, OfferAppNetwork.class.getClassLoader());
        this.offerTags = new ArrayList<>();
        parcel.readList(this.offerTags, OfferTag.class.getClassLoader());
        this.appNetworksIconUrls = new ArrayList<>();
        parcel.readList(this.appNetworksIconUrls, String.class.getClassLoader());
        this.legend = parcel.readString();
        this.loanAmount = parcel.readDouble();
        this.totalToPay = parcel.readDouble();
    }

    /**
     * The int argument is ignored; CREATOR passes 0.
     */
    public Offer(Parcel parcel, int i) {
        this(parcel);
    }

    @SerializedName("offerId")
    private final int offerId;

    @SerializedName("offerName")
    private final String name;

    @SerializedName("price")
    private final double price;

    @SerializedName("type")
    private final String type;

    @SerializedName("shortDescription")
    private final String description;

    @SerializedName("size")
    private final int size;

    @SerializedName("duration")
    private final int duration;

    @SerializedName("prepaidUnlimited")
    private final boolean prepaidUnlimited;

    @SerializedName("timeUnit")
    private final OfferTimeUnit timeUnit;

    @SerializedName("packetCondition")
    private OfferCondition offerCondition;

    @SerializedName("isRoaming")
    private boolean isRoaming;

    @SerializedName("measuringUnit")
    private OfferMeasuringUnit measuringUnit;

    @SerializedName("additionalInfo")
    private final String additionalInfo;

    @SerializedName("roamingZoneId")
    private final int roamingZoneId;

    @SerializedName("appNetworks")
    private final List<OfferAppNetwork> appNetworks;

    @SerializedName("tags")
    private final List<OfferTag> offerTags;

    /**
     * Lazy cache for the tag checks. It has no JSON key and is not parcelled, so after a restore
     * it is rebuilt from offerTags.
     */
    private Set<OfferTagName> offerTagNames;

    private List<String> appNetworksIconUrls;

    @SerializedName("legend")
    private final String legend;

    @SerializedName("loanAmount")
    private final double loanAmount;

    @SerializedName("totalToPay")
    private final double totalToPay;

    /**
     * Builds the set only on the first tag query and reuses it afterwards, so tags added to
     * offerTags later are not seen. Duplicate tag names collapse into one entry.
     */
    private void initializeOfferTagNamesSet() {
        if (this.offerTagNames == null) {
            this.offerTagNames = new HashSet<>();
            for (OfferTag offerTag : this.offerTags)
                this.offerTagNames.add(offerTag.getName());
        }
    }

    private boolean isPrepaidUnlimitedOffer() {
        initializeOfferTagNamesSet();
        return this.offerTagNames.contains(OfferTagName.PREPAID_UNLIMITED);
    }

    public int getOfferId() {
        return this.offerId;
    }

    public double getPrice() {
        return this.price;
    }

    public String getType() {
        return this.type;
    }

    public String getDescription() {
        return this.description;
    }

    public int getSize() {
        return this.size;
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * True only when a PREPAID_UNLIMITED tag is present. The prepaidUnlimited field plays no part
     * here and is only carried through the parcel.
     */
    public boolean isPrepaidUnlimited() {
        return isPrepaidUnlimitedOffer();
    }

    public OfferTimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public OfferCondition getOfferCondition() {
        return this.offerCondition;
    }

    public boolean isRoaming() {
        return this.isRoaming;
    }

    public OfferMeasuringUnit getMeasuringUnit() {
        return this.measuringUnit;
    }

    public void setOfferCondition(OfferCondition condition) {
        this.offerCondition = condition;
    }

    public void setRoaming(boolean isRoaming) {
        this.isRoaming = isRoaming;
    }

    public void setMeasuringUnit(OfferMeasuringUnit measuringUnit) {
        this.measuringUnit = measuringUnit;
    }

    public String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public String getName() {
        return this.name;
    }

    public int getRoamingZoneId() {
        return this.roamingZoneId;
    }

    public List<OfferAppNetwork> getAppNetworks() {
        return this.appNetworks;
    }

    /**
     * Rebuilds when the list is null or empty, so an offer with no app networks rebuilds on every
     * call. A non-empty list, including one restored from a parcel, is returned as is. Entries
     * follow the app-network order, one each.
     */
    public List<String> getAppNetworksIconUrls() {
        if (this.appNetworksIconUrls == null || this.appNetworksIconUrls.size() == 0) {
            this.appNetworksIconUrls = new ArrayList<>();
            for (OfferAppNetwork offerAppNetwork : getAppNetworks())
                this.appNetworksIconUrls.add(offerAppNetwork.getIconURL());
        }
        return this.appNetworksIconUrls;
    }

    public String getLegend() {
        return this.legend;
    }

    public double getTotalToPay() {
        return this.totalToPay;
    }

    public double getLoanAmount() {
        return this.loanAmount;
    }

    /**
     * The singular label is chosen only when the duration is exactly 1, so 0 and 2 both get the
     * plural. Any unit other than HOUR, null included, gives day labels: HOUR with 1 gives
     * R.string.hour, DAY with 3 gives R.string.days.
     */
    public String getDurationText(Context context) {
        if (OfferTimeUnit.HOUR.equals(this.timeUnit))
            return (getDuration() == 1) ? context.getString(R.string.hour) : context.getString(R.string.hours);
        else
            return (getDuration() == 1) ? context.getString(R.string.day) : context.getString(R.string.days);
    }

    /**
     * Sizes of 1024 or more are shown in GB by integer division, which drops the remainder: 1536
     * gives "1 GB" and 2048 gives "2 GB". Smaller sizes are passed with the " MB" suffix to b_2.F.
     */
    public String getFormattedSize() {
        return this.size >= 1024 ? String.valueOf(this.size/1024) + " GB" : b_2.F(new StringBuilder(), size, " MB");
    }

    /** Determines whether the current offer is remote work */
    public boolean isRemoteWorkOffer() {
        // Shares the lazily built tag set with the other tag checks.
        initializeOfferTagNamesSet();
        return this.offerTagNames.contains(OfferTagName.REMOTE_WORK_OFFER);
    }

    public boolean isEntertainmentOffer() {
        initializeOfferTagNamesSet();
        return this.offerTagNames.contains(OfferTagName.ENTERTAINMENT_OFFER);
    }

    /**
     * Trims the option text, then appends " - " and the formatted size: text " Work " with size
     * 2048 gives "Work - 2 GB".
     */
    public String getRemoteWorkOfferName(OffersMenuOption remoteWorkService) {
        return remoteWorkService.getText().trim().concat(" - ").concat(getFormattedSize());
    }

    /**
     * Same pattern, but ends with the offer name instead of the size.
     */
    public String getEntertainmentOfferName(OffersMenuOption entertainmentService) {
        return entertainmentService.getText().trim().concat(" - ").concat(getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay field-for-field in step with the parcel constructor. Booleans are written as 1 or
     * 0, and the icon URL list is written as it currently stands.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.offerId);
        parcel.writeDouble(this.price);
        parcel.writeString(this.type);
        parcel.writeString(this.description);
        parcel.writeInt(this.size);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.prepaidUnlimited ? 1 : 0);
        parcel.writeSerializable(this.timeUnit);
        parcel.writeSerializable(this.offerCondition);
        parcel.writeInt(this.isRoaming ? 1 : 0);
        parcel.writeSerializable(this.measuringUnit);
        parcel.writeString(this.additionalInfo);
        parcel.writeString(this.name);
        parcel.writeInt(this.roamingZoneId);
        parcel.writeList(this.appNetworks);
        parcel.writeList(this.offerTags);
        parcel.writeList(this.appNetworksIconUrls);
        parcel.writeString(this.legend);
        parcel.writeDouble(this.loanAmount);
        parcel.writeDouble(this.totalToPay);
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel parcel) {
            return new Offer(parcel, 0);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    public enum OfferTimeUnit { DAY, HOUR }
}
