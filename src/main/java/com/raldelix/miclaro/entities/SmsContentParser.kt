package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

/**
 *
 * Entidad usada para serializar el cuerpo de los mensajes
 */
data class SmsContentParser public constructor(@SerializedName("message") val message: String)
