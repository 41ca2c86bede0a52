/*
 * Base for JSON generators that keep their enabled features in an int bit mask. formatBigDecimal
 * reads the WRITE_BIGDECIMAL_AS_PLAIN bit. When it is set, the scale must lie within ±9999 before
 * plain digits are written; otherwise the default toString form is used.
 */
package app.json3;

import com.fasterxml.jackson.core.JsonGenerator$Feature;

import app.json.JsonGeneratorConfig;

import app.jsoncontext.GeneratorContext;

import java.io.IOException;
import java.math.BigDecimal;

public abstract class FeatureJsonGenerator extends JsonGeneratorConfig {
    public GeneratorContext context;
    public boolean closed;

    public int features;

    static {
        int numbersAsStringsMask = JsonGenerator$Feature.WRITE_NUMBERS_AS_STRINGS.b;
        int escapeNonAsciiMask = JsonGenerator$Feature.ESCAPE_NON_ASCII.b;
        int strictDuplicateDetectionMask = JsonGenerator$Feature.STRICT_DUPLICATE_DETECTION.b;
    }

    @Override
    public void close() throws IOException {
    }

    public final String formatBigDecimal(BigDecimal value) {
        Integer i = 9999;
        if (JsonGenerator$Feature.WRITE_BIGDECIMAL_AS_PLAIN.a(this.features)) {
            int scale = value.scale();
            // A scale of 10000 or -10000 falls outside the bounds and goes to reportError, while a
            // scale of exactly 9999 passes.
            if (scale < -i || scale > i) {
                this.reportError(String.format("Attempt to write plain `java.math.BigDecimal` (see JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN) with illegal scale (%d): needs to be between [-%d, %d]", new Object[]{
                        Integer.valueOf(scale),
                        i,
                        i
                }));
                throw null;
            }
            return value.toPlainString();
        } else {
            return value.toString();
        }
    }

    /**
     * True when the feature's bit is set in features; for example, mask 4 with features 6 gives
     * true.
     */
    public final boolean isFeatureEnabled(JsonGenerator$Feature f) {
        return (this.features & f.b) != 0;
    }

}
