/*
 * Handles a Boolean result for the MusicService and acts only when the result is true. Type 0
 * reports the play-state-changed action to the service's state handling and as a broadcast. Any
 * other type starts playback. A false result does nothing in either case.
 */
package app.playback;

import com.melvalio.musicplayer.MusicService;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ServiceCallback
        implements Function1 {

    public final int type;
    public final MusicService service;

    public ServiceCallback(MusicService musicService, int i) {
        type = i;
        service = musicService;
    }

    @Override
    public final Object invoke(Object object) {
        switch (type) {
            case 0:
                boolean prepared = (Boolean) object;
                String tag = MusicService.TAG;
                if (prepared) {
                    service.handleStateChange("com.example.musicplayer.playstatechanged");

                    service.sendStateBroadcast("com.example.musicplayer.playstatechanged");
                }
                return Unit.INSTANCE;
        }
        boolean ready = (Boolean) object;
        if (ready) {
            service.play();
        }
        return Unit.INSTANCE;
    }

}
