/*
 * Receives Firebase Cloud Messaging callbacks and only logs them. onMessageReceived logs the
 * notification body when there is one, and zzm logs the raw intent extras before passing the
 * intent to the superclass; the other overrides just delegate. sendBackData formats a message id
 * to two decimals and reports it, together with the stored firebase_id token and a status flag, as
 * a GET on the config endpoint through the shared OkHttp client.
 */
package com.wellator.xsocks.util;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.wellator.xsocks.XApp;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * 只记录收到的推送信息
     * @param remoteMessage
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        XApp.e("firebase","点击推送信息。。。");

        // Data-only messages carry no notification payload, so getNotification returns null and
        // the else branch logs that instead.
        if (remoteMessage.getNotification() != null) {
            XApp.e("firebasetag------>", "收到信息Message Notification Body: " + remoteMessage.getNotification().getBody());
        } else {
            XApp.e("firebasetag------>", "收到信息remoteMessage is null");
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
    }

    @Override
    public File getDataDir() {
        return super.getDataDir();
    }

    @Override
    protected Intent zzae(Intent intent) {
        return super.zzae(intent);
    }

    @Override
    public boolean zzag(Intent intent) {
        return super.zzag(intent);
    }

    @Override
    public void zzm(Intent intent) {


        XApp.e("firebase","收到信息");
        // An intent without extras makes getExtras return null, so this line would throw before
        // super.zzm is reached.
        XApp.e("firebase",""+intent.getExtras().toString());
        super.zzm(intent);
    }

    /**
     * 发送数据
     */
    private void sendBackData(final String msgid, final String pudaOk){
        // A null msgid skips the report entirely. pudaOk is not checked, and a null value would
        // appear as "null" in the URL.
        if(msgid != null){
            DecimalFormat df = new DecimalFormat("#0.00");
            // The id is parsed by BigDecimal, which throws NumberFormatException on non-numeric
            // text. It then passes through a double, so very long ids lose digits. "#0.00" keeps
            // at least one integer digit and rounds to two places, so "12345" becomes "12345.00"
            // and "0.5" becomes "0.50".
            final String changeId = df.format(Double.valueOf(new BigDecimal(msgid).toPlainString()));

            // regid is read from the stored firebase_id at send time, not passed in.
            String link = "http://conf.service.example/conf/update/"+ this.getPackageName() + "/"+NetUtil.getVersinoCode(this)+"?"+ NetUtil.getUserUrl(this.getApplicationContext())
                    +"&regid="+XApp.getKeyValue("firebase_id")+"&msg_id="+changeId+"&puda_ok="+pudaOk;

            XApp.e("firebase","推送数据："+"收到："+link);
            Request request = new Request.Builder()
                    .url(link)
                    .build();
            XApp.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    XApp.e("firebase","推送数据："+"收到："+"发送数据出错");

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    XApp.e("firebase","推送数据："+"收到："+"发送数据成功");

                }
            });
        }
    }
}
