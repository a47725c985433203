/*
 * Collects encoders keyed by class for turning objects into JSON text, starting with value
 * encoders for String, Boolean and Date. It builds a DataEncoder that hands these maps, the
 * fallback encoder and the null-skipping flag to a JsonObjectWriter on each call. The built
 * encoder reads the builder's fields at every encode, so encoders registered after build() still
 * take effect for it. A class has at most one encoder at a time, either an object or a value
 * encoder.
 */
package app.json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A builder for JSON {@link DataEncoder} instances.
 *
 * Defaults include configuration for common primitive types:
 *
 * <table>
 *     <thead>
 *         <tr><th>Java Type</th><th>JSON Type</th></tr>
 *     </thead>
 *     <tbody>
 *         <tr><td>Boolean</td><td>boolean</td></tr>
 *         <tr><td>String</td><td>String</td></tr>
 *         <tr><td>Date</td><td>String (ISO encoded)</td></tr>
 *     </tbody>
 * </table>
 *
 */
public final class JsonEncoderBuilder implements EncoderConfig {

    /**
     * Used for a type with no registered encoder; it fails the encode with an EncodingException
     * naming the object's class.
     */
    private static final ObjectEncoder defaultFallbackEncoder = (o, context) -> throwUnsupported(o, (ObjectEncoderContext) context);
    private final Map objectEncoders = new HashMap<>();
    private final Map valueEncoders = new HashMap<>();
    private ObjectEncoder fallbackEncoder = defaultFallbackEncoder;
    private boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        // Defaults go in first, so a later registerEncoder for String, Boolean or Date replaces
        // them.
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    private static void throwUnsupported(Object o, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    private static final ValueEncoder stringEncoder = (value, writer) -> {
        encodeString((String)value,((ValueEncoderContext) writer));
    };
    private static void encodeString(String value, ValueEncoderContext writer) throws IOException
    {
       writer.add(value);
    }

    private static final ValueEncoder booleanEncoder = ((value, outputWriter) -> {
        encodeBoolean((Boolean)value, ((ValueEncoderContext) outputWriter));
    });
    private  static void encodeBoolean(Boolean val, ValueEncoderContext outputWriter) throws IOException{
        outputWriter.add(val);
    }

    private static final class DateEncoder implements ValueEncoder {
        private final static DateFormat isoFormat;

        static {
            // Dates are formatted in UTC with a literal Z suffix, so the epoch instant gives
            // 1970-01-01T00:00:00.000Z.
            isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object value, Object writer) throws IOException {
            encodeDate((Date)value,((ValueEncoderContext) writer));
        }

        public void encodeDate(Date date,ValueEncoderContext outputWriter) throws IOException {
            outputWriter.add(isoFormat.format(date));
        }
    }
    private static final DateEncoder dateEncoder = new DateEncoder();

    public DataEncoder build() {
        return new DataEncoder() {
            @Override
            public String encode(Object obj) {
                final StringWriter writer = new StringWriter();
                try {
                    // Output goes to an in-memory StringWriter, and the text written so far is
                    // returned even when an IOException is caught.
                    encode(obj, writer);
                }
                catch (IOException ignored) { }
                return writer.toString();
            }

            @Override
            public void encode(Object obj, Writer writer) throws IOException {
                // A fresh JsonObjectWriter is made per call around the caller's writer and is
                // closed after the object is written.
                final JsonObjectWriter jsonWriter = new JsonObjectWriter(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
                jsonWriter.write(obj,false);
                jsonWriter.close();
            }
        };
    }

    public JsonEncoderBuilder configure(Configurator configurator) {
        // The configurator registers its encoders on this builder through the EncoderConfig
        // methods.
        configurator.configure(this);
        return this;
    }

    public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNulls) {
        ignoreNullValues = ignoreNulls;
        return this;
    }

    @Override
    public JsonEncoderBuilder registerEncoder(Class objectClass, ObjectEncoder encoder) {
        // Removing the class from the other map keeps each class bound to one encoder kind, with
        // the last registration winning; for example, registering an ObjectEncoder for Date drops
        // the default DateEncoder.
        objectEncoders.put(objectClass, encoder);
        valueEncoders.remove(objectClass);
        return this;
    }

    @Override
    public JsonEncoderBuilder registerEncoder(Class valueClass, ValueEncoder encoder) {
        return registerValueEncoder(valueClass, encoder);
    }

    public JsonEncoderBuilder registerValueEncoder(Class valueClass, ValueEncoder encoder) {
        valueEncoders.put(valueClass, encoder);
        objectEncoders.remove(valueClass);
        return this;
    }
}
