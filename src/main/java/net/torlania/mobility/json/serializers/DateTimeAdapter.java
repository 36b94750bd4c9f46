/*
 * Gson adapter that maps Joda DateTime values to JSON strings and back. A null DateTime becomes
 * JSON null. JSON null and the empty string both read back as null.
 */
package net.torlania.mobility.json.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeAdapter
        implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Identity check against Gson's shared null singleton.
        if (json == JsonNull.INSTANCE) {
            return null;
        }

        String input = json.getAsString();
        // An empty string means no value and returns null rather than reaching the parser.
        if (input.length() == 0) {
            return null;
        }

        // Joda's ISO parser throws IllegalArgumentException on malformed text, not
        // JsonParseException.
        return DateTime.parse(input);
    }

    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        // toString gives the ISO form with an offset, which parse in deserialize reads back.
        return new JsonPrimitive(src.toString());
    }
}
