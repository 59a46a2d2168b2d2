/*
 * Holds the subscriptions array that Gson reads from the "subscriptions" key, with equals and
 * hashCode working on the array contents.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.externalsubscription.ExternalSubscription
import com.google.gson.annotations.SerializedName

data class EligibilityListResponse(
   @SerializedName("subscriptions")
   val subscriptions: Array<ExternalSubscription>
) {
   // Arrays are compared by content, not by reference
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Needs an exact class match, so an instance of another class never counts as equal.
      if (javaClass != other?.javaClass) return false

      other as EligibilityListResponse

      return subscriptions.contentEquals(other.subscriptions)
   }

   override fun hashCode(): Int {
      return subscriptions.contentHashCode()
   }
}
