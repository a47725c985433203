/*
 * Serializes an object graph into one JsonWriter stream. write dispatches by type to JSON
 * literals, arrays and objects, and hands other classes to the encoder registered for their exact
 * class; that encoder calls back into add, inline and nested on the same context. nested returns a
 * child context sharing the same JsonWriter, so at most one child is open per context. Any later
 * write on the parent first ends the child and its own children and disables them. Callers write
 * one root value with write, then call close to end any open child and flush.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Writes one value as JSON through the encoders the builder holds. A nested object stays open
 * until its parent is written to again or closed.
 */
final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Shared by the root and every nested child, so all of them append to one stream in call
     * order.
     */
    private final JsonWriter jsonWriter;
    /**
     * Both maps are looked up with o.getClass(), so a subclass of a registered class finds nothing
     * and falls through.
     */
    private final Map objectEncoders;
    private final Map valueEncoders;
    /**
     * Used for any object whose class has no registered encoder and that is not an Enum.
     */
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNullValues;
    /**
     * The nested context currently open under this one, or null.
     */
    private JsonObjectWriter childContext;
    /**
     * Cleared when the parent ends this context; any later call through it then throws
     * IllegalStateException.
     */
    private boolean active = true;

    JsonObjectWriter(Writer writer, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * A child copies the parent's settings and writer but starts with no child of its own.
     */
    private JsonObjectWriter(JsonObjectWriter parent) {
        this.jsonWriter = parent.jsonWriter;
        this.objectEncoders = parent.objectEncoders;
        this.valueEncoders = parent.valueEncoders;
        this.fallbackEncoder = parent.fallbackEncoder;
        this.ignoreNullValues = parent.ignoreNullValues;
    }

    /**
     * Inline writes an object's fields into the object already open, so only objects may go
     * inline.
     */
    JsonObjectWriter write(Object o, boolean inline) throws IOException {
        // Inline only works for something that writes fields, so null, arrays, collections, dates,
        // enums and numbers are refused; Map, String and other classes pass this check.
        if (inline && (o == null || o.getClass().isArray() || o instanceof Collection || o instanceof Date || o instanceof Enum || o instanceof Number)) {
            throw new EncodingException((o == null ? null : o.getClass()) + " cannot be encoded inline");
        }
        if (o == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Numbers go straight to JsonWriter; types not matched here, including String and Boolean,
        // depend on a registered encoder.
        if (o instanceof Number) {
            jsonWriter.value((Number) o);
            return this;
        }
        // Byte arrays are tested before the general array case so they become one Base64 string
        // rather than an array of numbers.
        if (o instanceof byte[]) {
            return add((byte[]) o);
        }
        // Primitive and object arrays alike are read through reflection, and each element is
        // written as a non-inline value.
        if (o.getClass().isArray()) {
            jsonWriter.beginArray();
            for (int i = 0; i < Array.getLength(o); i++) {
                write(Array.get(o, i), false);
            }
            jsonWriter.endArray();
            return this;
        }
        if (o instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) o) {
                write(item, false);
            }
            jsonWriter.endArray();
            return this;
        }
        // Keys become names through String.valueOf, so a null key becomes "null"; each entry goes
        // through add, so null values are dropped when ignoreNullValues is set.
        if (o instanceof Map) {
            jsonWriter.beginObject();
            for (Object e : ((Map) o).entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
            return this;
        }
        // Object encoders win over value encoders for the same class; an enum is written by name
        // only when neither map has its class.
        ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(o.getClass());
        if (objectEncoder != null) {
            return encodeObject(objectEncoder, o, inline);
        }
        ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(o.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(o, this);
            return this;
        }
        if (o instanceof Enum) {
            return add(((Enum) o).name());
        }
        return encodeObject(fallbackEncoder, o, inline);
    }

    private JsonObjectWriter encodeObject(ObjectEncoder encoder, Object o, boolean inline) throws IOException {
        // Inline skips the braces, so the encoder's fields land in the object already open.
        if (!inline) {
            jsonWriter.beginObject();
        }
        encoder.encode(o, this);
        if (!inline) {
            // Ends any nested object the encoder left open before closing this one, so the braces
            // balance.
            maybeUnNest();
            jsonWriter.endObject();
        }
        return this;
    }

    void close() throws IOException {
        // Ends open nested children; the underlying Writer is flushed but not closed.
        maybeUnNest();
        jsonWriter.flush();
    }

    /**
     * Ends the open nested object, if any, before this context writes again.
     */
    private void maybeUnNest() throws IOException {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        // Recursion ends the deepest child first. Example: root.nested("a") gives c1 and
        // c1.nested("b") gives c2; root.add("x", 1) then closes b, then a, then writes x, giving
        // "a":{"b":{}},"x":1, and c1 and c2 become inactive.
        if (childContext != null) {
            childContext.maybeUnNest();
            childContext.active = false;
            childContext = null;
            jsonWriter.endObject();
        }
    }

    @Override
    public JsonObjectWriter add(String name, Object o) throws IOException {
        maybeUnNest();
        // The null check runs after unnesting but before the name, so a skipped field leaves no
        // dangling name.
        if (o == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return write(o, false);
    }

    @Override
    public JsonObjectWriter add(String name, double value) throws IOException {
        maybeUnNest();
        jsonWriter.name(name);
        // The unnamed add runs maybeUnNest again, which does nothing because no child is open now.
        return add(value);
    }

    @Override
    public JsonObjectWriter add(String name, int value) throws IOException {
        maybeUnNest();
        jsonWriter.name(name);
        return add(value);
    }

    @Override
    public JsonObjectWriter add(String name, long value) throws IOException {
        maybeUnNest();
        jsonWriter.name(name);
        return add(value);
    }

    @Override
    public JsonObjectWriter add(String name, boolean value) throws IOException {
        maybeUnNest();
        jsonWriter.name(name);
        return add(value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object o) throws IOException {
        return add(field.getName(), o);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        // Floats are widened to double before being written.
        return add(field.getName(), (double) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext inline(Object o) throws IOException {
        return write(o, true);
    }

    @Override
    public ObjectEncoderContext nested(String name) throws IOException {
        maybeUnNest();
        // maybeUnNest above ended any earlier child, so only this new one is open; it writes
        // inside the new object until the parent is used again.
        childContext = new JsonObjectWriter(this);
        jsonWriter.name(name);
        jsonWriter.beginObject();
        return childContext;
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field) throws IOException {
        return nested(field.getName());
    }

    @Override
    public JsonObjectWriter add(String value) throws IOException {
        maybeUnNest();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public JsonObjectWriter add(float value) throws IOException {
        return add((double) value);
    }

    @Override
    public JsonObjectWriter add(double value) throws IOException {
        maybeUnNest();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public JsonObjectWriter add(int value) throws IOException {
        // Ints are written through the long overload.
        return add((long) value);
    }

    @Override
    public JsonObjectWriter add(long value) throws IOException {
        maybeUnNest();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public JsonObjectWriter add(boolean value) throws IOException {
        maybeUnNest();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public JsonObjectWriter add(byte[] bytes) throws IOException {
        maybeUnNest();
        if (bytes == null) {
            jsonWriter.nullValue();
        } else {
            // NO_WRAP keeps the Base64 text on one line; a null array becomes JSON null.
            jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
        }
        return this;
    }
}
