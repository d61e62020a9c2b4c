/*
 * Gathers network and device facts through static helpers. These cover VPN state, reachability of
 * a URL, active connectivity, app version, operator code, device id, language and the first IPv4
 * address. getUserUrl joins several of these into one query string. checkIfUpdataFlow keeps a
 * shared received-traffic baseline, so it is synchronized. updataLiveness sends a keep-alive whose
 * outcome is ignored.
 */
package com.wellator.xsocks.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.vm.shadowsocks.core.LocalVpnService;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.net.XSubscribe;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

public class NetUtil {
    /**
     * Baseline of received traffic in KB, set each time checkIfUpdataFlow returns true. It starts
     * at 0, so the first call measures everything received since boot.
     */
    private static long lastRxKb;

    public static boolean isVpnConnected() {
        // Reads the running flag of the VPN service directly.
        return LocalVpnService.IsRunning;
    }

    /** True when the url answers at all (any status) within 3 s. */
    public static boolean isConnectionOK(String url) {
        // newBuilder shares the app client's pool and settings and overrides the timeouts only for
        // this call. The call blocks, so it cannot run on the main thread. try-with-resources
        // closes the response. A malformed URL makes Request.Builder throw
        // IllegalArgumentException, which is not caught.
        try (Response response = XApp.getOkHttpClient().newBuilder().connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS).build().newCall(new Request.Builder().url(url).build()).execute()) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) XApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which yields false
        // here.
        return info != null && info.isConnected();
    }

    public static int getVersinoCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name stands for a failed package lookup.
            return "";
        }
    }

    /** The mobile network's operator code (MCC+MNC), "" without one. */
    public static String getCode(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    }

    public static String getUserNoId() {
        return Settings.Secure.getString(XApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLang() {
        return Locale.getDefault().getLanguage();
    }

    public static String getUserUrl(Context context) {
        // uid and token are left blank, and the values are joined as they are, without encoding.
        // For example, language en, version 12 and SDK 28 give
        // "…&lang=en&ver=12&…&sdk=28&appid=…".
        return "uid=&token=&userno=" + getUserNoId() + "&lang=" + getLang() + "&ver=" + getVersinoCode(context)
                + "&code=" + getCode(context) + "&sdk=" + Build.VERSION.SDK_INT + "&appid=" + context.getPackageName();
    }

    public static String getPhoneIp() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces are listed.
            // It returns an empty string when there is none or when listing fails.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (SocketException ignored) {
        }
        return "";
    }

    public static void updataLiveness() {
        // Sends a keep-alive with the stored email. XSubscribe discards both the reply and any
        // error.
        XApp.getService().keepAlive(XApp.getEmail(), new XSubscribe<>());
    }

    /** True when at least kb KB were received since the last time this said true. */
    public static synchronized boolean checkIfUpdataFlow(int kb) {
        long rx = TrafficStats.getTotalRxBytes();
        // UNSUPPORTED maps to 0; once the baseline is above 0, every later check with a positive
        // kb then returns false.
        rx = rx == TrafficStats.UNSUPPORTED ? 0 : rx / 1024;
        // Example with kb=100: a baseline of 0 and a total of 250 gives 250 ≥ 100, so it returns
        // true and stores 250. A later total of 300 gives 50 < 100, so it returns false and keeps
        // the baseline at 250.
        if (rx - lastRxKb < kb) return false;
        lastRxKb = rx;
        return true;
    }
}
