/*
 * Holds one entry from JSON with an id, title, image URL, analytics event name, ordered answers
 * and feedback options, and carries it through parcels. Its fields are final and its constructor
 * is private, so instances are built by Gson, which sets final fields by reflection, or by CREATOR
 * from a parcel.
 */
package com.raldelix.miclaro.entities.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Faq implements Parcelable {

    @SerializedName("faqId")
    private final int id;

    @SerializedName("title")
    private final String title;

    @SerializedName("imageUrl")
    private final String imageUrl;

    @SerializedName("analyticsEvent")
    private final String analyticsEvent;

    @SerializedName("answers")
    private final List<FaqAnswer> answers;

    @SerializedName("feedbacks")
    private final List<FaqFeedback> feedbacks;

    /**
     * Reads the four scalar fields first, then the two lists, matching the order writeToParcel
     * uses.
     */
    private Faq(Parcel in) {

        id = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        analyticsEvent = in.readString();

        // A fresh list is needed because readList appends into an existing list; the class loader
        // lets the parcel rebuild the FaqAnswer items.
        answers = new ArrayList<>();
        in.readList(answers, FaqAnswer.class.getClassLoader());

        feedbacks = new ArrayList<>();
        in.readList(feedbacks, FaqFeedback.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnalyticsEvent() {
        return analyticsEvent;
    }

    public List<FaqAnswer> getAnswers() {
        return answers;
    }

    public List<FaqFeedback> getFeedbacks() {
        return feedbacks;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(analyticsEvent);
        // writeList stores each element as a typed value, and since FaqAnswer and FaqFeedback are
        // Parcelable they are written through their own writeToParcel.
        dest.writeList(answers);
        dest.writeList(feedbacks);
    }

    public static final Parcelable.Creator<Faq> CREATOR = new Parcelable.Creator<Faq>() {
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        public Faq[] newArray(int size) {
            return new Faq[size];
        }

    };

}
