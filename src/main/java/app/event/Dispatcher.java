/*
 * Contract for delivering a message with a value and for exposing the Loader it targets.
 */
package app.event;

import loading.Loader;
import messaging.Message2;

public interface Dispatcher
{
    public void dispatch(Message2 event, Object val);

    public Loader getTarget();
}
