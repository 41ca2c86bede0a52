package app.json2;

import app.jackson.BaseTokenGenerator;
import app.json2.stream.StreamJsonGenerator;
import app.json2.stream.StreamJsonParser;

import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class JsonFactory {

    /**
     * Serializes the JSON in the given data as a string, optionally pretty-printed.
     */
    public final String toJsonString(Object data, boolean prettyPrint) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        Charset charset = StandardCharsets.UTF_8;
        StreamJsonGenerator generator = createGenerator(outputStream);
        if (prettyPrint) {
            // use the default pretty printer unless one is already set
            BaseTokenGenerator tokenGenerator = generator.tokenGenerator;
            if (tokenGenerator.prettyPrinter == null) {
                tokenGenerator.prettyPrinter = new DefaultPrettyPrinter();
            }
        }
        // With wrap false, numbers are written as JSON numbers. Only fields annotated with
        // JsonString are written quoted.
        generator.serialize(data, false);
        // Flush before reading the buffer, or output still held by the generator would be missing
        // from the returned string.
        generator.flush();
        // The bytes are decoded as UTF-8, so the generator has to write UTF-8.
        return outputStream.toString("UTF-8");
    }

    /** Creates a JSON generator for the given output stream. */
    public abstract StreamJsonGenerator createGenerator(OutputStream outputStream);

    /** Create a JSON parser for the given stream. */
    public abstract StreamJsonParser createParser(InputStream inputStream);
    public abstract StreamJsonParser createReaderParser(Reader inputStream);
    public abstract StreamJsonParser createStreamParser(InputStream inputStream);

}
