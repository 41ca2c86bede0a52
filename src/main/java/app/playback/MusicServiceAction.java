/*
 * Performs one of several MusicService updates when invoked as a no-argument function, chosen by
 * the type given at construction. Type 0 refreshes the playback state, and type 1 prepares the
 * track at the service's current position. Types 2 and 3 both push the current playing flag to the
 * notification and then refresh the playback state. Any other type reports the play-state-changed
 * action.
 */
package app.playback;

import com.melvalio.musicplayer.MusicService;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.notification.PlayingNotification;

public final class MusicServiceAction implements Function0 {
    public final int type;
    public final MusicService service;

    public MusicServiceAction(MusicService musicService, int i) {
        this.type = i;
        this.service = musicService;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                String tag = MusicService.TAG;
                service.updatePlaybackState();
                return Unit.INSTANCE;
            }
            case 1:
                MusicService musicService = service;
                musicService.prepareAt(musicService.position);
                return Unit.INSTANCE;
            case 2: {
                // The notification may be absent, so it is updated only when set; the playback
                // state is refreshed either way.
                PlayingNotification playingNotification = service.playingNotification;
                if (playingNotification != null) {
                    playingNotification.updatePlayState(service.isPlaying());
                }
                service.updatePlaybackState();
                return Unit.INSTANCE;
            }
            case 3: {
                PlayingNotification playingNotification = service.playingNotification;
                if (playingNotification != null) {
                    playingNotification.updatePlayState(service.isPlaying());
                }
                service.updatePlaybackState();
                return Unit.INSTANCE;
            }
            default: {
                String tag = MusicService.TAG;
                // The same action string goes first to the service's own state handling and then
                // out as a broadcast.
                service.handleStateChange("com.example.musicplayer.playstatechanged");
                service.sendStateBroadcast("com.example.musicplayer.playstatechanged");
                return Unit.INSTANCE;
            }
        }
    }
}
