/*
 * Describes one configured outage entry: its sort position, case-type levels, targeted categories,
 * description and troubleshooting steps, read from JSON by Gson with non-null defaults and sent
 * between components as a Parcelable. troubleshootingStepsMapped turns each step into a page
 * config through OutageTroubleshootPageMapper. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in one shared order, which is not the constructor's order.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports

import android.os.Parcel
import android.os.Parcelable

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageMapper
import com.google.gson.annotations.SerializedName

data class OutageConfigurations (
    @SerializedName("elementOrder") val elementOrder: Int = 0,
    @SerializedName("thirdCaseTypeLevel") val thirdCaseTypeLevel: String = "",
    @SerializedName("firstCaseTypeLevel") val firstCaseTypeLevel: String = "",
    @SerializedName("secondCaseTypeLevel") val secondCaseTypeLevel: String = "",
    @SerializedName("targetedCategory") val targetedCategory: String = "",
    @SerializedName("targetedCategories") val targetedCategories: List<String> = emptyList(),
    @SerializedName("description") val description: String = "",
    @SerializedName("troubleshootingSteps") val troubleshootingSteps: List<TroubleshootingSteps> = emptyList()
) : Parcelable {

    /**
     * The getter maps the steps again on every access and returns a new list each time, so callers
     * that need it repeatedly should keep the result; no steps gives an empty list.
     */
    val troubleshootingStepsMapped: List<OutageTroubleshootPageConfig>
        get() = troubleshootingSteps.map {
            OutageTroubleshootPageMapper.toPageConfig(it)
        }
    override fun describeContents() = 0

    /**
     * The write order (elementOrder, third, first, second level, ...) differs from the
     * constructor's order and is mirrored exactly in createFromParcel; changing one side alone
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(elementOrder)
        dest.writeString(thirdCaseTypeLevel)
        dest.writeString(firstCaseTypeLevel)
        dest.writeString(secondCaseTypeLevel)
        dest.writeString(targetedCategory)
        // writeStringList stores the count and then each string, matching the
        // createStringArrayList call on the read side.
        dest.writeStringList(targetedCategories)
        dest.writeString(description)
        dest.writeInt(troubleshootingSteps.size)
        for (t: TroubleshootingSteps in troubleshootingSteps) {
            t.writeToParcel(dest, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutageConfigurations> = object : Parcelable.Creator<OutageConfigurations> {
            override fun createFromParcel(source: Parcel): OutageConfigurations {
                val elementOrder = source.readInt()
                // The !! assertions convert each nullable read back to the non-null property
                // types; a null string found in the parcel throws here.
                val thirdCaseTypeLevel = source.readString()!!
                val firstCaseTypeLevel = source.readString()!!
                val secondCaseTypeLevel = source.readString()!!
                val targetedCategory = source.readString()!!
                val targetedCategories = source.createStringArrayList()!!
                val description = source.readString()!!
                // The steps follow as a count and then each step's fields inline; a count of 0
                // gives the empty range 0..-1 and an empty list.
                val size = source.readInt()
                val array = ArrayList<TroubleshootingSteps>(size)
                for (i in 0..size-1) {
                    val t: TroubleshootingSteps = TroubleshootingSteps.CREATOR.createFromParcel(source)
                    array.add(t)
                }
                // The arguments are passed in constructor order, which differs from the order the
                // values were read in.
                return OutageConfigurations(elementOrder, thirdCaseTypeLevel, firstCaseTypeLevel,
                        secondCaseTypeLevel, targetedCategory, targetedCategories, description, array)
            }

            override fun newArray(size: Int): Array<OutageConfigurations?> = arrayOfNulls(size)
        }
    }
}
