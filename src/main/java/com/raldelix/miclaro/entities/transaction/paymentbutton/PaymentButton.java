/*
 * Holds one payment-button option and lets it travel between Android components as a Parcelable;
 * Gson fills it from JSON under the annotated names. writeToParcel and the Parcel constructor move
 * the six fields in one fixed order: id, bankId, description, active, imageUrl, maximumPayments.
 * That order differs from the order the fields are declared in. CREATOR rebuilds instances through
 * the same constructor. getDefaultImage is static and returns a fallback bank icon drawable
 * without needing an instance.
 */
package com.raldelix.miclaro.entities.transaction.paymentbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.google.gson.annotations.SerializedName;

public class PaymentButton implements Parcelable {

    @SerializedName("active")
    private final boolean active;
    @SerializedName("bankId")
    private final int bankId;
    @SerializedName("description")
    private final String description;
    @SerializedName("id")
    private final int id;
    @SerializedName("imageUrl")
    private final String imageUrl;
    @SerializedName("maximumPayments")
    private final int maximumPayments;

    public PaymentButton(Parcel parcel) {

        id = parcel.readInt();
        bankId = parcel.readInt();
        description = parcel.readString();
        // The boolean travels as a single byte, and any nonzero byte reads back as true, which
        // matches the 1 or 0 that writeToParcel writes.
        active = parcel.readByte() != (byte) 0;
        imageUrl = parcel.readString();
        maximumPayments = parcel.readInt();
    }

    public static Drawable getDefaultImage(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_bank_32dp);
    }

    @Override
    public int describeContents() { return 0; }

    public int getBankId() { return bankId; }

    public String getDescription() { return description; }

    public int getId() { return id; }

    public String getImageUrl() { return imageUrl; }

    public int getMaximumPayments() { return maximumPayments; }

    public boolean isActive() { return active; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // These writes must stay in step with the reads in the Parcel constructor. Adding,
        // removing or reordering one write without the matching read shifts every later field, so
        // a write of 5 for maximumPayments could be read back as another field.
        dest.writeInt(id);
        dest.writeInt(bankId);
        dest.writeString(description);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(imageUrl);
        dest.writeInt(maximumPayments);
    }

    public static final Creator<PaymentButton> CREATOR = new Creator<PaymentButton>() {

        @Override
        public PaymentButton createFromParcel(Parcel parcel) { return new PaymentButton(parcel); }

        @Override
        public PaymentButton[] newArray(int size) { return new PaymentButton[size]; }
    };
}
