/*
 * One answer block with a FaqAnswerType, text content and a mutable number, parceled with the type
 * stored as its enum ordinal.
 */
package com.raldelix.miclaro.entities.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqAnswer implements Parcelable {

    @SerializedName("answerType")
    private final FaqAnswerType type;

    @SerializedName("content")
    private final String content;

    /**
     * Not final and without SerializedName; under default naming Gson would match a "number" key,
     * otherwise it stays 0 until setNumber is called.
     */
    private int number;

    private FaqAnswer(Parcel in) {

        // The ordinal ties parcels to the constant order in FaqAnswerType: HYPHEN writes 2 and
        // reads back as values()[2]; reordering the constants would change what stored values
        // mean.
        type = FaqAnswerType.values()[in.readInt()];
        content = in.readString();
        number = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public FaqAnswerType getType() {
        return type;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(type.ordinal());
        dest.writeString(content);
        dest.writeInt(number);
    }

    public static final Parcelable.Creator<FaqAnswer> CREATOR = new Parcelable.Creator<FaqAnswer>() {
        public FaqAnswer createFromParcel(Parcel in) {
            return new FaqAnswer(in);
        }

        public FaqAnswer[] newArray(int size) {
            return new FaqAnswer[size];
        }

    };

}
