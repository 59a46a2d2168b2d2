/*
 * Holds one entry with an id, alias, description and text, loaded by Gson from JSON and passed
 * between components as a Parcelable. As a TextProvider it offers its text field as the string to
 * show. Setters are public, so an instance can also be filled in field by field after it is
 * created.
 */
package com.raldelix.miclaro.entities.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.parcel.TextProvider;

public class DeleteAccountReason implements Parcelable, TextProvider {

    @SerializedName("id")
    private int id;

    @SerializedName("alias")
    private String alias;

    @SerializedName("description")
    private String description;

    @SerializedName("text")
    private String text;

    /**
     * Reads id, alias, description and text in the order writeToParcel writes them; both sides
     * must change together or later fields shift.
     */
    public DeleteAccountReason(Parcel in) {

        id = in.readInt();
        alias = in.readString();
        description = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * Supplies the text field, not the description, to TextProvider callers.
     */
    @Override
    public String getText() {
        return text;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(alias);
        dest.writeString(description);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<DeleteAccountReason> CREATOR = new Parcelable.Creator<DeleteAccountReason>() {

        @Override
        public DeleteAccountReason createFromParcel(Parcel source) {
            return new DeleteAccountReason(source);
        }

        @Override
        public DeleteAccountReason[] newArray(int size) {
            return new DeleteAccountReason[size];
        }
    };
}
