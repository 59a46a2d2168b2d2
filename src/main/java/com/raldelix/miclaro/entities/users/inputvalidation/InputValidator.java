/*
 * Holds a list of regex validators that Gson fills from JSON, and runs a string through them.
 * validate records a pass flag on each Validator and isPassed reads those flags back, so isPassed
 * reflects only the most recent validate call. The object also moves between Android components as
 * a Parcelable, writing and reading its fields in one fixed order.
 */
package com.raldelix.miclaro.entities.users.inputvalidation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InputValidator implements Parcelable {

    @SerializedName("validators")
    private List<Validator> validators;
    @SerializedName("mustBeDifferentToUsername")
    private final boolean mustBeDifferentToUsername;
    @SerializedName("version")
    private final String version;

    public List<Validator> getValidators() {
        return validators;
    }

    public String getVersion() {
        return version;
    }

    public boolean isMustBeDifferentToUsername() {
        return mustBeDifferentToUsername;
    }

    /**
     * True when every validator's flag is set; an empty list yields true.
     */
    public boolean isPassed() {
        for (Validator validator : validators)
            if (!validator.isPassed())
                return false;

        return true;
    }

    /**
     * String.matches must match the whole input, so a regex \d{4} passes "1234" but fails "12345".
     */
    public void validate(String input) {

        for (Validator validator : validators)
            validator.setPassed(input.matches(validator.getRegex()));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeList(validators);
        out.writeInt(mustBeDifferentToUsername ? 1 : 0);
        out.writeString(version);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the list, the flag as int 1 or 0, then the
     * version.
     */
    private InputValidator(Parcel in) {

        validators = new ArrayList<>();
        in.readList(validators, Validator.class.getClassLoader());
        mustBeDifferentToUsername = in.readInt() == 1;
        version = in.readString();
    }

    public static final Parcelable.Creator<InputValidator> CREATOR = new Parcelable.Creator<InputValidator>() {

        @Override
        public InputValidator createFromParcel(Parcel in) {
            return new InputValidator(in);
        }

        @Override
        public InputValidator[] newArray(int size) {
            return new InputValidator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
