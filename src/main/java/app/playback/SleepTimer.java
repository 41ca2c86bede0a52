/*
 * Counts down a sleep period for the MusicService, broadcasting a sleep-timer-changed intent about
 * once a second and pausing playback when the time runs out.
 */
package app.playback;

import android.content.Intent;
import android.os.CountDownTimer;

import com.melvalio.musicplayer.MusicService;

public final class SleepTimer extends CountDownTimer {

    public final MusicService service;

    public SleepTimer(MusicService musicService, long millis) {
        super(millis, 1000);
        this.service = musicService;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Intent intent = new Intent("com.example.musicplayer.sleeptimerchanged");

        service.sendBroadcast(intent);
    }

    @Override
    public final void onFinish() {
        String tag = MusicService.TAG;

        service.pause();
        // Cancels whatever timer the service currently holds, which may be this one, and then
        // clears the field so the service no longer holds a timer.
        CountDownTimer countDownTimer = service.sleepTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        service.sleepTimer = null;
    }


}
