/*
 * Holds an owner-token marker and builds coroutine mutexes; createMutex passes false, so each new
 * mutex starts unlocked.
 */
package app.callback2;

import app.concurrent.Marker;

import kotlinx.coroutines.sync.MutexImpl;

public abstract class MutexFactory {
    public static final Marker NO_OWNER_TOKEN = new Marker("NO_OWNER");

    static {
        new Marker("ALREADY_LOCKED_BY_OWNER");
    }

    public static MutexImpl createMutex() {
        return new MutexImpl(false);
    }
}
