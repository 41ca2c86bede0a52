package app.json2;

import com.google.api.client.util.Preconditions;
import com.google.api.client.util.Types;

import com.google.api.client.util.ClassInfo;
import com.google.api.client.util.Data;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.FieldInfo;
import com.google.api.client.util.GenericData;

import java.io.Closeable;
import java.io.Flushable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

/**
 * Walks a value and emits it through the abstract write methods, recursing into arrays, maps and
 * objects.
 */
public abstract class JsonGenerator implements Closeable, Flushable {

    /** Serializes the JSON in the given data using this generator. */
    public final void serialize(Object data, boolean wrap) {
        // A Java null writes nothing at all. Only the library's null marker values, which
        // Data.isNull detects, produce a JSON null.
        if (data == null) {
            return;
        }
        Class<?> dataClass = data.getClass();
        if (Data.isNull(data)) {
            writeNull();
            return;
        }
        if (data instanceof String) {
            writeString((String) data);
        } else if (data instanceof Number) {
            // With wrap set, numbers are quoted: 12L is written as "12" instead of 12.
            if (wrap) {
                // write the number as a string
                writeString(data.toString());
                return;
            }
            if (data instanceof BigDecimal) {
                BigDecimal value = (BigDecimal) data;
                writeBigDecimal(value);
            } else if (data instanceof BigInteger) {
                BigInteger value = (BigInteger) data;
                writeBigInteger(value);
            } else if (data instanceof Long) {
                long value = (Long) data;
                writeLong(value);
            } else if (data instanceof Float) {
                float value = (Float) data;
                // NaN and the infinities have no JSON form, so they go through the argument check
                // before anything is written.
                Preconditions.checkArgument(!Float.isInfinite(value) && !Float.isNaN(value));
                writeFloat(value);
            } else if (data instanceof Integer || data instanceof Short || data instanceof Byte) {
                writeInt(((Number) data).intValue());
            } else {
                // any other number is written as a double
                double value = ((Number) data).doubleValue();
                Preconditions.checkArgument(!Double.isInfinite(value) && !Double.isNaN(value));
                writeDouble(value);
            }
        } else if (data instanceof Boolean) {
            writeBoolean((Boolean) data);
        } else if (data instanceof DateTime) {
            writeString(((DateTime) data).toStringRfc3339());
        } else if ((data instanceof Iterable<?> || dataClass.isArray())
                && !(data instanceof Map<?, ?>) && !(data instanceof GenericData)) {
            writeStartArray();
            for (Object value : Types.iterableOf(data)) {
                // Array elements keep the wrap value of the array itself.
                serialize(value, wrap);
            }
            writeEndArray();
        } else if (dataClass.isEnum()) {
            String name = FieldInfo.of((Enum<?>) data).getName();
            // A constant with no JSON name is written as null.
            if (name == null) {
                writeNull();
            } else {
                writeString(name);
            }
        } else {
            writeStartObject();
            // Plain maps are written entry by entry. GenericData and other objects get a ClassInfo
            // so that annotations on their fields can be read.
            boolean isMapElseToStringElseClassInfo = data instanceof Map<?, ?> && !(data instanceof GenericData);
            ClassInfo classInfo = isMapElseToStringElseClassInfo ? null : ClassInfo.of(dataClass, false);
            for (Map.Entry<String, Object> entry : Data.mapOf(data).entrySet()) {
                Object value = entry.getValue();
                // Null entries are skipped, key included. Null markers are not Java null, so they
                // still write the key with a JSON null.
                if (value != null) {
                    String key = entry.getKey();
                    // map entries keep the caller's wrap; fields wrap only when annotated
                    boolean valueWrap = false;
                    if (isMapElseToStringElseClassInfo) {
                        valueWrap = wrap;
                    } else {
                        FieldInfo fieldInfo = classInfo.getFieldInfo(key);
                        Field field = fieldInfo == null ? null : fieldInfo.getField();
                        // A key with no declared field, such as an unknown key in GenericData, is
                        // never wrapped.
                        valueWrap = field != null && field.getAnnotation(JsonString.class) != null;
                    }
                    // The field name must be written before its value.
                    writeFieldName(key);
                    serialize(value, valueWrap);
                }
            }
            writeEndObject();
        }
    }

    /**
     * Writes the start of an object.
     */
    public abstract void writeStartObject();

    /**
     * Writes the end of an object.
     */
    public abstract void writeEndObject();

    /**
     * Writes the start of an array.
     */
    public abstract void writeStartArray();

    /**
     * Writes the end of an array.
     */
    public abstract void writeEndArray();

    /**
     * Writes the field name to use.
     */
    public abstract void writeFieldName(String name);

    /**
     * Writes the string value to use.
     */
    public abstract void writeString(String value);

    /**
     * Writes a null value.
     */
    public abstract void writeNull();

    /**
     * Writes the boolean value to use.
     */
    public abstract void writeBoolean(boolean state);

    /**
     * Writes the number value to use.
     */
    public abstract void writeDouble(double v);

    /**
     * Writes the number value to use.
     */
    public abstract void writeFloat(float v);

    /**
     * Writes the number value to use.
     */
    public abstract void writeInt(int v);

    /**
     * Writes the number value to use.
     */
    public abstract void writeLong(long v);

    /**
     * Writes the number value to use.
     */
    public abstract void writeBigDecimal(BigDecimal v);

    /**
     * Writes the number value to use.
     */
    public abstract void writeBigInteger(BigInteger v);
}
