/*
 * Finishes a track switch once a Boolean result arrives. On true it makes the stored index
 * current, then plays or pauses according to playWhenReady. On false it leaves the service
 * unchanged.
 */
package app.playback;

import com.melvalio.musicplayer.MusicService;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PlaybackCallback
        implements Function1 {
    public final MusicService service;
    /**
     * Index passed to updateCurrent; it is captured when the callback is built, not read when the
     * callback runs.
     */
    public final int index;
    public final boolean playWhenReady;

    public PlaybackCallback(MusicService musicService, int i, boolean playWhenReady) {
        service = musicService;
        index = i;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final Object invoke(Object object) {
        if ((Boolean) object) {
            String tag = MusicService.TAG;
            service.updateCurrent(index, true);

            if (this.playWhenReady) service.play();
            else service.pause();

        } else {
            String tag = MusicService.TAG;
        }
        return Unit.INSTANCE;
    }
}
