/*
 * Walks a cached server list one entry at a time, opening the VPN for each server and appending
 * whether it was reachable to an on-screen log. State is shared through XApp statics: testNum is
 * the index of the next server, testSum is the list size, and serverId, serverName, server and
 * port hold the current server. Results come back as ".testReceiver" broadcasts, and the receiver
 * maps their content extra to Handler messages. Message 2 moves on to the next server, so whatever
 * produces a result must raise testNum before it broadcasts.
 */
package com.wellator.xsocks.modules.menudetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.ServerBean;
import com.wellator.xsocks.databinding.ActivityTestBinding;
import com.wellator.xsocks.util.TestService;
import com.wellator.xsocks.util.vpn.VpnUtills;
import com.vm.shadowsocks.core.LocalVpnService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//测试
public class TestActivity extends AppCompatActivity {

    ActivityTestBinding binding;
    /**
     * Read once in onCreate from XApp's hash store; message 2 indexes its data list, and it is
     * only sent when this lookup succeeds.
     */
    private ServerBean serverFromHash = null;
    /**
     * Gains one line per tested server, and the whole text is shown again after each result.
     */
    private StringBuilder stringBuilder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(".testReceiver");
        // Registered before the first test starts so that no result broadcast is missed; onDestroy
        // unregisters it.
        registerReceiver(broadcastReceiver, intentFilter);

        stringBuilder = new StringBuilder();
        if (LocalVpnService.IsRunning) {
            LocalVpnService.IsRunning = false;
            VpnUtills.closeVPN();
        }
        // Resetting the index makes each visit start again from the first server.
        XApp.testNum = 0;

        if (XApp.getHashForList("server_list_id") != null) {
            serverFromHash = (ServerBean) XApp.getHashForList("server_list_id");
            // Example: a list of three servers gives testSum 3, so message 2 opens the VPN for
            // indexes 0, 1 and 2 and shows the finished state once testNum reaches 3.
            XApp.testSum = serverFromHash.getData().size();
            handler.sendEmptyMessage(2);
        } else {
            Toast.makeText(TestActivity.this, "服务器列表获取失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Created on the main thread as a field initializer, so its messages and the view updates they
     * make run on that thread. Codes: 0 reachable, 1 failed, 2 next server, 3 start TestService.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Neither result case raises testNum; the code that produced the result does
                    // that before broadcasting, and message 2 then picks the next index.
                    stringBuilder.append(XApp.serverName + ":通暢\n");
                    binding.tvTest.setText(stringBuilder.toString());

                    handler.sendEmptyMessage(2);

                    break;
                case 1:
                    stringBuilder.append(XApp.serverName + ":異常\n");
                    binding.tvTest.setText(stringBuilder.toString());

                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    // Stops the previous server's VPN before the next one is opened.
                    if (LocalVpnService.IsRunning) {
                        LocalVpnService.IsRunning = false;
                        VpnUtills.closeVPN();
                    }
                    if (XApp.testNum < XApp.testSum) {
                        // The server's fields are copied into XApp statics; openVPN receives only
                        // the activity, not the server.
                        XApp.serverId = serverFromHash.getData().get(XApp.testNum).getId();
                        XApp.serverName = serverFromHash.getData().get(XApp.testNum).getName();
                        XApp.server = serverFromHash.getData().get(XApp.testNum).getServer();
                        XApp.port = serverFromHash.getData().get(XApp.testNum).getPort();

                        binding.tvTestName.setText(XApp.serverName);

                        VpnUtills.openVPN(TestActivity.this);
                    } else {
                        binding.pbTest.setVisibility(View.GONE);
                        binding.tvTestName.setText("检测完毕");
                    }
                    break;
                case 3:
                    // Starts TestService with two empty strings in answer to a content value of
                    // "2".
                    TestService.startActionTest(TestActivity.this, "", "");
                    break;

            }
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra, or any content value other than "0", "1" and "2", is ignored.
            String result = intent.getStringExtra("content");

            if (result != null) {
                switch (result) {
                    case "0":
                        handler.sendEmptyMessage(0);
                        break;
                    case "1":
                        handler.sendEmptyMessage(1);
                        break;
                    case "2":
                        handler.sendEmptyMessage(3);
                        break;
                }
            }

        }
    };

    /**
     * Runs the check on a new thread because isConnect blocks on network I/O. Either outcome
     * raises testNum first, then broadcasts "0" for reachable or "1" for not.
     */
    private void checkPost() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnect("https://www.google.com")) {
                    XApp.testNum++;
                    sendBroadcast(new Intent(".testReceiver").putExtra("content", "1"));
                } else {
                    XApp.testNum++;
                    sendBroadcast(new Intent(".testReceiver").putExtra("content", "0"));
                }
            }
        }).start();
    }


    /**
     * Connects with HttpURLConnection's default GET and returns true only for status 200; any
     * other status, or an IOException, gives false.
     */
    public boolean isConnect(String path) {
        // 通过JDK实现get请求访问该url，根据响应码，判定网络状态
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == 200) {
                conn.disconnect();
                return true;
            } else {
                conn.disconnect();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            conn.disconnect();
            return false;
        }
    }

    public void isConnectOK() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("https://www.google.com/").build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                XApp.testNum++;
                sendBroadcast(new Intent(".testReceiver").putExtra("content", "1"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (LocalVpnService.IsRunning) {
            LocalVpnService.IsRunning = false;
            VpnUtills.closeVPN();
        }
        // Matches the registration made in onCreate.
        unregisterReceiver(broadcastReceiver);
    }
}
