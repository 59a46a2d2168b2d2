package com.raldelix.miclaro.entities

import com.raldelix.miclaro.asynctask.UpdatePostpaidRoamingTypeTask.UpdatePostpaidRoamingAction
import com.raldelix.miclaro.asynctask.UpdatePostpaidRoamingTypeTask.UpdatePostpaidRoamingType
import com.google.gson.annotations.SerializedName

/**
 * Datos usados para actualizar el roaming de un postpago
 */
data class UpdatePostpaidRoamingTypeTaskInfo(@SerializedName("password") val password: String? = null,
                                             @SerializedName("msisdn") val msisdn: String? = null,
                                             @SerializedName("roamingUpdateAction") val roamingUpdateAction: UpdatePostpaidRoamingAction? = null,
                                             @SerializedName("roamingType") val roamingType: UpdatePostpaidRoamingType? = null)
