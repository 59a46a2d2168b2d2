/*
 * Holds one menu option of the application, with its availability flag, description text and
 * option type, filled by Gson from the JSON keys or rebuilt from a Parcel. ApplicationInformation
 * reads a list of these from its own parcel and keys them by getOptionType, so the parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.raldelix.miclaro.entities.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.ApplicationMenuItemType;
import com.google.gson.annotations.SerializedName;

public class ApplicationMenuItem implements Parcelable {

    @SerializedName("available")
    private final boolean available;

    @SerializedName("optionDesc")
    private final String optionDesc;

    @SerializedName("optionName")
    private final ApplicationMenuItemType optionType;

    private ApplicationMenuItem(Parcel in) {
        // Reads in the same order writeToParcel writes: int flag, string, then serializable option
        // type; any int other than 1 gives false.
        this.available = (in.readInt() == 1);
        this.optionDesc = in.readString();
        this.optionType = (ApplicationMenuItemType) in.readSerializable();
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public ApplicationMenuItemType getOptionType() {
        return optionType;
    }

    /**
     * Indicates if this menu item is available.
     *
     * @return true if available, false otherwise
     */
    public boolean isAvailable() {
        return available;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.available ? 1 : 0);
        dest.writeString(this.optionDesc);
        dest.writeSerializable(this.optionType);
    }

    public static final Creator<ApplicationMenuItem> CREATOR = new Creator<ApplicationMenuItem>() {
        @Override
        public ApplicationMenuItem createFromParcel(Parcel in) {
            return new ApplicationMenuItem(in);
        }

        @Override
        public ApplicationMenuItem[] newArray(int size) {
            return new ApplicationMenuItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
