/*
 * Gson wrapper whose optional cambiazoPrepaid is read from the JSON field "ppgCambiazo".
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.balance.CambiazoPrepaid
import com.google.gson.annotations.SerializedName

data class CambiazoPrepaidResult(
    @SerializedName("ppgCambiazo")
    val cambiazoPrepaid: CambiazoPrepaid? = null
)
