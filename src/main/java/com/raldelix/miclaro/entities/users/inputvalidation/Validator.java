/*
 * One validation rule: a regex with its message, plus a mutable pass flag that
 * InputValidator.validate sets and isPassed reads. Message and regex come from JSON through Gson.
 * The flag has no @SerializedName but is written to the Parcel along with them.
 */
package com.raldelix.miclaro.entities.users.inputvalidation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Validator implements Parcelable {

    @SerializedName("message")
    private final String message;
    @SerializedName("regex")
    private final String regex;
    private boolean passed;

    public String getMessage() {
        return message;
    }

    public String getRegex() {
        return regex;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(message);
        out.writeString(regex);
        out.writeInt(passed ? 1 : 0);
    }

    /**
     * Reads message, regex and flag in the order writeToParcel writes them, turning the int back
     * into a boolean with 1 as true.
     */
    private Validator(Parcel in) {

        message = in.readString();
        regex = in.readString();
        passed = in.readInt() == 1;
    }

    public static final Parcelable.Creator<Validator> CREATOR = new Parcelable.Creator<Validator>() {

        @Override
        public Validator createFromParcel(Parcel in) {
            return new Validator(in);
        }

        @Override
        public Validator[] newArray(int size) {
            return new Validator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
