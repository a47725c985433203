// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Google's service, not rebuilt
// here): a plain Android Service whose two callbacks the push server would call. A test plays that
// server by creating the service and calling them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each push message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the device gets a new push token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null here, while the real service's onBind returns its own binder.
        return null;
    }
}
