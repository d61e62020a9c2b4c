/*
 * Runs the app's Firebase services on the stub Firebase classes and checks only what they log.
 * logs collects one tag's messages in the order they were written, and the tests compare those
 * lists.
 */
package com.wellator.xsocks.util;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.wellator.xsocks.XApp;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** A new token is logged, as the first one or as replacing the stored firebase_id. */
    @Test
    public void tokenRefreshLogged() {
        // The first refresh runs with no firebase_id stored, the second after storing "old", so
        // both branches log in that order.
        var service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        service.onTokenRefresh();
        XApp.setKeyValue("firebase_id", "old");
        service.onTokenRefresh();
        // The stub's token is a UUID made once per run, so the same getToken() value can be
        // matched against the log.
        assertTrue(logs("XApp").contains("生成新的token: " + FirebaseInstanceId.getInstance().getToken()));
        assertEquals(asList("原来就没有token，新生成的token", "原来存在token，更新服务器token"), logs("firebase"));
    }

    /** An incoming push is logged with its body; one without a notification says so. */
    @Test
    public void pushLogged() {
        // The stub's onStartCommand builds a RemoteMessage from the intent's extras;
        // gcm.notification.body becomes the notification body.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("gcm.notification.body", "50% off"))
                .create().startCommand(0, 1);
        // With only "from" set, the stub's getNotification returns null, and the service logs that
        // case.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("from", "x")).create().startCommand(0, 2);
        assertEquals(asList("收到信息Message Notification Body: 50% off", "收到信息remoteMessage is null"), logs("firebasetag------>"));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
