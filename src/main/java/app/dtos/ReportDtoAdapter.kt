/*
 * Converts a report object to and from JSON with Gson streaming calls. read pulls the two flags
 * and the message by key name and hands the details array to a separate Gson instance. write emits
 * the same four keys in a fixed order. Fields absent from the input keep their defaults, so an
 * empty object reads as no errors, an empty message and no details.
 */
package app.dtos

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Adapter for the [ReportDto]
 *
 * A missing list of details is written as an empty array
 */
class ReportDtoAdapter : TypeAdapter<ReportDto>() {

    override fun read(reader: JsonReader): ReportDto {
        var details: List<Any?> = emptyList()
        var hasLineError = false
        var message = ""
        var hasConfigurationError = false

        reader.beginObject()

        // Keys may arrive in any order, and unknown ones are skipped so the reader stays
        // positioned on the next name.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "hasConfigurationError" -> hasConfigurationError = reader.nextBoolean()
                "message" -> message = reader.nextString()
                "hasLineError" -> hasLineError = reader.nextBoolean()
                "details" -> {
                    details = Gson().fromJson(reader, object : TypeToken<List<Any?>>() {}.type)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return ReportDto(hasLineError, hasConfigurationError, details, message)
    }

    override fun write(writer: JsonWriter, report: ReportDto?) {
        with(writer) {
            beginObject()
            name("hasLineError").value(report?.hasLineError)
            name("hasConfigurationError").value(report?.hasConfigurationError)
            name("message").value(report?.message)
            name("details")
            // When the report itself is null, the three scalar values are written as JSON null and
            // details falls through to the empty array.
            if (report?.details != null) {
                Gson().toJson(
                    report.details,
                    object : TypeToken<List<Any?>>() {}.type,
                    writer
                )
            } else {
                beginArray().endArray()
            }
            endObject()
        }
    }
}
