/*
 * Reads and writes the speed object by hand, using the same JSON keys as the SerializedName
 * annotations on SpeedInfoDto. Keys missing from the input leave the speeds at 0 and the units
 * empty, and unknown keys are skipped.
 */
package app.dtos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Adapter for the [SpeedInfoDto]
 */
class SpeedInfoDtoAdapter : TypeAdapter<SpeedInfoDto>() {

    override fun read(reader: JsonReader): SpeedInfoDto {
        var downloadSpeed = 0F
        var downloadSpeedUnit = ""
        var uploadSpeed = 0F
        var uploadSpeedUnit = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "downloadSpeed" -> downloadSpeed = reader.nextDouble().toFloat()
                "unitDownloadSpeed" -> downloadSpeedUnit = reader.nextString()
                "uploadSpeed" -> uploadSpeed = reader.nextDouble().toFloat()
                "unitUpload" -> uploadSpeedUnit = reader.nextString()

                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return SpeedInfoDto(
            downloadSpeed, downloadSpeedUnit, uploadSpeed, uploadSpeedUnit
        )
    }

    override fun write(writer: JsonWriter, speedInfo: SpeedInfoDto?) {
        with(writer) {
            beginObject()
            // A null speedInfo still produces an object, with all four values written as null.
            name("downloadSpeed").value(speedInfo?.downloadSpeed)
            name("unitDownloadSpeed").value(speedInfo?.downloadSpeedUnit)
            name("uploadSpeed").value(speedInfo?.uploadSpeed)
            name("unitUpload").value(speedInfo?.uploadSpeedUnit)
            endObject()
        }
    }
}
