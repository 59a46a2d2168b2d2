/*
 * Holds a download and upload speed with their units as they arrive in JSON, and maps them
 * one-to-one, in the same order, into the domain SpeedInfo. equals, hashCode and toString give
 * value semantics over all four fields. Both equals and hashCode treat the floats by bit pattern,
 * which keeps the two consistent with each other.
 */
package app.dtos

import com.raldelix.miclaro.domain.DomainMapper
import com.raldelix.miclaro.domain.model.SpeedInfo
import com.google.gson.annotations.SerializedName

/**
 * DTO (Data Transfer Object) class for the speed information
 *
 * @property downloadSpeed download speed
 * @property downloadSpeedUnit unit of measure for download speed
 * @property uploadSpeed upload speed
 * @property uploadSpeedUnit unit of measure for upload speed
 */
class SpeedInfoDto(
    @SerializedName("downloadSpeed")
    val downloadSpeed: Float,
    @SerializedName("unitDownloadSpeed")
    val downloadSpeedUnit: String,
    @SerializedName("uploadSpeed")
    val uploadSpeed: Float,
    @SerializedName("unitUpload")
    val uploadSpeedUnit: String
) : DomainMapper<SpeedInfo> {
    override fun mapToDomain() = SpeedInfo(
        downloadSpeed, downloadSpeedUnit, uploadSpeed, uploadSpeedUnit
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeedInfoDto) return false

        // compareTo is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f; this
        // matches how Float.hashCode below treats those values.
        if (downloadSpeed.compareTo(other.downloadSpeed) != 0) return false
        if (downloadSpeedUnit != other.downloadSpeedUnit) return false
        if (uploadSpeed.compareTo(other.uploadSpeed) != 0) return false
        if (uploadSpeedUnit != other.uploadSpeedUnit) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same four fields that equals checks, multiplying by 31 at each step, so equal
        // objects always produce equal hashes.
        var result = downloadSpeed.hashCode()
        result = 31 * result + downloadSpeedUnit.hashCode()
        result = 31 * result + uploadSpeed.hashCode()
        result = 31 * result + uploadSpeedUnit.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpeedInfoDTO(" +
                "downloadSpeed=$downloadSpeed, " +
                "downloadSpeedUnit=$downloadSpeedUnit, " +
                "uploadSpeed=$uploadSpeed, " +
                "uploadSpeedUnit=$uploadSpeedUnit" +
                ")"
    }
}
