/*
 * Holds a fixed internet subscription's contracted download and upload speed strings, as read by
 * Gson, plus optional boost details. It exposes each speed as a value and a unit, computed on
 * read.
 */
package com.raldelix.miclaro.entities.subscriptions.fixedinternet

import com.raldelix.miclaro.entities.balance.planes.Metrics
import com.raldelix.miclaro.formatters.StringFormatter
import com.google.gson.annotations.SerializedName

data class InternetFixedSpeedInfo(
	@SerializedName("contractDownloadSpeed")
	val contractDownloadSpeed: String,
	@SerializedName("contractUploadSpeed")
	val contractUploadSpeed: String,
	@SerializedName("speedBoost")
	val speedBoostInfo: SpeedBoostInfo?
) : Metrics() {
	/**
	 * Every derived property calls this again on each read, and nothing is cached.
	 */
	private fun splitSpeed(speed: String): Array<String?> = StringFormatter.getWordsFromString(speed)

	val downloadSpeed: String
		get() = splitSpeed(contractDownloadSpeed).getOrNull(0).orEmpty()

	val uploadSpeed: String
		get() = splitSpeed(contractUploadSpeed).getOrNull(0).orEmpty()

	/**
	 * Index 1 is the second word. If there is no second word, or the entry is null, the result is
	 * an empty string instead of an exception.
	 */
	val downloadSpeedUnit: String
		get() = splitSpeed(contractDownloadSpeed).getOrNull(1).orEmpty()

	val uploadSpeedUnit: String
		get() = splitSpeed(contractUploadSpeed).getOrNull(1).orEmpty()

	override fun getIdentifier(): String = InternetFixedSpeedInfo::class.java.name

	/**
	 * Equality and hashing use only the three constructor properties and ignore anything inherited
	 * from Metrics. hashCode mixes the same fields, so it stays consistent with equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is InternetFixedSpeedInfo) return false

		if (contractDownloadSpeed != other.contractDownloadSpeed) return false
		if (contractUploadSpeed != other.contractUploadSpeed) return false
		if (speedBoostInfo != other.speedBoostInfo) return false

		return true
	}

	override fun hashCode(): Int {
		var result = contractDownloadSpeed.hashCode()
		result = 31 * result + contractUploadSpeed.hashCode()
		result = 31 * result + (speedBoostInfo?.hashCode() ?: 0)
		return result
	}
}
