/*
 * Saved view state that keeps the entered validation key across recreation by writing one string
 * after the superclass's parcel data.
 */
package com.raldelix.miclaro.customviews;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ValidationKeySavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<ValidationKeySavedState> CREATOR = new android.support.v4.media.c_2(13);
    /** The saved validation key. */
    private String validationKey;

    public ValidationKeySavedState(Parcel parcel)
    {
        super(parcel);
        // The read order must match writeToParcel: superclass state first, then the key string.
        this.validationKey = parcel.readString();
    }

    public static String getValidationKey(ValidationKeySavedState state)
    {
        return state.validationKey;
    }

    public static void setValidationKey(ValidationKeySavedState state, String validationKey)
    {
    	state.validationKey = validationKey;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.validationKey);
    }

    /**
     * Constructor used when saving; the key stays null until setValidationKey is called.
     */
    public ValidationKeySavedState(Parcelable superState)
    {
        super(superState);
    }
}
