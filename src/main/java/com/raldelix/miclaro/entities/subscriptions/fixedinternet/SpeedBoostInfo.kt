/*
 * Holds a serializable speed boost's boosted speeds, period, remaining days, active flag and type,
 * as read by Gson. It also carries mutable card and detail texts filled in after parsing.
 */
package com.raldelix.miclaro.entities.subscriptions.fixedinternet

import com.raldelix.miclaro.formatters.StringFormatter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The generated equals and hashCode include the mutable var texts, so changing them also changes
 * how an InternetFixedSpeedInfo holding this object compares.
 */
data class SpeedBoostInfo(
	@SerializedName("boostedDownloadSpeed")
	val downloadSpeed: String,
	@SerializedName("boostedUploadSpeed")
	val uploadSpeed: String,
	@SerializedName("startDate")
	val startDate: String,
	@SerializedName("endDate")
	val endDate: String,
	@SerializedName("remainingDays")
	val remainingDays: Int,
	@SerializedName("active")
	val active: Boolean,
	@SerializedName("type")
	val type: Char,
	var speedBoostCardTitle: String = "",
	var speedBoostCardMessage: String = "",
	var speedBoostCardFooter: String = "",
	var detailEndDate: String = "",
	var detailMessage: String = "",
	var detailStartDate: String = ""
) : Serializable {
	private fun splitSpeed(speed: String): Array<String?> = StringFormatter.getWordsFromString(speed)

	val downloadSpeedValue: String
		get() = splitSpeed(downloadSpeed).getOrNull(0).orEmpty()

	val uploadSpeedValue: String
		get() = splitSpeed(uploadSpeed).getOrNull(0).orEmpty()

	/**
	 * These use the same second-word lookup as the contract speeds. If the helper yields fewer
	 * words, the result is an empty string.
	 */
	val downloadSpeedUnit: String
		get() = splitSpeed(downloadSpeed).getOrNull(1).orEmpty()

	val uploadSpeedUnit: String
		get() = splitSpeed(uploadSpeed).getOrNull(1).orEmpty()
}
