/*
 * Holds one final object reference and prints as that object's toString.
 */
package app.holder;

public class Box {

    // 値
    public final Object value;

    public Box(final Object obj) {
        value = obj;
    }

    @Override
    public final String toString() {
        return value.toString();
    }
}
