package com.raldelix.miclaro.entities.subscriptions.outagereports

import android.os.Parcel
import android.os.Parcelable

/**
 * One outage report of a service as the reports list and its details screen show it, built from
 * a [CustomerOutages.Case] and passed to the details screen as a Parcelable.
 */
class OutageCase() : Parcelable {

    var msisdn: Long = 0L
    var caseNumber: Long = 0L
    var isClosed: Boolean = false
    var description: String? = null
    var statusDescription: String? = null
    var dueDate: String? = null
    var closeDate: String? = null

    /** The plan type code of the service, as the outage list gives it. */
    var subscriptionCategory: String? = null
        private set

    /** The readable name of [subscriptionCategory]. */
    var subscriptionCategoryDescription: String? = null
        private set

    /**
     * Keeps the category code and looks its readable name up in [planTypes] (code to name); an
     * unknown code keeps the code itself as the name.
     */
    fun setSubscriptionCategory(planTypes: Map<String, String>, category: String?) {
        subscriptionCategory = category
        subscriptionCategoryDescription = category?.let { planTypes[it] ?: it }
    }

    private constructor(parcel: Parcel) : this() {
        msisdn = parcel.readLong()
        caseNumber = parcel.readLong()
        isClosed = parcel.readInt() == 1
        description = parcel.readString()
        statusDescription = parcel.readString()
        dueDate = parcel.readString()
        closeDate = parcel.readString()
        subscriptionCategory = parcel.readString()
        subscriptionCategoryDescription = parcel.readString()
    }

    override fun describeContents(): Int = 0

    /**
     * Write order must match the Parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(msisdn)
        out.writeLong(caseNumber)
        out.writeInt(if (isClosed) 1 else 0)
        out.writeString(description)
        out.writeString(statusDescription)
        out.writeString(dueDate)
        out.writeString(closeDate)
        out.writeString(subscriptionCategory)
        out.writeString(subscriptionCategoryDescription)
    }

    companion object CREATOR : Parcelable.Creator<OutageCase> {
        override fun createFromParcel(parcel: Parcel): OutageCase = OutageCase(parcel)

        override fun newArray(size: Int): Array<OutageCase?> = arrayOfNulls(size)
    }
}
