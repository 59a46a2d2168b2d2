/*
 * Describes one page of the outage troubleshooting flow as a tree node: its display content, step
 * type and action, and its child pages in nextSteps. Branches are link children: each one's
 * stepType marks the true or false path, and its own nextSteps hold that path. The tree is passed
 * between screens as a Parcelable, with each child written recursively inside its parent's record.
 */
package com.raldelix.miclaro.fragments.outage.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType

data class OutageTroubleshootPageConfig(
    val imageUrl : String = "",
    @DrawableRes val imagePlaceHolder : Int = 0,
    val textContent: String = "",
    val titleContent : String = "",
    val isLastStep : Boolean = false,
    val timer : Int = 0,
    val actionIdentifier: ActionIdentifier = ActionIdentifier.UNKNOWN,
    val stepType : OutageStepType,
    val nextSteps : List<OutageTroubleshootPageConfig> = emptyList(),
    val stepFunctionalDescription : String = "",
    val stepName : String = ""

) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must go at the
     * same position in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt() != 0,
        parcel.readInt(),
        ActionIdentifier.valueOf(parcel.readString().orEmpty()),
        OutageStepType.valueOf(parcel.readString().orEmpty()),
        ArrayList<OutageTroubleshootPageConfig>().apply {
            // With two children, the stream holds the count 2, then both full child records, then
            // the parent's description and name.
            repeat( parcel.readInt()) {
                add(
                    OutageTroubleshootPageConfig(parcel)
                )
            }
        },
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    /**
     * For nextSteps [A(LINK_STEP_TRUE, [X, Y]), B(LINK_STEP_FALSE, [Z])] this returns [X, Y]. Only
     * the first matching link counts, and having no link gives an empty list.
     */
    fun getTrueBranchSteps () : List<OutageTroubleshootPageConfig> {
        return nextSteps.firstOrNull {
            it.stepType == OutageStepType.LINK_STEP_TRUE
        }?.nextSteps ?: emptyList()
    }

    fun getFalseBranchSteps(): List<OutageTroubleshootPageConfig> {
        return nextSteps.firstOrNull { it.stepType == OutageStepType.LINK_STEP_FALSE }?.nextSteps ?: emptyList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeInt(imagePlaceHolder)
        dest.writeString(textContent)
        dest.writeString(titleContent)
        dest.writeInt(if (isLastStep) 1 else 0)
        dest.writeInt(timer)
        // Enum values are stored by name and read back with valueOf, so renaming a constant breaks
        // reading parcels written with the old name.
        dest.writeString(actionIdentifier.name)
        dest.writeString(stepType.name)
        dest.writeInt(nextSteps.size)
        // nested steps are written inline, without a class name header
        nextSteps.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(stepFunctionalDescription)
        dest.writeString(stepName)
    }

    companion object CREATOR : Parcelable.Creator<OutageTroubleshootPageConfig> {
        override fun createFromParcel(parcel: Parcel): OutageTroubleshootPageConfig {
            return OutageTroubleshootPageConfig(parcel)
        }

        override fun newArray(size: Int): Array<OutageTroubleshootPageConfig?> {
            return arrayOfNulls(size)
        }
    }


}
