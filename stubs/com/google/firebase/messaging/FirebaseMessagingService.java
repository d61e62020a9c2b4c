// Stand-in for Firebase FirebaseMessagingService: an incoming push arrives by onStartCommand(intent), which takes
// zzae(intent) and, unless zzag handles it, passes it to zzm, which builds a RemoteMessage from the intent's extras
// (notification body in extra "gcm.notification.body") and calls onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception e) {
    }

    protected Intent zzae(Intent intent) {
        return intent;
    }

    public boolean zzag(Intent intent) {
        return false;
    }

    public void zzm(Intent intent) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent i = zzae(intent);
        if (i != null && !zzag(i)) zzm(i);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
