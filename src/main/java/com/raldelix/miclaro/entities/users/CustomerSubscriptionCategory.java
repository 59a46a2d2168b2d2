/*
 * Parsed customer-category data that can be passed through a Parcel: a list of customer category
 * strings plus a list of ValidationCategory entries. Each entry carries plan types, an icon, a
 * title, validation types and two flags. The outer writeToParcel and its Parcel constructor handle
 * the two lists in the same order. The typed list delegates each element to
 * ValidationCategory.writeToParcel and ValidationCategory.CREATOR, so the inner write and read
 * order must also match exactly.
 */
package com.raldelix.miclaro.entities.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.types.ServiceCategoryIcon;
import com.raldelix.miclaro.types.ValidationType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerSubscriptionCategory implements Parcelable {

    @SerializedName("customerCategories")
    ArrayList<String> customerCategories;
    @SerializedName("validationCategories")
    ArrayList<ValidationCategory> validationCategories;

    @Override
    public int describeContents() { return 0; }

    public ArrayList<String> getCustomerCategories() { return customerCategories; }

    public ArrayList<ValidationCategory> getValidationCategories() { return validationCategories; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The string list is written before the typed list, and the Parcel constructor reads them
        // back in that same order.
        dest.writeStringList(customerCategories);
        dest.writeTypedList(validationCategories);
    }

    public CustomerSubscriptionCategory() {}

    public CustomerSubscriptionCategory(Parcel in) {

        customerCategories = in.createStringArrayList();
        validationCategories = in.createTypedArrayList(ValidationCategory.CREATOR);
    }

    public static final Creator<CustomerSubscriptionCategory> CREATOR =
        new Creator<CustomerSubscriptionCategory>() {

            public CustomerSubscriptionCategory createFromParcel(Parcel in) {
                return new CustomerSubscriptionCategory(in);
            }

            public CustomerSubscriptionCategory[] newArray(int size) {
                return new CustomerSubscriptionCategory[size];
            }
        };

    /**
     * One validation category shown to the user. Its Parcel form encodes the enum icon by ordinal
     * and the booleans as bytes.
     */
    public static class ValidationCategory implements Parcelable {

        @SerializedName("categories")
        ArrayList<PlanType> planTypes;
        @SerializedName("icon")
        ServiceCategoryIcon icon;
        @SerializedName("text")
        String textTitle;
        @SerializedName("validForRegistration")
        boolean validForRegistration;
        @SerializedName("validationTypes")
        ArrayList<ValidationType> validationTypes;
        @SerializedName("visible")
        boolean visible;

        /**
         * Public entry used by CREATOR. The int argument is not used; it just forwards to the
         * private Parcel constructor.
         */
        public ValidationCategory(Parcel in, int ignored) {
            this(in);
        }

        @Override
        public int describeContents() { return 0; }

        public ServiceCategoryIcon getIcon() { return icon; }

        public ArrayList<PlanType> getPlanTypes() { return planTypes; }

        public String getTextTitle() { return textTitle; }

        public ArrayList<ValidationType> getValidationTypes() { return validationTypes; }

        public boolean isValidForRegistration() { return validForRegistration; }

        public boolean isVisible() { return visible; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeList(planTypes);
            // A null icon is written as -1 so it can be told apart from ordinal 0. For example, an
            // icon with ordinal 2 is written as 2 and read back as values()[2].
            dest.writeInt(icon == null ? -1 : icon.ordinal());
            dest.writeString(textTitle);
            dest.writeByte(validForRegistration ? (byte) 1 : 0);
            dest.writeList(validationTypes);
            dest.writeByte(visible ? (byte) 1 : 0);
        }

        public ValidationCategory() {}

        private ValidationCategory(Parcel in) {

            planTypes = new ArrayList<>();
            // readList fills the freshly created list in place, so the list must exist before the
            // call. The class loader lets the enum elements be resolved.
            in.readList(planTypes, PlanType.class.getClassLoader());
            int tmpIcon = in.readInt();
            // Reverses the encoding in writeToParcel: -1 restores null, and any other value
            // indexes values(). This relies on the enum constants keeping the same order between
            // writing and reading.
            icon = tmpIcon == -1 ? null : ServiceCategoryIcon.values()[tmpIcon];
            textTitle = in.readString();
            validForRegistration = in.readByte() != 0;
            validationTypes = new ArrayList<>();
            in.readList(validationTypes, ValidationType.class.getClassLoader());
            visible = in.readByte() != 0;
        }

        public static final Creator<ValidationCategory> CREATOR = new Creator<ValidationCategory>() {

            @Override
            public ValidationCategory createFromParcel(Parcel in) {
                return new ValidationCategory(in, 0);
            }

            @Override
            public ValidationCategory[] newArray(int size) {
                return new ValidationCategory[size];
            }
        };
    }
}
