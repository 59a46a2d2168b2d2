/*
 * Reads and writes one report detail as a flat JSON object of three strings, errorType, key and
 * state. read walks the keys once and skips any others.
 */
package app.dtos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Adapter for the [ServiceFixResponse]. Keys absent from the JSON, or JSON nulls, read as null.
 */
class ServiceFixResponseAdapter : TypeAdapter<ServiceFixResponse>() {

    override fun read(reader: JsonReader): ServiceFixResponse {
        // The defaults stay null rather than "". mapToDomain later turns a null errorType or state
        // into UNKNOWN and a null key into "".
        var errorType: String? = null
        var key: String? = null
        var state: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                continue
            }
            when (name) {
                "errorType" -> errorType = reader.nextString()
                "key" -> key = reader.nextString()
                "state" -> state = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return ServiceFixResponse(errorType, key, state)
    }

    override fun write(writer: JsonWriter, detail: ServiceFixResponse?) {
        // All three keys are written in a fixed order, and null is passed for each field when
        // detail itself is null.
        with(writer) {
            beginObject()
            name("errorType").value(detail?.errorType)
            name("key").value(detail?.key)
            name("state").value(detail?.state)
            endObject()
        }
    }
}
