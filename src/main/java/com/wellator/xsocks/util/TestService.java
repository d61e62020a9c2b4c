/*
 * Runs a connection check on the IntentService worker thread. startActionTest packs the action and
 * two string extras into an intent and starts the service. onHandleIntent runs the check only for
 * that action, bumps XApp.testNum and broadcasts the outcome.
 */
package com.wellator.xsocks.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.wellator.xsocks.XApp;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class TestService extends IntentService {
    private static final String ACTION_TEST = "com.wellator.xsocks.util.action.TEST";

    private static final String EXTRA_PARAM1 = "com.wellator.xsocks.util.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.wellator.xsocks.util.extra.PARAM2";

    public TestService() {
        super("TestService");
    }

    /**
     * Starts this service to check the connection through the VPN; the answer goes to ".testReceiver".
     */
    public static void startActionTest(Context context, String param1, String param2) {
        Intent intent = new Intent(context, TestService.class);
        intent.setAction(ACTION_TEST);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored without a broadcast.
        if (intent != null && ACTION_TEST.equals(intent.getAction())) {
            handleActionTest();
        }
    }

    /**
     * Checks the connection as TestActivity.checkPost does: "0" works, "1" fails.
     */
    private void handleActionTest() {
        boolean ok;
        // Try-with-resources closes the response whatever the status; any code other than 200, and
        // any IOException, counts as failure.
        try (Response response = XApp.getOkHttpClient().newCall(new Request.Builder().url("https://www.google.com").build()).execute()) {
            ok = response.code() == 200;
        } catch (IOException e) {
            ok = false;
        }
        // The counter grows on every attempt, success or failure, before the result is sent.
        XApp.testNum++;
        sendBroadcast(new Intent(".testReceiver").putExtra("content", ok ? "0" : "1"));
    }
}
