/*
 * Holds one outage case record, made of caseID, creationDate, dueDate, msisdn and status, all as
 * nullable strings that Gson fills from the matching JSON keys. The record can also be passed
 * between Android components as a Parcel: writeToParcel writes the five strings in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order, so the two lists must change
 * together.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OutageElement(
        @SerializedName("caseID")
        var caseID: String? = null,
        @SerializedName("creationDate")
        var creationDate: String? = null,
        @SerializedName("dueDate")
        var dueDate: String? = null,
        @SerializedName("msisdn")
        var msisdn: String? = null,
        @SerializedName("status")
        var status: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OutageElement> {
            override fun createFromParcel(p: Parcel): OutageElement =
                    OutageElement(
                            caseID = p.readString(),
                            creationDate = p.readString(),
                            dueDate = p.readString(),
                            msisdn = p.readString(),
                            status = p.readString()
                    )

            override fun newArray(size: Int): Array<OutageElement?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A null field is written as a null string and comes back as null, so unset fields survive the
     * round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caseID)
        dest.writeString(creationDate)
        dest.writeString(dueDate)
        dest.writeString(msisdn)
        dest.writeString(status)
    }
}
