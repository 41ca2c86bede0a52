/*
 * Turns a MediaPlayer's prepared event into a one-shot call of the stored function with true.
 */
package app.playback;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

public final class PreparedCallback implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final Function1 callback;

    public PreparedCallback(MediaPlayer mediaPlayer, Function1 callback) {
        this.player = mediaPlayer;
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Clearing the listener on the stored player first keeps later prepares from firing the
        // function again.
        player.setOnPreparedListener(null);
        callback.invoke(true);
    }
}
