/*
 * Starts and stops the local VPN service once the account server allows it. openVPNService and
 * openVPN both build the proxy URL from XApp's server and port, then call open. open asks the
 * server to open the VPN service and runs the success action only when errno is "0", and the
 * failure action otherwise or on error. openVPNService keeps the button, handler and runnables in
 * static fields that startVPNService reads later, so it must run first. closeVPN tells the server
 * and stops LocalVpnService.
 */
package com.wellator.xsocks.util.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;

import com.dd.CircularProgressButton;
import com.vm.shadowsocks.core.LocalVpnService;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.ProxyBean;
import com.wellator.xsocks.net.XSubscribe;

public class VpnUtills {
    private static CircularProgressButton button;
    private static Handler handler;
    private static Runnable update, openTime;

    public static String openVPNService(Activity activity, CircularProgressButton btn, Handler h, Runnable updateRunnable, Runnable openTimeRunnable) {
        button = btn;
        handler = h;
        update = updateRunnable;
        openTime = openTimeRunnable;
        String proxyUrl = "http://" + XApp.server + ":" + XApp.port;
        open(() -> {
            // prepare returns null once the user has granted VPN permission; otherwise its consent
            // intent is started for a result with request code 0, and the service is not started
            // here.
            Intent intent = VpnService.prepare(activity);
            if (intent == null) {
                startVPNService(activity, proxyUrl, 0);
            } else {
                activity.startActivityForResult(intent, 0);
            }
        }, () -> {
            // Progress -1 is the button's error state, and the button is made tappable again.
            btn.setProgress(-1);
            btn.setClickable(true);
        });
        return proxyUrl;
    }

    public static void startVPNService(Activity activity, String proxyUrl, int requestCode) {
        start(activity, proxyUrl);
        // Progress 100 shows the button as done; update runs at once and openTime after 1000 ms.
        button.setProgress(100);
        button.setClickable(true);
        handler.post(update);
        handler.postDelayed(openTime, 1000);
    }

    public static void closeVPNService(CircularProgressButton btn, Handler h, Runnable updateRunnable, Runnable openTimeRunnable) {
        closeVPN();
        // Both runnables are removed so neither keeps posting after the VPN stops.
        h.removeCallbacks(updateRunnable);
        h.removeCallbacks(openTimeRunnable);
        btn.setProgress(0);
        btn.setClickable(true);
    }

    public static void openVPN(Context context) {
        String proxyUrl = "http://" + XApp.server + ":" + XApp.port;
        open(() -> {
            start(context, proxyUrl);
            // Content "2" is broadcast only after the service has been started.
            context.sendBroadcast(new Intent(".testReceiver").putExtra("content", "2"));
        }, () -> {
            // On refusal or error the counter grows and content "1" is broadcast, the same value
            // TestService sends for a failed check.
            XApp.testNum++;
            context.sendBroadcast(new Intent(".testReceiver").putExtra("content", "1"));
        });
    }

    public static void closeVPN() {
        XApp.getServerService().closeVpnService(XApp.getToken(), XApp.getEmail(), new XSubscribe<>());
        XApp.getContext().stopService(new Intent(XApp.getContext(), LocalVpnService.class));
    }

    private static void open(Runnable opened, Runnable failed) {
        XApp.getServerService().openVpnService(XApp.getToken(), XApp.getEmail(), new XSubscribe<ProxyBean>() {
            @Override
            public void onNext(ProxyBean proxyBean) {
                if ("0".equals(proxyBean.getErrno())) {
                    opened.run();
                } else {
                    failed.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                failed.run();
            }
        });
    }

    private static void start(Context context, String proxyUrl) {
        // The URL reaches LocalVpnService through a static field, not the intent, so it is set
        // before startService.
        LocalVpnService.ProxyUrl = proxyUrl;
        context.startService(new Intent(context, LocalVpnService.class));
    }
}
