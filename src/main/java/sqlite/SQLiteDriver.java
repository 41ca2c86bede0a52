/*
 * Turns a file name into an SQLiteConnection, which is itself AutoCloseable.
 */
package sqlite;

public interface SQLiteDriver {
    SQLiteConnection open(
            String fileName
    );
}
