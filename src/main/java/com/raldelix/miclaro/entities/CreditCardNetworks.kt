/*
 * Holds the parsed card networks and, once determineLargestReservedIIN has run, the digit count of
 * the longest reserved IIN bound.
 */
package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CreditCardNetworks(
    @SerializedName("networks")
    val networks: ArrayList<CreditCardNetwork>? = null,

    var maxLengthOfReservedIINs: Int = 0
) {
    fun determineLargestReservedIIN() {
        for (network in networks!!) {
            // Uses each range's first and second components; for example, bounds 4000 and 559999
            // leave 6. The field is never reset, and a null list throws.
            for ((iINLowerLimit, iINUpperLimit) in network.reservedIINs!!) {
                if (maxLengthOfReservedIINs < iINLowerLimit.toString().length) maxLengthOfReservedIINs =
                    iINLowerLimit.toString().length
                if (maxLengthOfReservedIINs < iINUpperLimit.toString().length) maxLengthOfReservedIINs =
                    iINUpperLimit.toString().length
            }
        }
    }
}
