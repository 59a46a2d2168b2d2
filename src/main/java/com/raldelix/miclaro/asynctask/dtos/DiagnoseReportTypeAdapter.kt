/*
 * Maps diagnose report JSON, which only has a speedInfo object, to and from FinishResponse. The
 * nested object is passed to a default Gson instance in both directions.
 */
package com.raldelix.miclaro.asynctask.dtos

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import app.dtos.FinishResponse as DiagnoseReport
import app.dtos.SpeedInfoDto as SpeedInfoDTO

class DiagnoseReportTypeAdapter : TypeAdapter<DiagnoseReport>() {
    override fun read(reader: JsonReader): DiagnoseReport {
        reader.beginObject()
        var speedInfo: SpeedInfoDTO? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "speedInfo" -> speedInfo = Gson().fromJson(reader, SpeedInfoDTO::class.java)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // If speedInfo is absent or null, the result gets a zeroed SpeedInfoDto with empty unit
        // strings, so this method does not return a report without a speed block.
        return DiagnoseReport(
            speedInfo ?: SpeedInfoDTO(0.0F, "", 0.0F, ""))
    }

    override fun write(writer: JsonWriter, dto: DiagnoseReport?) {
        writer.beginObject()
        writer.name("speedInfo")
        // The name is written first; this call then supplies the value token for speedInfo.
        Gson().toJson(dto?.speedInfo, SpeedInfoDTO::class.java, writer)
        writer.endObject()
    }
}
