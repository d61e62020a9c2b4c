/*
 * Handles Firebase instance-ID token refresh: onTokenRefresh reads the new token and checks the
 * value stored under the firebase_id key only to pick which log line to write, then defers to the
 * superclass. The two sendBackData overloads build a GET URL on the config endpoint from the
 * package name, the version code and NetUtil's user query string, then enqueue it on the shared
 * OkHttp client from XApp. The two-argument form also stores the new token under firebase_id
 * before sending. Results are only logged.
 */
package com.wellator.xsocks.util;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.wellator.xsocks.XApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    /**
     * 记录新生成的token，并根据本地是否已保存token输出日志。
     */
    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        XApp.e("生成新的token: "+refreshedToken);
        //获取设备本地保存的firebase_id
        String oldToken = XApp.getKeyValue("firebase_id");
        // A stored empty string counts as no token, and because the literal comes first, a null
        // from getKeyValue goes to the else branch instead of throwing.
        if("".equals(oldToken)){//本地没有保存token
            XApp.e("firebase", "原来就没有token，新生成的token");
        }else {//本地已保存token
            XApp.e("firebase", "原来存在token，更新服务器token");
        }
        // The new token is logged here but not saved locally.
        super.onTokenRefresh();
    }

    // 保存新token到本地，并把旧token和新token一起发送给服务器
    private void sendBackData(String oldToken, String newToken){
        // oldToken goes in regid and newToken in regid_rm, both appended to the query as they are.
        String link = "http://conf.service.example/conf/update/"+ this.getPackageName() + "/"+NetUtil.getVersinoCode(this)+"?"+ NetUtil.getUserUrl(this.getApplicationContext())+"&regid="+oldToken+"&regid_rm="+newToken
                ;

        // The token is saved before the request is queued, so the local value changes even if the
        // request later fails.
        XApp.setKeyValue("firebase_id", newToken);
        XApp.e("firebase","更新本地token："+XApp.getKeyValue("firebase_id"));
        XApp.e("firebase","更新本地token-Url："+link);
        Request request = new Request.Builder()
                .url(link)
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so this method returns at once and
        // the callbacks fire on another thread.
        XApp.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                XApp.e("firebase","更新本地token发送数据出错");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse fires for any HTTP status, so this success log also covers error
                // codes.
                XApp.e("firebase","更新本地token发送数据成功");

            }
        });
    }
    private void sendBackData(String token){



        // Sends only the given token as regid and, unlike the two-argument form, leaves the stored
        // firebase_id unchanged.
        String link = "http://conf.service.example/conf/update/"+ this.getPackageName() + "/"+NetUtil.getVersinoCode(this)+"?"+ NetUtil.getUserUrl(this.getApplicationContext())+"&regid="+token;

        XApp.e("firebase","(初始)发送token链接："+link);
        Request request = new Request.Builder()
                .url(link)
                .build();
        XApp.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                XApp.e("firebase","(初始)更新本地token发送数据出错");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                XApp.e("firebase","(初始)更新本地token发送数据成功");

            }
        });
    }
}
