/*
 * Holds a password and a list of optional services. setTypes sets each service's type from its
 * serviceId. If an id matches no OptionalServiceType constant, it logs the id and leaves that type
 * unchanged. getOptionalServiceOfType then finds a service by type.
 */
package com.raldelix.miclaro.entities

import android.util.Log
import com.raldelix.miclaro.utilities.AppUtils
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class OptionalServicesInfo(
   @SerializedName("password")
   var password: String,
   @SerializedName("optionalServices")
   val optionalServices: ArrayList<OptionalService>
){
    fun getOptionalServiceOfType(optionalServiceType: OptionalServiceType): OptionalService?{
        if (optionalServices.size == 0) return null

        // If several services share a type, the last one in the list is returned.
        return optionalServices.lastOrNull { it.optionalServiceType == optionalServiceType }
    }

    fun setTypes(){
        optionalServices.forEach {
            try {
                it.optionalServiceType = OptionalServiceType.valueOf(it.serviceId)
            } catch (ex: Exception){
                AppUtils.log(Log.ERROR, "ActivatePrepaidRoamingActivity OptionalServices setTypes()", "Invalid optional service id: ${it.serviceId}")
            }
        }
    }
}
