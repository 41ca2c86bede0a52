/*
 * Combines the player, source, DRM and sink listener interfaces, so one object can receive all of
 * these events.
 */
package app.media;

import app.drmevents.DrmEventListener;
import app.player.PlayerListener;
import app.sink.SinkListener;
import app.source.SourceListener;

public interface PlayerEventListener extends PlayerListener, SourceListener, DrmEventListener, SinkListener {
}
