/*
 * Turns SQL text into a statement through prepare, and is closed through AutoCloseable.
 */
package sqlite;

public interface SQLiteConnection extends AutoCloseable {
    SQLiteStatement prepare(
            String sql
    );
}
