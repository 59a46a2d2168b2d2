/*
 * Describes a tree of outage configuration groups, which Gson maps from JSON and Android passes
 * between components as a Parcel. Each group has a description, a legend, a list of
 * OutageConfigurations, nested child groups and an elementOrder number. writeToParcel flattens the
 * tree depth-first, and CREATOR.createFromParcel rebuilds it by reading the same sequence back,
 * calling itself for each child. Reads and writes must stay in identical order, because one
 * mismatch shifts every later read.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class OutageGroupedConfigurations(
        @SerializedName("groupDescription")
        val groupDescription: String? = null,
        @SerializedName("groupLegend")
        val groupLegend: String? = null,
        @SerializedName("outageConfigurations")
        val outageConfigurations: ArrayList<OutageConfigurations>? = null,
        @SerializedName("children")
        val children: ArrayList<OutageGroupedConfigurations>? = null,
        @SerializedName("elementOrder")
        val elementOrder: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutageGroupedConfigurations> = object : Parcelable.Creator<OutageGroupedConfigurations> {
            override fun createFromParcel(p: Parcel): OutageGroupedConfigurations {
                val groupDescription = p.readString()
                val groupLegend = p.readString()
                // A leading 0 means the list was null. Any other flag is followed by a count and
                // then that many elements read in sequence. An empty list (flag 1, count 0)
                // therefore comes back empty rather than null.
                val outageConfigurations: ArrayList<OutageConfigurations>? =
                        if (p.readInt() == 0) null
                        else {
                            val c = p.readInt()
                            val l = ArrayList<OutageConfigurations>(c)
                            for (i in 0 until c)
                                l.add(OutageConfigurations.CREATOR.createFromParcel(p))
                            l
                        }
                val children: ArrayList<OutageGroupedConfigurations>? =
                        if (p.readInt() == 0) null
                        else {
                            val c = p.readInt()
                            val l = ArrayList<OutageGroupedConfigurations>(c)
                            for (i in 0 until c)
                                // Each child consumes its own nested flags and counts before the
                                // next sibling is read. Recursion depth follows the nesting depth
                                // of the data.
                                l.add(OutageGroupedConfigurations.CREATOR.createFromParcel(p))
                            l
                        }
                // This is read last because writeToParcel writes it after both lists.
                val elementOrder = p.readInt()

                return OutageGroupedConfigurations(
                        groupDescription,
                        groupLegend,
                        outageConfigurations,
                        children,
                        elementOrder
                )
            }

            override fun newArray(size: Int): Array<OutageGroupedConfigurations?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupDescription)
        dest.writeString(groupLegend)
        // Null is written as a single 0. A list of two configurations is written as 1, then 2,
        // then each element's own fields in turn.
        if (outageConfigurations == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(outageConfigurations.size)
            for (o in outageConfigurations)
                o.writeToParcel(dest, flags)
        }
        // Child groups recurse through writeToParcel with the same flags value, which produces the
        // depth-first layout that createFromParcel expects.
        if (children == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(children.size)
            for (g in children) g.writeToParcel(dest, flags)
        }
        dest.writeInt(elementOrder)
    }
}
