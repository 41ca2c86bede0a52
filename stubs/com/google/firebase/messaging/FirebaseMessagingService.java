// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain service; no messages arrive from
// a server here, so onMessageReceived runs only when something in the app or a test calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
