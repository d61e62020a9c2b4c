/*
 * Application subclass that acts as a process-wide holder. onCreate records the application
 * context and builds the interstitial and rewarded-video ad objects, which static getters then
 * hand out. The network objects are built lazily, once each: getRetrofit pulls in getOkHttpClient
 * and getGson, so whichever is called first fixes the shared instances. Small persistent values
 * (account mail, token, ad time) go through KeyValueStorage using the stored context, so those
 * helpers only work after onCreate has run.
 */
package com.wellator.xsocks;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.gson.Gson;
import com.wellator.xsocks.net.Service;
import com.wellator.xsocks.util.KeyValueStorage;

import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApp extends Application {
    /**
     * Shared mutable session values. Only serverName starts as an empty string; the other five
     * start null until some code assigns them.
     */
    public static String email, token, server, serverId, port, serverName = "";
    public static int isAddFlow, testNum, testSum;
    private static Context context;
    private static Service service;
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private static Gson gson;
    private static InterstitialAd interstitialAd;
    private static RewardedVideoAd rewardedVideoAd;
    /**
     * Keyed hand-off store guarded by the class lock through getHashForList and putHashForList.
     * Entries stay until they are overwritten, because this class never removes one.
     */
    private static final HashMap<String, Object> hashForList = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before getContext, getKeyValue or setKeyValue are used, since all of them read
        // this field.
        context = this;
        // The ad objects are created once per Application instance and reused through the getters,
        // which return null if called before onCreate.
        interstitialAd = new InterstitialAd(this);
        rewardedVideoAd = new RewardedVideoAd(this);
    }

    public static Context getContext() {
        return context;
    }

    public static void e(String msg) {
        Log.e("XApp", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Lazy single instance, synchronized on the class so two threads cannot each build a Service.
     */
    public static synchronized Service getService() {
        if (service == null) service = new Service();
        return service;
    }

    public static Service getServerService() {
        return getService();
    }

    /**
     * Built on the first call from the base URL, the shared OkHttpClient and Gson, a Gson
     * converter for bodies and an RxJava call adapter so service methods can return observables.
     * Later calls return the same object.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(Config.BASE_URL).client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        }
        return retrofit;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // xsocks.host sends the app's hosts (all but the VPN servers' port 12101) to the stand-in server here
            okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                String host = System.getProperty("xsocks.host");
                // Requests pass through unchanged when the property is unset or the target port is
                // 12101. For example, a request to port 12101 still goes to its own host.
                if (host == null || url.port() == 12101) return chain.proceed(request);
                // The property is parsed as a bare host with an optional port. So 'h:8080' gives
                // host h and port 8080, while 'h' alone takes http's default port, 80.
                HttpUrl to = HttpUrl.parse("http://" + host);
                return chain.proceed(request.newBuilder().header("Host", url.host())
                        .url(url.newBuilder().scheme("http").host(to.host()).port(to.port()).build()).build());
            }).build();
        }
        return okHttpClient;
    }

    public static synchronized Gson getGson() {
        // Also used by the Retrofit converter, so this single instance parses every reply.
        if (gson == null) gson = new Gson();
        return gson;
    }

    /**
     * A new KeyValueStorage wraps the stored context on every call. A missing key comes back as
     * the empty string rather than null.
     */
    public static String getKeyValue(String key) {
        return new KeyValueStorage(context).getString(key, "");
    }

    public static void setKeyValue(String key, String value) {
        new KeyValueStorage(context).putString(key, value);
    }

    /**
     * Reads the persisted 'account_mail' value, not the static email field, so the two can differ.
     */
    public static String getEmail() {
        return getKeyValue("account_mail");
    }

    public static String getToken() {
        return getKeyValue("account_token");
    }

    /**
     * Returns null for an unknown key. Callers must cast the Object back to the type that was put.
     */
    public static synchronized Object getHashForList(String key) {
        return hashForList.get(key);
    }

    public static synchronized void putHashForList(String key, Object value) {
        hashForList.put(key, value);
    }

    public static int getAdTime() {
        String time = getKeyValue("ad_time");
        // An unset value reads as 0; otherwise the stored text is parsed, so '300' gives 300. Text
        // that is not an integer throws NumberFormatException.
        return "".equals(time) ? 0 : Integer.parseInt(time);
    }

    /**
     * Stored as text so that getAdTime can parse it back, so pass a decimal integer string.
     */
    public static void setAdTime(String time) {
        setKeyValue("ad_time", time);
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public static RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }
}
