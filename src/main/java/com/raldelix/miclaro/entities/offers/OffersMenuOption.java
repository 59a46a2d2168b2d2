/*
 * Describes one entry in an offers menu: its text, icon, legend, listed offers, purchase success
 * messages and classification. Entries nest through the children list, forming a tree that is
 * parcelled recursively, each child through this same class. An entry can come from JSON, be built
 * by hand with the no-argument constructor and setters, or be restored from a parcel.
 */
package com.raldelix.miclaro.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OffersMenuOption implements Parcelable
{
    /**
     * Reads in the order writeToParcel writes: classification, icon, legend, offers, text,
     * children, then both messages. Both lists are allocated before reading, so a restored entry
     * never has a null offers or children list.
     */
    private OffersMenuOption(Parcel parcel) {
        this.classification = (OffersMenuOptionClassification)parcel.readSerializable();
        this.iconUrl = parcel.readString();
        this.legend = parcel.readString();
        this.offers = new ArrayList<>();
        parcel.readList(this.offers, Offer.class.getClassLoader());
        this.text = parcel.readString();
        this.subMenus = new ArrayList<>();
        parcel.readList(subMenus, OffersMenuOption.class.getClassLoader());
        this.successfulPurchaseMessage = parcel.readString();
        this.successfulPurchaseMessageWithTC = parcel.readString();
    }

    /**
     * The int argument is ignored; CREATOR passes 0.
     */
    public OffersMenuOption(Parcel parcel, int i) {
        this(parcel);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public OffersMenuOption() { }

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("offers")
    private ArrayList<Offer> offers;

    @SerializedName("text")
    private String text;

    @SerializedName("legend")
    private String legend;

    @SerializedName("classification")
    private OffersMenuOptionClassification classification;

    @SerializedName("children")
    private ArrayList<OffersMenuOption> subMenus;

    @SerializedName("successfulPurchaseMessage")
    private String successfulPurchaseMessage;

    @SerializedName("successfulPurchaseMessageWithTC")
    private String successfulPurchaseMessageWithTC;

    public String getIconUrl() {
        return this.iconUrl;
    }

    public ArrayList<Offer> getOffers() {
        return this.offers;
    }

    public String getText() {
        return this.text;
    }

    public String getLegend() {
        return this.legend;
    }

    public OffersMenuOptionClassification getClassification() {
        return this.classification;
    }

    public ArrayList<OffersMenuOption> getSubMenus() {
        return this.subMenus;
    }

    public String getSuccessfulPurchaseMessage() {
        return this.successfulPurchaseMessage;
    }

    public String getSuccessfulPurchaseMessageWithTC() {
        return this.successfulPurchaseMessageWithTC;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOffers(ArrayList<Offer> offers) {
        this.offers = offers;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Unlike the other setters, this one returns the entry itself, so it can be chained, as in new
     * OffersMenuOption().setLegend(text).
     */
    public OffersMenuOption setLegend(String legend) {
        this.legend = legend;
        return this;
    }

    public void setClassification(OffersMenuOptionClassification classification) {
        this.classification = classification;
    }

    public void setSubMenus(ArrayList<OffersMenuOption> subMenus) {
        this.subMenus = subMenus;
    }

    public void setSuccessfulPurchaseMessage(String message) {
        this.successfulPurchaseMessage = message;
    }

    public void setSuccessfulPurchaseMessageWithTC(String message) {
        this.successfulPurchaseMessageWithTC = message;
    }

    public boolean isRoamingCategory() {
        // False for a null classification, because the constant is the receiver of equals.
        return OffersMenuOptionClassification.DYNAMIC_ROAMING.equals(this.classification);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this.classification);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.legend);
        parcel.writeList(this.offers);
        parcel.writeString(this.text);
        parcel.writeList(this.subMenus);
        parcel.writeString(this.successfulPurchaseMessage);
        parcel.writeString(this.successfulPurchaseMessageWithTC);
    }

    public static final Creator<OffersMenuOption> CREATOR =
            new Creator<OffersMenuOption>() {
                @Override
                public OffersMenuOption createFromParcel(Parcel parcel) {
                    return new OffersMenuOption(parcel, 0);
                }

                @Override
                public OffersMenuOption[] newArray(int i) {
                    return new OffersMenuOption[i];
                }
    };
}
