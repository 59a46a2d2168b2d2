/*
 * Gson wrapper exposing the "productOrderResponse" object as ExternalSubscriptionActivationInfo.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.externalsubscription.ExternalSubscriptionActivationInfo
import com.google.gson.annotations.SerializedName

data class CreateProductOrderResponse(

    @SerializedName("productOrderResponse")
    val productOrderResponse: ExternalSubscriptionActivationInfo
)
