/*
 * Carries the fields of an outage report submission: msisdn, notes, the preferred visiting
 * schedule, the subscription category, contact phones, a description and three case type levels.
 * Gson maps these fields to the annotated JSON keys. The object also travels between Android
 * components as a Parcel: writeToParcel writes the fields in declaration order, with contactPhones
 * as a string list, and CREATOR.createFromParcel reads them back in exactly that order.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class OutageRequest(
        @SerializedName("msisdn")
        var msisdn: String? = null,
        @SerializedName("notes")
        var notes: String? = null,
        @SerializedName("preferredVisitingSchedule")
        var preferredVisitingSchedule: String? = null,
        @SerializedName("subscriptionCategory")
        var subscriptionCategory: String? = null,
        @SerializedName("contactPhones")
        var contactPhones: ArrayList<String>? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("firstCaseTypeLevel")
        var firstCaseTypeLevel: String? = null,
        @SerializedName("secondCaseTypeLevel")
        var secondCaseTypeLevel: String? = null,
        @SerializedName("thirdCaseTypeLevel")
        var thirdCaseTypeLevel: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OutageRequest> {
            override fun createFromParcel(p: Parcel): OutageRequest = OutageRequest(
                    msisdn = p.readString(),
                    notes = p.readString(),
                    preferredVisitingSchedule = p.readString(),
                    subscriptionCategory = p.readString(),
                    contactPhones = p.createStringArrayList(),
                    description = p.readString(),
                    firstCaseTypeLevel = p.readString(),
                    secondCaseTypeLevel = p.readString(),
                    thirdCaseTypeLevel = p.readString()
            )

            override fun newArray(size: Int): Array<OutageRequest?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the object carries only strings and a string list, with no file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msisdn)
        dest.writeString(notes)
        dest.writeString(preferredVisitingSchedule)
        dest.writeString(subscriptionCategory)
        // The phone list must stay fifth in the sequence. If it moved, createFromParcel would read
        // the list's count and entries as plain string fields.
        dest.writeStringList(contactPhones)
        dest.writeString(description)
        dest.writeString(firstCaseTypeLevel)
        dest.writeString(secondCaseTypeLevel)
        dest.writeString(thirdCaseTypeLevel)
    }
}
