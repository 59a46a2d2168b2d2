/*
 * Converts a diagnose task response object between JSON and CreateDiagnoseResponse, reading and
 * writing it field by field. taskId and status are plain strings, while the nested report and
 * diagnoseReport objects are passed to a newly created default Gson instance. Reading accepts keys
 * in any order and treats explicit nulls for the nested objects as absent. Writing always emits
 * all four keys.
 */
package com.raldelix.miclaro.asynctask.dtos

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import app.dtos.DiagnoseResponse as CreateDiagnoseResponse
import app.dtos.FinishResponse as DiagnoseReport
import app.dtos.ReportDto as Report

class CreateDiagnoseResponseTypeAdapter : TypeAdapter<CreateDiagnoseResponse>() {
    override fun read(reader: JsonReader): CreateDiagnoseResponse {
        reader.beginObject()
        var taskId: String? = null
        var status: String? = null
        var report: Report? = null
        var diagnoseReport: DiagnoseReport? = null
        // Unknown keys are skipped so that the reader is positioned on the next name.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "taskId" -> taskId = reader.nextString()
                "status" -> status = reader.nextString()
                "report" -> when (reader.peek()) {
                    // The null token has to be consumed here, or the next nextName call would
                    // fail; report then stays null.
                    JsonToken.NULL -> reader.nextNull()
                    else -> report = Gson().fromJson(reader, Report::class.java)
                }
                "diagnoseReport" -> when (reader.peek()) {
                    JsonToken.NULL -> reader.nextNull()
                    else -> diagnoseReport = Gson().fromJson(reader, DiagnoseReport::class.java)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // A missing taskId or status becomes an empty string. For example, {"status":"RUNNING"}
        // yields taskId "" with null report and diagnoseReport.
        return CreateDiagnoseResponse(
            taskId ?: "",
            status ?: "",
            report,
            diagnoseReport
        )
    }

    override fun write(writer: JsonWriter, dto: CreateDiagnoseResponse?) {
        writer.beginObject()
        writer.name("taskId").value(dto?.taskId)
        writer.name("status").value(dto?.status)
        writer.name("report")
        when (dto?.report) {
            null -> writer.nullValue()
            else -> Gson().toJson(dto.report, Report::class.java, writer)
        }
        writer.name("diagnoseReport")
        when (dto?.diagnoseReport) {
            null -> writer.nullValue()
            else -> Gson().toJson(dto.diagnoseReport, DiagnoseReport::class.java, writer)
        }
        writer.endObject()
    }
}
