/*
 * Holds download and upload speeds with separate unit strings; implements java.io.Serializable.
 */
package com.raldelix.miclaro.domain.model

import java.io.Serializable

data class SpeedInfo(
    val downloadSpeed: Float,
    val downloadSpeedUnit: String,
    val uploadSpeed: Float,
    val uploadSpeedUnit: String,
) : Serializable
