/*
 * Holds one promotional bonus popup from the transaction response, with a title, message, popup
 * type and a category read from the JSON key descriptor. The getters never return null: a missing
 * value becomes an empty string. Title and message are also run through HtmlUtils.fromHtml, so
 * they come back as CharSequence rather than raw markup. Parcelling writes the four strings in a
 * fixed order, and the private constructor reads them back in that same order.
 */
package com.raldelix.miclaro.entities.payments.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.gson.annotations.SerializedName;

public class PromotionalBonus implements Parcelable {
    @SerializedName("title")
    private final String title;
    @SerializedName("message")
    private final String message;
    @SerializedName("popupType")
    private final String popupType;
    /**
     * The JSON key descriptor, not a key of the same name, fills serviceCategory.
     */
    @SerializedName("descriptor")
    private final String serviceCategory;

    public String getPopupType() {

        return popupType != null ? popupType : "";
    }
    public CharSequence getMessage() {

        // HTML is parsed on every call, not cached.
        return message != null ? HtmlUtils.fromHtml(message) : "";
    }
    public String getServiceCategory() {

        return this.serviceCategory != null ? this.serviceCategory : "";
    }
    public CharSequence getTitle() {

        return title != null ? HtmlUtils.fromHtml(title) : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, message, popupType, serviceCategory must match the reads in the
        // Parcel constructor below.
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.popupType);
        dest.writeString(this.serviceCategory);
    }

    private PromotionalBonus(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.popupType = in.readString();
        this.serviceCategory = in.readString();
    }

    public static final Parcelable.Creator<PromotionalBonus> CREATOR = new Parcelable.Creator<PromotionalBonus>() {
        @Override
        public PromotionalBonus createFromParcel(Parcel source) {
            return new PromotionalBonus(source);
        }

        @Override
        public PromotionalBonus[] newArray(int size) {
            return new PromotionalBonus[size];
        }
    };
}
