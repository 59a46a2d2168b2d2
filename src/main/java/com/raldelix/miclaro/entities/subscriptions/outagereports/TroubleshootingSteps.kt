/*
 * Holds one outage-report troubleshooting step, filled from JSON through Gson's serialized names
 * and passed between Android components as a Parcelable. Steps form a tree: each step can carry
 * child steps, which are written recursively after a count and rebuilt by the Creator in the same
 * field order.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TroubleshootingSteps(
    @SerializedName("stepNumber") val stepNumber: Int = 0,
    @SerializedName("stepName") val stepName: String? = null,
    @SerializedName("stepFunctionalDescription") val stepFunctionalDescription: String? = null,
    @SerializedName("stepCmsTitle") val stepTitle: String? = null,
    @SerializedName("stepCmsLegend") val stepLegend: String? = null,
    @SerializedName("cdnResourceUrl") val cdnResourceUrl: String? = null,
    @SerializedName("lastStep") val lastStep: Boolean = false,
    @SerializedName("troubleshootingSteps") val troubleshootingSteps: List<TroubleshootingSteps> = emptyList(),
    @SerializedName("troubleshootingType") val troubleshootingType: String? = null,
    @SerializedName("stepActionIdentifier") val stepActionIdentifier: String? = null,
    @SerializedName("stepTimer") val stepTimer: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcel data is read by position, so this field order must match createFromParcel exactly;
     * moving one write shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stepNumber)
        out.writeString(stepName)
        out.writeString(stepFunctionalDescription)
        out.writeString(stepTitle)
        out.writeString(stepLegend)
        out.writeString(cdnResourceUrl)
        // The Boolean goes in as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (lastStep) 1 else 0)
        // The size comes before the children so the reader knows how many nested records to read.
        // For two children where the first has one child, the order is 2, child A (with count 1,
        // then its child), then child B (with count 0).
        out.writeInt(troubleshootingSteps.size)
        troubleshootingSteps.forEach { it.writeToParcel(out, flags) }
        out.writeString(troubleshootingType)
        out.writeString(stepActionIdentifier)
        out.writeInt(stepTimer)
    }

    class Creator : Parcelable.Creator<TroubleshootingSteps> {
        override fun createFromParcel(parcel: Parcel): TroubleshootingSteps = TroubleshootingSteps(
            stepNumber = parcel.readInt(),
            stepName = parcel.readString(),
            stepFunctionalDescription = parcel.readString(),
            stepTitle = parcel.readString(),
            stepLegend = parcel.readString(),
            cdnResourceUrl = parcel.readString(),
            lastStep = parcel.readInt() != 0,
            troubleshootingSteps = parcel.readInt().let { count ->
                ArrayList<TroubleshootingSteps>(count).apply {
                    // Each recursive call reads one full record, including its own child count,
                    // which keeps the parcel position in step.
                    for (i in 0 until count) this.add(CREATOR.createFromParcel(parcel))
                }
            },
            troubleshootingType = parcel.readString(),
            stepActionIdentifier = parcel.readString(),
            stepTimer = parcel.readInt()
        )

        override fun newArray(size: Int): Array<TroubleshootingSteps?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TroubleshootingSteps> = Creator()
    }
}
