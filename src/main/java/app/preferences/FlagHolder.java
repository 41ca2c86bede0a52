/*
 * Wraps one AtomicBoolean, seeded by the constructor, that holders read and change atomically.
 */
package app.preferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder {
    public final AtomicBoolean flag;

    public FlagHolder(boolean initialValue) {
        this.flag = new AtomicBoolean(initialValue);
    }
}
