/*
 * Reads and writes ServiceFixResponse as a flat JSON object with the three string keys errorType,
 * key and state. Keys missing from the input read back as empty strings, and unknown keys are
 * skipped. Writing a null value still produces an object, with all three fields set to JSON null.
 */
package com.raldelix.miclaro.asynctask.dtos

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import app.dtos.ServiceFixResponse as Detail

class DetailTypeAdapter : TypeAdapter<Detail>() {
    override fun read(reader: JsonReader): Detail {
        reader.beginObject()
        var errorType = ""
        var key = ""
        var state = ""
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "errorType" -> errorType = reader.nextString()
                "key" -> key = reader.nextString()
                "state" -> state = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return Detail(errorType, key, state)
    }

    override fun write(writer: JsonWriter, detail: Detail?) {
        writer.beginObject()
        writer.name("errorType").value(detail?.errorType)
        writer.name("key").value(detail?.key)
        writer.name("state").value(detail?.state)
        writer.endObject()
    }
}
