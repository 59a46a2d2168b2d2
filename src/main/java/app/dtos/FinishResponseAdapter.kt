/*
 * Reads and writes the JSON of a finished diagnose report. Only the speedInfo key is kept, and its
 * object goes to a fresh SpeedInfoDtoAdapter in both directions.
 */
package app.dtos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Adapter for the [FinishResponse]. A missing or null "speedInfo" reads as null.
 */
class FinishResponseAdapter : TypeAdapter<FinishResponse>() {

    override fun read(reader: JsonReader): FinishResponse {
        var speedInfo: SpeedInfoDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Nulls are checked here only for speedInfo; a null under any other key is consumed by
            // skipValue.
            when (reader.nextName()) {
                "speedInfo" -> if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                } else {
                    speedInfo = SpeedInfoDtoAdapter().read(reader)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return FinishResponse(speedInfo)
    }

    override fun write(writer: JsonWriter, finish: FinishResponse?) {
        writer.beginObject()
        // The key is written even when speedInfo or finish itself is null.
        writer.name("speedInfo")
        if (finish?.speedInfo != null) {
            SpeedInfoDtoAdapter().write(writer, finish.speedInfo)
        } else {
            writer.nullValue()
        }
        writer.endObject()
    }
}
