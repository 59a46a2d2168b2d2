/*
 * Turns the JSON of a diagnose task into a DiagnoseResponse and back by hand. read walks the
 * object's keys once, keeps the defaults for absent keys, and hands the nested report objects to
 * fresh ReportDtoAdapter and FinishResponseAdapter instances; write emits all four keys in a fixed
 * order.
 */
package app.dtos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Adapter for the [DiagnoseResponse]. A missing taskId or status reads as "", and a missing or
 * null report or diagnoseReport as null.
 */
class DiagnoseResponseAdapter : TypeAdapter<DiagnoseResponse>() {

    override fun read(reader: JsonReader): DiagnoseResponse {
        var taskId = ""
        var status = ""
        var report: ReportDto? = null
        var diagnoseReport: FinishResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A JSON null under any key, known or not, is consumed here, so the default stays:
            // {"taskId":null} gives taskId "".
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                continue
            }
            // Unknown keys are skipped whole, which leaves the reader at the next name.
            when (name) {
                "taskId" -> taskId = reader.nextString()
                "status" -> status = reader.nextString()
                "report" -> report = ReportDtoAdapter().read(reader)
                "diagnoseReport" -> diagnoseReport = FinishResponseAdapter().read(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return DiagnoseResponse(taskId, status, report, diagnoseReport)
    }

    override fun write(writer: JsonWriter, dto: DiagnoseResponse?) {
        writer.beginObject()
        writer.name("taskId").value(dto?.taskId)
        writer.name("status").value(dto?.status)
        writer.name("report")
        if (dto?.report != null) ReportDtoAdapter().write(writer, dto.report) else writer.nullValue()
        writer.name("diagnoseReport")
        if (dto?.diagnoseReport != null) FinishResponseAdapter().write(writer, dto.diagnoseReport) else writer.nullValue()
        writer.endObject()
    }
}
