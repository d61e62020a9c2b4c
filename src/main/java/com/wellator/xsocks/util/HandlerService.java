/*
 * Runs the app's network jobs on an IntentService worker thread. Each static start method builds
 * an intent with one action string, plus a URL extra for ad click reports, and starts the service;
 * onHandleIntent routes the action to a handler. Handlers fetch the server list, package list, ad
 * config or version data and either store the results in XApp or notify the main screen through a
 * "main_vpn_receiver" broadcast. That broadcast's content extra is "1" for a new version and "3"
 * for refreshed ad data. OkHttp calls are enqueued, so their results arrive on OkHttp threads
 * after the handler has returned.
 */
package com.wellator.xsocks.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.BuyBean;
import com.wellator.xsocks.bean.ErrorBean;
import com.wellator.xsocks.bean.ServerBean;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.net.XSubscribe;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class HandlerService extends IntentService {

    /**
     * Action keys matched in onHandleIntent; an intent whose action matches none of them is
     * ignored.
     */
    private static final String ACTION_SEND_ERROR = "com.wellator.xsocks.util.action.FOO";
    private static final String ACTION_GET_SERVER_LIST = "com.wellator.xsocks.util.action.BAZ";
    private static final String ACTION_CHECK_VERSION_CODE = "check_version_code";
    private static final String SEND_USER_MSG = "send_user_msg";
    private static final String GET_BUY_LIST = "get_buy_list";
    private static final String UPDATA_AD_DATA = "updata_ad_data";
    private static final String AD_CLICK_BACK_DATA = "ad_click_back_data";
    private static final String UPDATA_APPLIVENESS = "updata_app_liveness";


    /**
     * EXTRA_PARAM1 carries the URL passed to startBackData and is read back for
     * AD_CLICK_BACK_DATA.
     */
    private static final String EXTRA_PARAM1 = "com.wellator.xsocks.util.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.wellator.xsocks.util.extra.PARAM2";
    private int num = 0;

    public HandlerService() {
        // The name passed to super labels the worker thread that IntentService uses to run
        // onHandleIntent.
        super("HandlerService");
    }

    /**
     * send error to server
     *
     * @param context
     * @see IntentService
     */

    public static void startServerSendError(Context context) {
        // The start helpers only queue work: IntentService handles intents one at a time, in
        // arrival order, on its worker thread.
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(ACTION_SEND_ERROR);
        context.startService(intent);
    }

    /**
     * start send user msg to server
     *
     * @param context
     */
    public static void startSendUserMsg(Context context) {
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(SEND_USER_MSG);
        context.startService(intent);
    }

    /**
     * send to server to check version
     *
     * @param context
     */
    public static void startServerCheckVersion(Context context) {
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(ACTION_CHECK_VERSION_CODE);
        context.startService(intent);
    }

    /**
     * get server list
     *
     * @param context
     */
    public static void startForServerList(Context context) {
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(ACTION_GET_SERVER_LIST);
        context.startService(intent);
    }

    /**
     * get buy list
     *
     * @param context
     */
    public static void startForBuyList(Context context) {
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(GET_BUY_LIST);
        context.startService(intent);
    }

    /**
     * get ad config data
     *
     * @param context
     */
    public static void startUpdataAdData(Context context) {
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(UPDATA_AD_DATA);
        context.startService(intent);
    }

    /**
     * to server to back data
     *
     * @param context
     */
    public static void startBackData(Context context,String url) {
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(AD_CLICK_BACK_DATA);
        // The URL rides in the intent so the worker thread can read it in onHandleIntent.
        intent.putExtra(EXTRA_PARAM1, url);
        context.startService(intent);
    }


    /**
     * start check alive for app
     * @param context
     */
    public static void startUpdataLiveness(Context context) {
        Intent intent = new Intent(context, HandlerService.class);
        intent.setAction(UPDATA_APPLIVENESS);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can deliver a null intent, and then nothing runs. Each comparison puts the
        // constant first, so a null action matches no branch.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SEND_ERROR.equals(action)) {
                handleActionSendError();
            } else if (ACTION_GET_SERVER_LIST.equals(action)) {
                handleActionGetServerList();
            } else if (ACTION_CHECK_VERSION_CODE.equals(action)) {
                handleActionCheckVersion();
            } else if (SEND_USER_MSG.equals(action)) {
                handleActionSendUserMsg();
            } else if (GET_BUY_LIST.equals(action)) {
                handleActionGetBuyList();
            } else if (UPDATA_AD_DATA.equals(action)) {
                handleActionUpdataAD();
            } else if (AD_CLICK_BACK_DATA.equals(action)) {
                // The URL extra is read here and is null if the intent was built without it.
                final String url = intent.getStringExtra(EXTRA_PARAM1);
                handleActionBackData(url);
            } else if (UPDATA_APPLIVENESS.equals(action)) {
                handleActionUpdataLivenss();
            }
        }
    }


    private void handleActionSendError() {
        // errorctr takes no arguments; only the reset flag in the response matters, and errors are
        // ignored.
        XApp.getService().errorctr(new XSubscribe<ErrorBean>() {
            @Override
            public void onNext(ErrorBean errorBean) {
                super.onNext(errorBean);
                // A reset value of "1" relaunches the app through its launch intent with
                // FLAG_ACTIVITY_CLEAR_TOP. Any other value shows a toast with the
                // BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE string.
                if (errorBean.getData().getReset().equals("1")) {
                    Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Toast.makeText(HandlerService.this, getString(R.string.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }


    private void handleActionGetServerList() {
        XApp.getService().getServerList(new XSubscribe<ServerBean>() {
            @Override
            public void onNext(ServerBean serverBean) {
                super.onNext(serverBean);
                // The response is cached in XApp under "server_list_id" before a random server is
                // applied, so the list and the choice are updated together.
                XApp.putHashForList("server_list_id", serverBean);
                checkAndChoose(serverBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch is retried once with an identical callback; a second failure is
                // dropped silently.
                XApp.getService().getServerList(new XSubscribe<ServerBean>() {
                    @Override
                    public void onNext(ServerBean serverBean) {
                        super.onNext(serverBean);
                        XApp.putHashForList("server_list_id", serverBean);
                        checkAndChoose(serverBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });
    }


    private void handleActionGetBuyList() {
        XApp.getService().getCombo(new XSubscribe<BuyBean>() {
            @Override
            public void onNext(BuyBean buyBean) {
                super.onNext(buyBean);
                // The package list is only cached under "buy_list_id"; the failure path below
                // mirrors the server list's single retry.
                XApp.putHashForList("buy_list_id", buyBean);
            }

            @Override
            public void onError(Throwable e) {
                XApp.getService().getCombo(new XSubscribe<BuyBean>() {
                    @Override
                    public void onNext(BuyBean buyBean) {
                        super.onNext(buyBean);
                        XApp.putHashForList("buy_list_id", buyBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });
    }


    private void handleActionCheckVersion() {
        final String vers = NetUtil.getVersionName(this);
        Request request = new Request.Builder()
                .url("http://updates.example/json/updata.json")
                .build();

        XApp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XApp.e("handleActionCheckVersion", "出错——获取版本更新数据");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                XApp.e("handleActionCheckVersion", "成功——获取版本更新数据");
                try {
                    String getVer = new JSONObject(response.body().string()).getJSONObject("app").getString("ver");
                    XApp.e("updateVersion", "本地版本为：" + vers + "\n服务器版本为：" + getVer);
                    // This is plain string inequality, so any difference between the local version
                    // name and the server's "ver", older or newer, broadcasts content "1".
                    // Malformed JSON is logged and nothing is sent.
                    if (!vers.equals(getVer)){
                        XApp.e("server", "有新版本更新");
                        sendBroadcast(new Intent("main_vpn_receiver").putExtra("content", "1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    XApp.e("handleActionCheckVersion", "解析出错——获取版本更新数据");
                }
            }
        });

    }


    private void handleActionSendUserMsg() {
        // Sends the device model, local IP and account email; the response is not used.
        XApp.getService().sendUserMsg(Build.MODEL, NetUtil.getPhoneIp(), XApp.getEmail(), new XSubscribe<SimpleResponse>() {

            @Override
            public void onNext(SimpleResponse simpleResponse) {
                super.onNext(simpleResponse);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Picks one entry uniformly at random and writes its server address, name and port into XApp's
     * static fields. The list must be non-empty, since Random.nextInt throws for a bound of zero.
     */
    private void checkAndChoose(ServerBean serverBean) {
        Random random = new Random();
        int size = serverBean.getData().size();
        int id = random.nextInt(size);
        XApp.server = serverBean.getData().get(id).getServer();
        XApp.serverName = serverBean.getData().get(id).getName();
        XApp.port = serverBean.getData().get(id).getPort();
    }


    private void handleActionUpdataAD() {
        // checkAdDataForHour returns an empty string when no fetch time is stored or at least 6
        // whole hours have passed since the last fetch, so the config is fetched only then.
        // Otherwise the remaining hours are logged.
        String backTime = AdUtil.checkAdDataForHour("ad_updata_start_time", 6);
        if ("".equals(backTime)) {
            Request request = new Request.Builder()
                    .url("http://config.example/conf/update/com.wellator.xsocks/207")
                    .build();
            XApp.getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    XApp.e("getAdData", "出错——获取广告配置数据");
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx reply is closed without storing anything or updating the fetch
                    // time, so the next request tries again instead of waiting 6 hours.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    // string() reads the whole body as text and closes it.
                    String adData = response.body().string();
                    XApp.e("getAdData", "成功——获取广告配置数据，存入：" + adData);
                    // The raw body is stored as "ad_data" first, then the fetch time is stamped,
                    // and only then do listeners get content "3", so receivers see the new data.
                    XApp.setKeyValue("ad_data", adData);
                    AdUtil.addUserToAdData("ad_updata_start_time");
                    sendBroadcast(new Intent("main_vpn_receiver").putExtra("content", "3"));
                }
            });
        } else XApp.e("updataAd", "暂时不更新广告数据 < 6 hour left:" + backTime);
    }



    /**
     * Sends a GET to the given ad click URL. The body is never read, and the response is closed to
     * release the connection.
     */
    private void handleActionBackData(String url) {
        final Request request = new Request.Builder()
                .url(url)
                .build();
        XApp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XApp.e("handleActionAdBackData", "发送数据出错");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                XApp.e("handleActionAdBackData", "发送数据成功");
            }
        });
    }


    private void handleActionUpdataLivenss() {
        // Liveness reporting is handed entirely to NetUtil.
        NetUtil.updataLiveness();
    }




}
