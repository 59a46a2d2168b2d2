/*
 * Converts a report object between JSON and ReportDto. The object holds two error flags, a message
 * and a list of details, and fields may arrive in any order. The details array goes through a
 * default Gson instance as a List of ServiceFixResponse. Missing keys fall back to false, an empty
 * message and an empty list.
 */
package com.raldelix.miclaro.asynctask.dtos

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import app.dtos.ServiceFixResponse as Detail
import app.dtos.ReportDto as Report

class ReportTypeAdapter : TypeAdapter<Report>() {
    override fun read(reader: JsonReader): Report {
        reader.beginObject()
        var details: List<Detail> = listOf()
        var hasLineError = false
        var message = ""
        var hasConfigurationError = false
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "details" -> details = Gson().fromJson(
                    reader,
                    object : TypeToken<List<Detail>>() {}.type
                )
                "hasLineError" -> hasLineError = reader.nextBoolean()
                "message" -> message = reader.nextString()
                "hasConfigurationError" -> hasConfigurationError = reader.nextBoolean()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return Report(
            hasLineError = hasLineError,
            hasConfigurationError = hasConfigurationError,
            details = details,
            message = message
        )
    }

    override fun write(writer: JsonWriter, dto: Report?) {
        writer.beginObject()
        writer.name("hasLineError").value(dto?.hasLineError)
        writer.name("hasConfigurationError").value(dto?.hasConfigurationError)
        writer.name("message").value(dto?.message)
        writer.name("details")
        when (dto?.details) {
            // A null details list is written as an empty array, which matches the empty list that
            // read uses when the key is missing.
            null -> writer.beginArray().endArray()
            else -> Gson().toJson(dto.details, object : TypeToken<List<Detail>>() {}.type, writer)
        }
        writer.endObject()
    }
}
