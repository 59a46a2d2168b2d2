/*
 * Holds one outage report: three case-type levels, a description and its troubleshooting steps,
 * filled from JSON by Gson through the SerializedName keys and passed between Android components
 * as a Parcelable. writeToParcel flattens the fields into a Parcel, and CREATOR.createFromParcel
 * rebuilds an Outage by reading the same values back in the same order.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Outage constructor(
        @SerializedName("firstCaseTypeLevel") var firstCaseTypeLevel: String? = null,
        @SerializedName("secondCaseTypeLevel") var secondCaseTypeLevel: String? = null,
        @SerializedName("thirdCaseTypeLevel") var thirdCaseTypeLevel: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("troubleshootingSteps") var troubleshootingSteps: List<TroubleshootingSteps> = emptyList())
    : Parcelable {

    override fun describeContents() = 0

    /**
     * The step list is stored as its size followed by each step's own fields written inline, so
     * the reader must take the count first and then call TroubleshootingSteps.CREATOR once per
     * step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstCaseTypeLevel)
        dest.writeString(secondCaseTypeLevel)
        dest.writeString(thirdCaseTypeLevel)
        dest.writeString(description)
        dest.writeInt(troubleshootingSteps.size)
        for (t: TroubleshootingSteps in troubleshootingSteps) {
            t.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Outage> = object : Parcelable.Creator<Outage> {
            override fun createFromParcel(source: Parcel): Outage {
                val firstCaseTypeLevel = source.readString()
                val secondCaseTypeLevel = source.readString()
                val thirdCaseTypeLevel = source.readString()
                val description = source.readString()
                // A count of 0 gives the empty range 0..-1, so no steps are read and the rebuilt
                // list is empty.
                val size = source.readInt()
                val array = ArrayList<TroubleshootingSteps>(size)
                for (i in 0..size-1) {
                    val t: TroubleshootingSteps = TroubleshootingSteps.CREATOR.createFromParcel(source)
                    array.add(t)
                }
                // The strings are passed through as read, so a null written for any of them comes
                // back as null.
                return Outage(firstCaseTypeLevel, secondCaseTypeLevel, thirdCaseTypeLevel, description, array)
            }

            override fun newArray(size: Int): Array<Outage?> = arrayOfNulls(size)
        }
    }
}
