/*
 * One instance holds a single SimpleDateFormat used by both serialize and deserialize. Both
 * methods are synchronized because that formatter keeps mutable state that concurrent calls would
 * corrupt.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes and reads Dates as the server's yyyy-MM-dd'T'HH:mm:ss text in UTC, so a date keeps its
 * instant whatever the device's time zone.
 */
public class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final DateFormat dateFormat;

    public GsonUTCDateAdapter() {
        // The pattern has no milliseconds, so a round trip drops them: a Date 1500 ms after the
        // epoch is written as 1970-01-01T00:00:01 and read back as 1000 ms. Locale.US keeps the
        // digits fixed.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(dateFormat.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            return dateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            // Unparseable text reaches Gson as a JsonParseException that wraps the cause.
            throw new JsonParseException(e);
        }
    }
}
