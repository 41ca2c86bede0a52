package app.json2;

import app.errors.ExceptionLogger;

import com.google.api.client.util.GenericData;

import java.io.IOException;

/**
 * Generic data that renders itself as JSON once a factory is set. Without a factory, both string
 * methods fall back to GenericData's own toString.
 */
public class JsonGenericData extends GenericData implements Cloneable {

    /** Factory for creating parsers and serializers. */
    private JsonFactory jsonFactory;

    /** Returns the factory for creating parsers and serializers. */
    public final JsonFactory getFactory() {
        return jsonFactory;
    }

    /** Sets the factory for creating parsers and serializers. */
    public final void setFactory(JsonFactory jsonFactory) {
        this.jsonFactory = jsonFactory;
    }

    /**
     * Returns the pretty-printed JSON format of this generic data.
     */
    public String toPrettyString() throws IOException {
        if (jsonFactory != null) {
            return jsonFactory.toJsonString(this, true);
        }
        return super.toString();
    }

    /** Returns the JSON format of this generic data. */
    @Override
    public String toString() {
        if (jsonFactory != null) {
            try {
                return jsonFactory.toJsonString(this, false);
            } catch (IOException e) {
                ExceptionLogger.log(e);
                throw new RuntimeException(e);
            }
        }
        return super.toString();
    }

    @Override
    public JsonGenericData set(String name, Object value) {
        // Returns this so that calls can be chained and keep the JsonGenericData type.
        super.set(name, value);
        return this;
    }

    @Override
    public JsonGenericData clone() {
        return (JsonGenericData) super.clone();
    }
}
