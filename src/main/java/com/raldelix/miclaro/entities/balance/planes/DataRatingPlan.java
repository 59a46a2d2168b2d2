/*
 * Describes one data offer on a line: the amounts inherited from Consumption plus offer metadata,
 * accumulated totals, rollover, unlimited flags and display details such as a formatted limit and
 * an icon. Classification methods answer from two sources, the mcOfferType enum and the tag map of
 * the AGP configuration, with hasTags guarding every tag lookup. setAgpConfiguration also copies
 * the configuration's offer id, so it and setOfferId write the same offerId field and the last
 * call wins.
 */
package com.raldelix.miclaro.entities.balance.planes;

import com.raldelix.miclaro.entities.balance.pcrf.McOfferType;
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes;
import com.raldelix.miclaro.entities.offers.OfferAgpConfiguration;
import com.raldelix.miclaro.entities.offers.OfferPresentation;
import com.raldelix.miclaro.entities.offers.OfferTagName;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataRatingPlan extends Consumption implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sentinel value -1 for an offer id that is not valid, available for comparison with
     * getOfferId().
     */
    public static final int INVALID_OFFER_ID = -1;
    @SerializedName("mcOfferType")
    private McOfferType mcOfferType;
    @SerializedName("agpConfiguration")
    private OfferAgpConfiguration agpConfiguration;
    @SerializedName("unlimited")
    private boolean unlimited;
    @SerializedName("unlimitedText")
    private String unlimitedText;
    @SerializedName("prepaidUnlimited")
    private boolean prepaidUnlimited;

    @SerializedName("description")
    private String description;
    @SerializedName("initializationDate")
    private String initializationDate;
    @SerializedName("type")
    private OfferTypes type;
    private String endDate;
    private String formattedLimit;

    /**
     * Accumulated values are stored as given; nothing here derives accumulatedAvailable from
     * accumulatedVolume and accumulatedConsumed.
     */
    private String accumulatedDays;
    private double accumulatedVolume;
    private double accumulatedConsumed;
    private double accumulatedAvailable;

    @SerializedName("rollover")
    private double rollover;
    private String sumDegradationSpeed;
    @SerializedName("offerId")
    private int offerId;

    @SerializedName("offerTypeLegend")
    private String offerTypeLegend;
    private String additionalInfo;
    @SerializedName("isDefaultRoamingDataPacket")
    private boolean isDefaultRoamingDataPacket;
    private OfferPresentation offerPresentation;
    private boolean isSumOffer;
    private boolean turboButtonAvailable;
    private double turboButtonPrice;
    private String iconUrl;

    /**
     * A null type makes isRoamingOffer and isRolloverOffer return false.
     */
    private boolean isValidType() {
        return null != type;
    }

    public double getAccumulatedAvailable() {
        return accumulatedAvailable;
    }

    public double getAccumulatedConsumed() {
        return accumulatedConsumed;
    }

    public String getAccumulatedDays() {
        return accumulatedDays;
    }

    public double getAccumulatedVolume() {
        return accumulatedVolume;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public OfferAgpConfiguration getAgpConfiguration() {
        return this.agpConfiguration;
    }

    public String getDescription() {

        return this.description;
    }

    public String getEndDate() {

        return this.endDate;
    }

    public String getFormattedLimit() {

        return this.formattedLimit;
    }

    /**
     * Drops the decimal part but keeps the unit. For "2.50 GB", the text before the first dot is
     * "2" and the second space-separated token is "GB", giving "2 GB". The text is rebuilt only
     * when it contains both a dot and a space, so "10 GB" or "2.5GB" come back unchanged. Any
     * token after the unit is lost, so "2.5 GB extra" becomes "2 GB".
     */
    public String getFormattedLimitWithoutDecimals() {
        String limitWithoutDecimals = this.getFormattedLimit();

        if (this.getFormattedLimit().contains(".") && this.getFormattedLimit().contains(" ")) {
            limitWithoutDecimals = this.getFormattedLimit().split("\\.")[0] + " " + this.getFormattedLimit().split(" ")[1];
        }
        return limitWithoutDecimals;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the runtime class name; getIdentifierForGranelNavigation gives a separate key with
     * an added suffix.
     */
    @Override
    public String getIdentifier() {

        return this.getClass().getName();
    }

    /**
     * Always builds the key from DataRatingPlan itself, not from the runtime class, giving
     * "com.raldelix.miclaro.entities.balance.planes.DataRatingPlan.Granel" even for a subclass.
     */
    public String getIdentifierForGranelNavigation() {

        return DataRatingPlan.class.getName().concat(".").concat("Granel");
    }

    public String getInitializationDate() {

        return this.initializationDate;
    }

    public McOfferType getMcOfferType() {
        return mcOfferType;
    }

    public int getOfferId() {
        return this.offerId;
    }

    public OfferPresentation getOfferPresentation() {

        return this.offerPresentation;
    }

    public String getOfferTypeLegend() {
        return this.offerTypeLegend;
    }

    public double getRollover() {

        return this.rollover;
    }

    public String getSumDegradationSpeed() {

        return this.sumDegradationSpeed;
    }

    public double getTurboButtonPrice() {

        return this.turboButtonPrice;
    }

    public OfferTypes getType() {

        return this.type;
    }

    public String getUnlimitedText() {
        return unlimitedText;
    }

    /**
     * Guard shared by every tag-based check. Both the configuration and its tag map must be
     * non-null before containsKey runs, so a missing configuration simply means that no tag
     * matches.
     */
    public boolean hasTags() {
        return getAgpConfiguration() != null && getAgpConfiguration().getOfferTags() != null;
    }

    /**
     * True if either the enum or the ADDITIONAL_OFFER tag marks the offer; the two sources are
     * ORed, so either one alone is enough.
     */
    public boolean isAdditionalOffer() {
        return McOfferType.ADDITIONAL_OFFER.equals(mcOfferType) ||
                (hasTags() && getAgpConfiguration().getOfferTags().containsKey(OfferTagName.ADDITIONAL_OFFER));
    }

    public boolean isBaseHomeOffer() {
        return McOfferType.BASE_PLAN_HOME.equals(mcOfferType);
    }

    public boolean isBaseHomeRoamingOffer() {
        return McOfferType.BASE_PLAN_HOME_ROAMING.equals(mcOfferType);
    }

    /**
     * Counts BASE_PLAN, BASE_PLAN_HOME_ROAMING and the BASE_PLAN tag as base offers.
     * BASE_PLAN_HOME and BASE_PLAN_ROAMING alone do not qualify and are checked by their own
     * methods.
     */
    public boolean isBaseOffer() {
        return McOfferType.BASE_PLAN.equals(mcOfferType) || isBaseHomeRoamingOffer() || (hasTags() && getAgpConfiguration().getOfferTags().containsKey(OfferTagName.BASE_PLAN));
    }

    public boolean isBaseRoamingOffer() {
        return McOfferType.BASE_PLAN_ROAMING.equals(mcOfferType);
    }

    /**
     * The enum value or the BONUS_OFFER tag is enough on its own.
     */
    public boolean isBonusOffer() {
        return McOfferType.BONUS_OFFER.equals(mcOfferType) || (hasTags() && getAgpConfiguration().getOfferTags().containsKey(OfferTagName.BONUS_OFFER));
    }

    public boolean isDefaultRoamingDataPacket() {
        return isDefaultRoamingDataPacket;
    }

    /**
     * Depends on tags only and mcOfferType plays no part, so an offer without an AGP configuration
     * is never an entertainment offer.
     */
    public boolean isEntertainmentOffer() {
        return hasTags() && getAgpConfiguration().getOfferTags().containsKey(OfferTagName.ENTERTAINMENT_OFFER);
    }

    public boolean isPrepaidUnlimited() {

        return this.prepaidUnlimited;
    }

    public boolean isRemoteWorkOffer() {
        return hasTags() && getAgpConfiguration().getOfferTags().containsKey(OfferTagName.REMOTE_WORK_OFFER);
    }

    /**
     * Compares the OfferTypes field, not mcOfferType, so roaming here is independent of
     * isBaseRoamingOffer.
     */
    public boolean isRoamingOffer() {
        return isValidType() && OfferTypes.ROAMING.equals(type);
    }

    public boolean isRolloverOffer() {
        return isValidType() && OfferTypes.ROLLOVER.equals(type);
    }

    /**
     * Shared here means the offer carries the GROUP_NOT_OWNED tag; only the tag map is consulted.
     */
    public boolean isSharedOffer() {
        return hasTags() && getAgpConfiguration().getOfferTags().containsKey(OfferTagName.GROUP_NOT_OWNED);
    }

    public boolean isSumOffer() {
        return this.isSumOffer;
    }

    public boolean isTurboButtonAvailable() {
        return turboButtonAvailable;
    }

    public boolean isUnlimited() {

        return this.unlimited;
    }

    /**
     * Takes a float that is widened to the stored double. setAccumulatedVolume does the same,
     * unlike setAccumulatedConsumed, which takes a double.
     */
    public void setAccumulatedAvailable(float accumulatedAvailable) {
        this.accumulatedAvailable = accumulatedAvailable;
    }

    public void setAccumulatedConsumed(double accumulatedConsumed) {
        this.accumulatedConsumed = accumulatedConsumed;
    }

    public void setAccumulatedDays(String accumulatedDays) {
        this.accumulatedDays = accumulatedDays;
    }

    public void setAccumulatedVolume(float accumulatedVolume) {
        this.accumulatedVolume = accumulatedVolume;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Also overwrites offerId with the configuration's id, so a different id must be set with
     * setOfferId afterwards. The configuration must be non-null here, since its getter is called.
     */
    public void setAgpConfiguration(OfferAgpConfiguration agpConfiguration) {
        this.agpConfiguration = agpConfiguration;
        setOfferId(agpConfiguration.getOfferId());
    }

    public void setDefaultRoamingDataPacket(boolean defaultRoamingDataPacket) {
        isDefaultRoamingDataPacket = defaultRoamingDataPacket;
    }

    public void setDescription(final String description) {

        this.description = description;
    }

    public void setEndDate(final String endDate) {

        this.endDate = endDate;
    }

    public void setFormattedLimit(final String formattedLimit) {

        this.formattedLimit = formattedLimit;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInitializationDate(final String initializationDate) {

        this.initializationDate = initializationDate;
    }

    public void setMcOfferType(McOfferType mcOfferType) {
        this.mcOfferType = mcOfferType;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setOfferPresentation(final OfferPresentation offerPresentation) {

        this.offerPresentation = offerPresentation;
    }

    public void setOfferTypeLegend(String offerTypeLegend) {
        this.offerTypeLegend = offerTypeLegend;
    }

    public void setPrepaidUnlimited(final boolean prepaidUnlimited) {

        this.prepaidUnlimited = prepaidUnlimited;
    }

    public void setRollover(double rollover) {

        this.rollover = rollover;
    }

    public void setSumDegradationSpeed(String sumDegradationSpeed) {

        this.sumDegradationSpeed = sumDegradationSpeed;
    }

    public void setSumOffer(final boolean sumOffer) {

        isSumOffer = sumOffer;
    }

    public void setTurboButtonAvailable(boolean turboButtonAvailable) {
        this.turboButtonAvailable = turboButtonAvailable;
    }

    public void setTurboButtonPrice(double turboButtonPrice) {
        this.turboButtonPrice = turboButtonPrice;
    }

    public void setType(final OfferTypes type) {

        this.type = type;
    }

    public void setUnlimited(final boolean unlimited) {

        this.unlimited = unlimited;
    }

    public void setUnlimitedText(final String unlimitedText) {

        this.unlimitedText = unlimitedText;
    }

}
