/*
 * Turns a Credential into JSON text. Subclasses write the fields through writeTo, and serialize
 * runs that against a generator over an in-memory buffer, then decodes the bytes as UTF-8.
 */
package app.json;

import app.dropbox.oauth.Credential;
import N5.f_2;

import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.TimeZone;

public abstract class JsonSerializer {

    static {
        TimeZone.getTimeZone("UTC");
    }

    public abstract void writeTo(Credential credential, f6.a_2 generator);

    public final String serialize(Credential credential) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            h6.c_2 generator = JsonReader.d.b(byteArrayOutputStream);
            if (generator.a == null) {
                generator.a = new DefaultPrettyPrinter();
            }
            try {
                writeTo(credential, generator);
            } finally {
                // Flushing in finally moves buffered output into the byte stream even when writeTo
                // throws; that exception still propagates.
                generator.flush();
            }
            return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // UnsupportedEncodingException from the UTF-8 decode is also an IOException, so it is
            // caught here too.
            throw f_2.a("Impossible", e);
        }
    }
}
