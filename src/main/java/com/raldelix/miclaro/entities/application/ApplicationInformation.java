package com.raldelix.miclaro.entities.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.ApplicationMenuItemType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parcelable status of the app. Gson fills the annotated fields. menuItemsConfig is built from
 * menuItems only when the object is read back from a Parcel.
 */
public class ApplicationInformation implements Parcelable {

    @SerializedName("blacklisted")
    private final boolean blacklisted;

    @SerializedName("deprecated")
    private final boolean deprecated;

    @SerializedName("remainingDays")
    private final Long remainingDays;

    @SerializedName("updateWarnCycle")
    private final long updateWarnCycle;

    @SerializedName("menu")
    private final List<ApplicationMenuItem> menuItems;

    /**
     * Keyed by option type. It is filled only in the Parcel constructor and is never written to
     * the parcel.
     */
    private final HashMap<ApplicationMenuItemType,ApplicationMenuItem> menuItemsConfig;

    /**
     * Fields must be read in the order writeToParcel writes them: blacklisted, deprecated,
     * remainingDays, updateWarnCycle, then the menu list.
     */
    private ApplicationInformation(Parcel in) {
        // Booleans travel as ints, and any value other than 1 reads back as false.
        this.blacklisted = (in.readInt() == 1);
        this.deprecated = (in.readInt() == 1);
        long readDays = in.readLong();
        //Se debe asumir null, pero como se trata de un long, se usará un número improbable para simular el valor null.
        //Al ser un número bien lejano de los que se usarán normalmente, es improbable que ocurran problemas.
        this.remainingDays = readDays == -999 ? null : readDays;
        this.updateWarnCycle = in.readLong();
        this.menuItems = new ArrayList<>();
        // Items are read with ApplicationMenuItem's class loader so their CREATOR can be resolved.
        in.readList(this.menuItems,ApplicationMenuItem.class.getClassLoader());
        this.menuItemsConfig = new HashMap<>();
        // When two items share an option type, the later one replaces the earlier one in the map.
        for (ApplicationMenuItem item : this.menuItems) {
            this.menuItemsConfig.put(item.getOptionType(),item);
        }
    }

    public List<ApplicationMenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * This returns the internal map, not a copy, so a caller that changes it changes this object.
     */
    public HashMap<ApplicationMenuItemType, ApplicationMenuItem> getMenuItemsConfig() {
        return menuItemsConfig;
    }

    public Long getRemainingDays() {
        return remainingDays;
    }

    public long getUpdateWarnCycle() {
        return updateWarnCycle;
    }

    /**
     * Indicates if this application is blacklisted.
     *
     * @return true if blacklisted, false otherwise
     */
    public boolean isBlacklisted() {
        return blacklisted;
    }

    /**
     * Indicates if this application is deprecated.
     *
     * @return true if deprecated, false otherwise
     */
    public boolean isDeprecated() {
        return deprecated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.blacklisted ? 1 : 0);
        dest.writeInt(this.deprecated ? 1 : 0);
        // A stored value of -999 is indistinguishable from null and reads back as null.
        dest.writeLong(this.remainingDays != null ? this.remainingDays : -999);
        dest.writeLong(this.updateWarnCycle);
        dest.writeList(this.menuItems);
    }

    public static final Creator<ApplicationInformation> CREATOR = new Creator<ApplicationInformation>() {
        @Override
        public ApplicationInformation createFromParcel(Parcel in) {
            return new ApplicationInformation(in);
        }

        @Override
        public ApplicationInformation[] newArray(int size) {
            return new ApplicationInformation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
