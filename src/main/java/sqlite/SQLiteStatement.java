/*
 * Declares index-based binding of long and text parameters, a boolean step, and per-column reads
 * of name, long, text and null state, closed through AutoCloseable.
 */
package sqlite;

public interface SQLiteStatement extends AutoCloseable {
    void bindLong(
                  int index,
                  long value
    );

    void bindText(
                  int index,
                  String value
    );

    int getColumnCount();

    String getColumnName(
            int index
    );

    long getLong(
            int index
    );

    String getText(
            int index
    );

    boolean isNull(
            int index
    );

    void reset();

    boolean step();

    // Reads the first column as a boolean.
    default boolean getBoolean() {
        // Only a stored 0 gives false; every other value, negative ones included, gives true.
        return getLong(0) != 0L;
    }
}
