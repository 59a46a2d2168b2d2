/*
 * Converts SpeedInfoDto to and from a JSON object with speed values and unit strings. The JSON
 * unit keys unitDownloadSpeed and unitUpload are mapped onto the downloadSpeedUnit and
 * uploadSpeedUnit properties when reading, and back again when writing.
 */
package com.raldelix.miclaro.asynctask.dtos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import app.dtos.SpeedInfoDto as SpeedInfoDTO

class SpeedInfoDTOTypeAdapter : TypeAdapter<SpeedInfoDTO>() {
    override fun read(reader: JsonReader): SpeedInfoDTO {
        reader.beginObject()
        var downloadSpeed = 0.0F
        var unitDownloadSpeed = ""
        var unitUpload = ""
        var uploadSpeed = 0.0F
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "downloadSpeed" -> downloadSpeed = reader.nextDouble().toFloat()
                "unitDownloadSpeed" -> unitDownloadSpeed = reader.nextString()
                "uploadSpeed" -> uploadSpeed = reader.nextDouble().toFloat()
                "unitUpload" -> unitUpload = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Keys that never appeared leave both speeds at 0 and both units empty.
        return SpeedInfoDTO(
            downloadSpeed = downloadSpeed,
            downloadSpeedUnit = unitDownloadSpeed,
            uploadSpeed = uploadSpeed,
            uploadSpeedUnit = unitUpload
        )
    }

    override fun write(writer: JsonWriter, dto: SpeedInfoDTO?) {
        writer.beginObject()
        writer.name("downloadSpeed").value(dto?.downloadSpeed)
        writer.name("unitDownloadSpeed").value(dto?.downloadSpeedUnit)
        writer.name("uploadSpeed").value(dto?.uploadSpeed)
        writer.name("unitUpload").value(dto?.uploadSpeedUnit)
        writer.endObject()
    }
}
