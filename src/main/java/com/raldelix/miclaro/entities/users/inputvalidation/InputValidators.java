/*
 * Groups three InputValidator instances, for password, username and Wi-Fi password input, which
 * Gson fills from the JSON keys in their annotations. Each validate method runs the input through
 * the matching InputValidator and returns that same shared instance, so callers read pass flags
 * and messages from it. A later call on the same field overwrites the earlier result. Parcelling
 * nests the three validators in a fixed order.
 */
package com.raldelix.miclaro.entities.users.inputvalidation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InputValidators implements Parcelable {

    @SerializedName("passwordInputValidator")
    private final InputValidator passwordInputValidator;
    @SerializedName("usernameInputValidator")
    private final InputValidator usernameInputValidator;
    @SerializedName("wifiPasswordInputValidator")
    private final InputValidator wifiInputValidator;

    /**
     * Reports the username validator's version as the version of the whole set.
     */
    public String getVersion() {
        return usernameInputValidator.getVersion();
    }

    public InputValidator validatePassword(String input) {

        passwordInputValidator.validate(input);
        return passwordInputValidator;
    }

    public InputValidator validateUsername(String input) {

        usernameInputValidator.validate(input);
        return usernameInputValidator;
    }

    public InputValidator validateWifiPassword(String input) {

        wifiInputValidator.validate(input);
        return wifiInputValidator;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeParcelable(passwordInputValidator, 0);
        out.writeParcelable(usernameInputValidator, 0);
        out.writeParcelable(wifiInputValidator, 0);
    }

    /**
     * Must read the three validators in the same order writeToParcel writes them, or the fields
     * would be swapped.
     */
    private InputValidators(Parcel in) {

        passwordInputValidator = in.readParcelable(InputValidator.class.getClassLoader());
        usernameInputValidator = in.readParcelable(InputValidator.class.getClassLoader());
        wifiInputValidator = in.readParcelable(InputValidator.class.getClassLoader());
    }

    public static final Parcelable.Creator<InputValidators> CREATOR = new Parcelable.Creator<InputValidators>() {

        @Override
        public InputValidators createFromParcel(Parcel in) {
            return new InputValidators(in);
        }

        @Override
        public InputValidators[] newArray(int size) {
            return new InputValidators[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
