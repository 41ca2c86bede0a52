/*
 * Parses JSON read from a stream into an object of the requested type, using the stream parser
 * created by the given factory. When wrapper keys are set, the parser first skips to the first of
 * those keys it finds, and parsing starts from there. The Builder carries a factory that must not
 * be null and a set of keys, which the constructor copies.
 */
package app.json2;

import app.checks.Preconditions;
import app.json2.stream.StreamJsonParser;

import com.google.api.client.json.JsonToken;
import com.google.api.client.util.ObjectParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

/**
 * Parses JSON from a stream; when wrapper keys are set, parsing starts inside the first of
 * them that is found.
 */
public class JsonWrapperParser implements ObjectParser {

    public final JsonFactory factory;
    /**
     * Copied from the builder. When empty, no skipping happens and parsing starts at the beginning
     * of the stream.
     */
    public final HashSet wrapperKeys;

    @Override
    public final Object parseAndClose(InputStream inputStream, Charset charset, Class dataType) throws IOException {
        StreamJsonParser parser = factory.createStreamParser(inputStream);
        if (!wrapperKeys.isEmpty()) {
            try {
                // Fails when no wrapper key is found, or when skipping stopped at the end of an
                // object.
                Preconditions.checkArgument(
                        parser.skipToKey(wrapperKeys) != null
                                && parser.getCurrentToken() != JsonToken.END_OBJECT,
                        "wrapper key(s) not found: %s", wrapperKeys);
            } catch (Throwable e) {
                // The parser is closed before rethrowing so the stream is not left open; on
                // success it is handed to parse instead.
                parser.close();
                throw e;
            }
        }
        return parser.parse(true, dataType);
    }

    /**
     * JSON factory
     */
    public JsonWrapperParser(JsonFactory jsonFactory) {
        // Uses a builder whose key set is empty, so this parser never looks for wrapper keys.
        this(new Builder(jsonFactory));
    }

    /** Builder. */
    public static class Builder {

        /**
         * Wrapper keys to look for before parsing.
         */
        public Collection wrapperKeys = new HashSet();

        public final JsonFactory factory;

        /**
         * JSON factory
         */
        public Builder(JsonFactory jsonFactory) {
            // A null factory fails here with a NullPointerException.
            Objects.requireNonNull(jsonFactory);
            factory = jsonFactory;
        }
    }

    public JsonWrapperParser(Builder builder) {
        factory = builder.factory;
        // A new set, so later changes to the builder's collection do not reach this parser.
        wrapperKeys = new HashSet(builder.wrapperKeys);
    }

}
