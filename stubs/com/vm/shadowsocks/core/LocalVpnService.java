// Stand-in for the shadowsocks library's LocalVpnService: a device VPN cannot run here, so it only takes the
// proxy URL and marks itself running while started; it carries no traffic.
package com.vm.shadowsocks.core;

import android.content.Intent;
import android.net.VpnService;

public class LocalVpnService extends VpnService {
    public static boolean IsRunning = false;
    public static String ProxyUrl;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IsRunning = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        IsRunning = false;
        super.onDestroy();
    }
}
