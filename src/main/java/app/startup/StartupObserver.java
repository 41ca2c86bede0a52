package app.startup;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.Lifecycle;

/**
 * When notified by the lifecycle, posts a {@link WarmupTask} to the main thread after 500 ms
 * and stops observing.
 */

public final class StartupObserver implements androidx.lifecycle.g_2 {

    public final Lifecycle lifecycle;

    public StartupObserver(EmojiCompatInitializer initializer, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void a(androidx.lifecycle.w_2 owner) {
        Handler handler;
        // On API 28 and later the handler comes from DropboxApiWrapper.createAsyncHandler; older
        // versions use a plain main-looper handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = DropboxApiWrapper.createAsyncHandler(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new WarmupTask(0), 500L);
        // Removing itself means each observer posts the warm-up only once.
        lifecycle.c(this);
    }
}
