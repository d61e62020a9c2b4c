package com.wellator.xsocks.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.net.XSubscribe;

/**
 * As an IntentService, queued intents are handled one at a time on a worker thread, so the
 * reachability check below runs off the main thread.
 */
public class PostCheckService extends IntentService {
    private static final String ACTION_BAZ = "com.wellator.xsocks.util.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.wellator.xsocks.util.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.wellator.xsocks.util.extra.PARAM2";

    /**
     * Actions are matched by this string value, so starStateSend and onHandleIntent must both use
     * this constant.
     */
    private static final String POST_CHECK = "com.wellator.xsocks.util.action.FOO";

    public PostCheckService() {
        super("PostCheckService");
    }

    /**
     * Starts this service to check a server and report its state. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void starStateSend(Context context, String param1, String param2) {
        Intent intent = new Intent(context, PostCheckService.class);
        // handleActionPostCheck reads param1 as the name and param2 as the server host.
        intent.setAction(POST_CHECK);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Baz with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, PostCheckService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The system can pass a null intent when it restarts the service. Such a call does
        // nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (POST_CHECK.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleActionPostCheck(param1, param2);
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleActionBaz(param1, param2);
            }
        }
    }

    /**
     * Checks whether the server answers on port 12101 and posts the state
     * ("0" reachable, "1" not reachable).
     */
    private void handleActionPostCheck(final String name, final String server) {

        if (NetUtil.isConnectionOK("http://"+server+":12101/")) {

            XApp.getService().sendPostState(name, server, "0", new XSubscribe<SimpleResponse>() {
                @Override
                public void onNext(SimpleResponse simpleResponse) {
                    super.onNext(simpleResponse);
                }
                // Send errors are dropped, and the state is not sent again.
                @Override
                public void onError(Throwable e) {
                }

            });

        }else{


            XApp.getService().sendPostState(name, server, "1", new XSubscribe<SimpleResponse>() {

                @Override
                public void onError(Throwable e) {
                }
                @Override
                public void onNext(SimpleResponse simpleResponse) {
                    super.onNext(simpleResponse);
                }

            });
        }
    }

    /**
     * Handle action Baz in the provided background thread with the provided
     * parameters.
     */
    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
