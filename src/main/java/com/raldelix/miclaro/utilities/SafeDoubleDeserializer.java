/*
 * Gson type adapter that reads doubles leniently, turning JSON null, an empty string or
 * unparseable text into 0, and writes a Double as a number or null.
 */
package com.raldelix.miclaro.utilities;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Used to avoid server returning empty string when response should have contained Double value.
 */
public class SafeDoubleDeserializer extends TypeAdapter<Double> {

    @Override
    public final Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0d;
        }

        // nextString returns the text of both numbers and strings, so 3.5 and "3.5" read alike;
        // booleans or objects still throw.
        final String doubleValue = in.nextString();

        if (doubleValue.isEmpty())
            return 0d;

        try {
            return Double.parseDouble(doubleValue);
        } catch (NumberFormatException ignored) {
            return 0d;
        }
    }

    @Override
    public final void write(JsonWriter out, Double value) throws IOException {
        // A null Double is written as JSON null, which read turns back into 0.
        if (value == null)
            out.nullValue();
        else
            out.value(value);
    }
}
