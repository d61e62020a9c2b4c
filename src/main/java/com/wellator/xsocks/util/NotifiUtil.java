/*
 * Builds and posts the notification shown when data runs out. Tapping it opens MainActivity
 * through a PendingIntent, and auto-cancel removes it from the shade. The small icon depends on
 * the device's API level.
 */
package com.wellator.xsocks.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.modules.vpnservice.MainActivity;

public class NotifiUtil {




    /**
     * 没有流量通知
     *
     * @param mNotificationManager
     */
    public static void NoFlowNotification(NotificationManager mNotificationManager) {
        //no flow
        PendingIntent pendingIntent = PendingIntent.getActivity(XApp.getContext(),0,
                new Intent(XApp.getContext(), MainActivity.class), 0);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(XApp.getContext())
                .setAutoCancel(true)
                .setVibrate(new long[]{0,100,200,200,})
                .setContentTitle(XApp.getContext().getString(R.string.runout_hint))
                .setContentText(XApp.getContext().getString(R.string.get_data_hint))
                .setContentIntent(pendingIntent);
        // Devices on API 23 (Marshmallow) and newer get ic_google; older ones get the launcher
        // icon.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            notification.setSmallIcon(R.mipmap.ic_google);
        } else {
            notification.setSmallIcon(R.mipmap.ic_launcher);
        }

        // The layout resource id serves as a fixed notification id, so each call replaces the
        // earlier notification instead of adding another.
        mNotificationManager.notify(R.layout.activity_mains, notification.build());
    }
}
