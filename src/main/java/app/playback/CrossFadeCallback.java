package app.playback;

import com.melvalio.musicplayer.CrossFadePlayer;

import functions.Callback;

import results.VoidResult;

/**
 * Type 0 only starts playback. Every other type also clears pendingPlayer, whatever the argument.
 */
public final class CrossFadeCallback
        implements Callback {
    public final int type;
    public final CrossFadePlayer player;

    public CrossFadeCallback(CrossFadePlayer crossFadePlayer, int i) {
        type = i;
        player = crossFadePlayer;
    }

    @Override
    public final Object invoke(Object object) {
        switch (type) {
            case 0: {
                // The argument must be a Boolean; null or any other type throws here.
                boolean isPlaying = (Boolean) object;
                int i = CrossFadePlayer.FADE_DURATION;
                if (isPlaying) {
                    player.startPlayback();
                }
                return VoidResult.INSTANCE;
            }
        }
        boolean isPlaying = (Boolean) object;
        if (isPlaying) {
            int i = CrossFadePlayer.FADE_DURATION;
            player.startPlayback();
        }
        // This runs even when the argument is false.
        player.pendingPlayer = null;
        return VoidResult.INSTANCE;
    }
}
