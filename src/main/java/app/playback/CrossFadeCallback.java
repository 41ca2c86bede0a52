/*
 * Reacts to a Boolean result for a CrossFadePlayer by starting playback when the result is true.
 * Type 0 does only that. Any other type also clears the player's pendingPlayer afterwards, whether
 * or not playback started.
 */
package app.playback;

import com.melvalio.musicplayer.CrossFadePlayer;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CrossFadeCallback
        implements Function1 {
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
                // The argument is unboxed directly, so it must be a non-null Boolean.
                boolean isPlaying = (Boolean) object;
                int i = CrossFadePlayer.FADE_DURATION;
                if (isPlaying) {
                    player.startPlayback();
                }
                return Unit.INSTANCE;
            }
        }
        boolean isPlaying = (Boolean) object;
        if (isPlaying) {
            int i = CrossFadePlayer.FADE_DURATION;
            player.startPlayback();
        }
        player.pendingPlayer = null;
        return Unit.INSTANCE;
    }
}
