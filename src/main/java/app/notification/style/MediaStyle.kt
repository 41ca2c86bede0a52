/*
 * Wraps the media notification style so that the session token and the compact-view action indices
 * can be assigned as properties. Each setter stores the value and immediately forwards it to the
 * style.
 */
package app.notification.style

import android.support.v4.media.session.MediaSessionCompat
import androidx.media.app.NotificationCompat

/**
 * The media notification style, with the session and the compact-view actions as settable members.
 */
class MediaStyle : NotificationCompat.MediaStyle() {

    var mediaSession: MediaSessionCompat.Token? = null
        set(value) {
            field = value
            setMediaSession(value)
        }

    /** Indices into the notification's actions shown in the compact view. */
    var compactActions: IntArray? = null
        set(value) {
            field = value
            // A null is forwarded as an empty array, which clears the compact-view actions.
            setShowActionsInCompactView(*(value ?: IntArray(0)))
        }
}
