/*
 * Reads one value from the parser and returns it boxed as the type its kind selects. Most branches
 * read the value and then call parser.Y before returning. The boolean, string and byte branches
 * catch JsonParseException and throw what JsonReadException.b builds from it.
 */
package app.json;

import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.JsonParseException;

import e6.d_2;

// Reads one JSON primitive; the kind picks which one.
public final class PrimitiveJsonReader extends JsonReader {
    /**
     * Kind values: 0 Boolean, 1 null, 2 and 5 Long through JsonReader.g, 3 Long, 4 Integer, 6 Long
     * below 2^32, 7 Double, 8 Float, 9 String, and anything else byte[].
     */
    public final int kind;

    public PrimitiveJsonReader(int i) {
        this.kind = i;
    }

    @Override
    public final Object d(d_2 parser) throws JsonReadException, JsonParseException {
        switch (this.kind) {
            case 0:
                try {
                    boolean bool = parser.c();
                    parser.Y();
                    return Boolean.valueOf(bool);
                } catch (JsonParseException e) {
                    throw JsonReadException.b(e);
                }
            case 1:
                // Hands the parser to JsonReader.h and returns null for every input.
                JsonReader.h(parser);
                return null;
            case 2:
                return Long.valueOf(JsonReader.g(parser));
            case 3:
                long longValue = parser.K();
                parser.Y();
                return Long.valueOf(longValue);
            case 4:
                int intValue = parser.D();
                parser.Y();
                return Integer.valueOf(intValue);
            case 5:
                return Long.valueOf(JsonReader.g(parser));
            case 6:
                long unsigned = JsonReader.g(parser);
                // Only values under 4294967296 (2^32) pass. For example, 4294967295 is returned,
                // while 4294967296 throws a JsonReadException built from the message and
                // parser.Q().
                if (unsigned < 4294967296L) {
                    return Long.valueOf(unsigned);
                }
                throw new JsonReadException(Wd.a_2.j(unsigned, "expecting a 32-bit unsigned integer, got: "), parser.Q());
            case 7:
                double doubleValue = parser.y();
                parser.Y();
                return Double.valueOf(doubleValue);
            case 8:
                // Casting to f6.b_2 throws ClassCastException for any other parser type, and
                // narrowing to float keeps only about seven significant digits.
                float floatValue = (float) ((f6.b_2) parser).y();
                parser.Y();
                return Float.valueOf(floatValue);
            case 9:
                try {
                    String text = parser.L();
                    parser.Y();
                    return text;
                } catch (JsonParseException e2) {
                    throw JsonReadException.b(e2);
                }
            default:
                try {
                    byte[] bytes = parser.a(e6.a_2.a);
                    parser.Y();
                    return bytes;
                } catch (JsonParseException e3) {
                    throw JsonReadException.b(e3);
                }
        }
    }
}
