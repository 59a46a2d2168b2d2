/*
 * Holds a payment card's account, owner, bank-enrolment and status data as a data class that
 * Android can pass between components as a Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must change together. Nullable numbers and flags travel by writeValue
 * so null survives the round trip, and the status enum travels as its name.
 */
package com.raldelix.miclaro.entities.payments.creditcard

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so callers can build a card from any subset of fields;
 * requireToken, expired and cardStatus are var and can change after construction.
 */
data class CreditCard(
    val expirationDate: String? = null,
    val terminal: String? = null,
    val status: String? = null,
    var requireToken: Boolean = false,
    val description: String? = null,
    var expired: Boolean = false,
    val networkName: String? = null,
    val bankId: Int = 0,
    val accountNumber: String? = null,
    val documentOwner: String? = null,
    val documentTypeOwner: String? = null,
    val firstAccess: Boolean = false,
    val remainingAttempts: Int = 0,
    val remainingAttemptsNewChannel: Int = 0,
    val accountType: Int? = null,
    val accountTypeDescription: String? = null,
    val bankResponse: Int? = null,
    val bankResponseDescription: String? = null,
    val inscriptionDate: String? = null,
    val onlineInscription: Boolean? = null,
    val sendStatus: Int? = null,
    val thirdParty: Boolean? = null,
    var cardStatus: CreditCardStatus? = null) : Parcelable {

    // Fields are read in parcel order, which differs from the constructor order.
    constructor(parcel: Parcel) : this(
        expirationDate = parcel.readString(),
        terminal = parcel.readString(),
        status = parcel.readString(),
        requireToken = parcel.readByte() != 0.toByte(),
        expired = parcel.readByte() != 0.toByte(),
        networkName = parcel.readString(),
        bankId = parcel.readInt(),
        description = parcel.readString(),
        accountNumber = parcel.readString(),
        documentOwner = parcel.readString(),
        documentTypeOwner = parcel.readString(),
        firstAccess = parcel.readByte() != 0.toByte(), remainingAttempts = parcel.readInt(), remainingAttemptsNewChannel = parcel.readInt(), accountType = parcel.readValue(Int::class.java.classLoader) as? Int, accountTypeDescription = parcel.readString(), bankResponse = parcel.readValue(Int::class.java.classLoader) as? Int, bankResponseDescription = parcel.readString(), inscriptionDate = parcel.readString()
            ,onlineInscription = parcel.readValue(Boolean::class.java.classLoader) as? Boolean, sendStatus = parcel.readValue(Int::class.java.classLoader) as? Int, thirdParty = parcel.readValue(Boolean::class.java.classLoader) as? Boolean, cardStatus = parcel.readString()?.let { CreditCardStatus.valueOf(it) }) {
    }

    /**
     * The write sequence must match the reads in the Parcel constructor one for one; moving or
     * dropping a single write shifts every later field onto the wrong read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expirationDate)
        parcel.writeString(terminal)
        parcel.writeString(status)
        // Booleans are stored as bytes 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (requireToken) 1 else 0)
        parcel.writeByte(if (expired) 1 else 0)
        parcel.writeString(networkName)
        parcel.writeInt(bankId)
        parcel.writeString(description)
        parcel.writeString(accountNumber)
        parcel.writeString(documentOwner)
        parcel.writeString(documentTypeOwner)
        parcel.writeByte(if (firstAccess) 1 else 0)
        parcel.writeInt(remainingAttempts)
        parcel.writeInt(remainingAttemptsNewChannel)
        // writeValue stores a type tag with the value, so a null accountType reads back as null
        // instead of 0 as writeInt would give.
        parcel.writeValue(accountType)
        parcel.writeString(accountTypeDescription)
        parcel.writeValue(bankResponse)
        parcel.writeString(bankResponseDescription)
        parcel.writeString(inscriptionDate)
        parcel.writeValue(onlineInscription)
        parcel.writeValue(sendStatus)
        parcel.writeValue(thirdParty)
        // The enum is stored by name; on read, valueOf throws IllegalArgumentException for a name
        // that is not a CreditCardStatus constant, while a null name gives a null status.
        parcel.writeString(cardStatus?.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isExpired(): Boolean = expired

    fun isFirstAccess(): Boolean = firstAccess

    fun isRequireToken(): Boolean = requireToken

    /**
     * The lookup runs again on each access, and a null networkName is passed as an empty string.
     */
    val networkImageResourceId: Int
        get() = CardNetwork.getCardNetworkFromName(networkName ?: "").getNetworkImage60dp()

    /**
     * Android finds the parcel factory through a static field named CREATOR, which this named
     * companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard {
            return CreditCard(parcel)
        }

        // Returns an array of nulls for the framework to fill in.
        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
