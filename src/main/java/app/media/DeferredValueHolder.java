/*
 * Returns a fixed value from create, whatever container is passed, and null-checks a Section in
 * invoke.
 */
package app.media;

import app.callbacks.InstanceContainer;
import app.callbacks.InstanceFactory;
import app.platform.EventCallback;

import java.util.Objects;

public final class DeferredValueHolder implements EventCallback, InstanceFactory {
    public final Object value;

    /**
     * The event time and timeMs arguments are not stored. Only value is kept, as with the
     * one-argument constructor.
     */
    public DeferredValueHolder(MediaPeriodInfo eventTime, Object value, long timeMs) {
        this.value = value;
    }

    @Override
    public Object create(InstanceContainer exoPlayerPath) {
        return value;
    }

    @Override
    public void invoke(Object var) {
        Objects.requireNonNull((Section) var);
    }

    public DeferredValueHolder(Object value) {
        this.value = value;
    }
}
