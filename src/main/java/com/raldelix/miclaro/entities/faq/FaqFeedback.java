/*
 * One feedback option with an id, a reportAlias and display text, filled by Gson and sent back
 * whole inside FaqRegisterFeedback. Its constructor is private and reportAlias has no getter, so
 * that value is carried along in JSON and parcels rather than read directly.
 */
package com.raldelix.miclaro.entities.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.parcel.TextProvider;

public class FaqFeedback implements Parcelable, TextProvider {

    @SerializedName("feedbackId")
    private final int id;

    @SerializedName("reportAlias")
    private final String reportAlias;

    @SerializedName("text")
    private final String text;

    /**
     * Reads id, reportAlias and text in the order writeToParcel writes them.
     */
    private FaqFeedback(Parcel in) {

        id = in.readInt();
        reportAlias = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(reportAlias);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<FaqFeedback> CREATOR = new Parcelable.Creator<FaqFeedback>() {
        public FaqFeedback createFromParcel(Parcel in) {
            return new FaqFeedback(in);
        }

        public FaqFeedback[] newArray(int size) {
            return new FaqFeedback[size];
        }

    };

}
