/*
 * Holds one final object reference; toString calls value.toString(), so a null value throws.
 */
package app.holder;

public class Wrapper {

    // 値
    public final Object value;

    public Wrapper(final Object obj) {
        value = obj;
    }

    @Override
    public final String toString() {
        return value.toString();
    }
}
