package com.wellator.xsocks;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellator.xsocks.modules.login.LoginBean;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.widget.WaveProgress;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Does the system's part for the app under Robolectric: the stand-in server, the activities and services it starts. */
public class AppHost {
    private static StandInServer server;
    private static final List<Service> services = new ArrayList<>();
    /** The controller of the activity opened last. */
    public static ActivityController<? extends Activity> controller;

    /** The stand-in server, started once, with the app's hosts pointed at it. */
    public static StandInServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free port, and that port goes into xsocks.host.
            server = StandInServer.start(0);
            System.setProperty("xsocks.host", "127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Registers and signs in a new account on the stand-in server, stored as the app stores it; returns its mail. */
    public static String signIn(String loginTag) {
        // nanoTime gives each call a fresh account.
        String mail = System.nanoTime() + "@t.example";
        server();
        XApp.getService().register(mail, "secret1", "no", new XSubscribe<>());
        // Login waits until the server has the account, or the server would refuse it.
        until(() -> server.accounts.containsKey(mail));
        XApp.getService().login(mail, "secret1", new XSubscribe<LoginBean>() {
            @Override
            public void onNext(LoginBean bean) {
                XApp.setKeyValue("account_token", bean.getData().getToken());
            }
        });
        // getToken must be non-null here, or isEmpty throws.
        until(() -> !XApp.getToken().isEmpty());
        XApp.setKeyValue("account_mail", mail);
        XApp.setKeyValue("account_pwd", "secret1");
        XApp.setKeyValue("login_tag", loginTag);
        return mail;
    }

    /** Lets the main looper run until done holds, or 15 s pass. */
    public static boolean until(BooleanSupplier done) {
        // The 15 s cap keeps a stuck condition from hanging the run. A false result tells the
        // caller it timed out.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs queued main-thread work, where the app's callbacks land.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                // Sleeping gives background threads, such as HTTP calls, time to post their
                // results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt counts as not done.
                return false;
            }
        }
    }

    /** Creates and starts each service the app has started, in order; returns their class names. */
    public static List<String> runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<String> names = new ArrayList<>();
        // Each started service is taken off the queue once. Services started while these run are
        // picked up by the same loop.
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            names.add(intent.getComponent().getClassName());
            // startId counts from 1 in start order: the first service gets 1, the second 2.
            services.add(Robolectric.buildService(serviceClass(intent), intent).create().startCommand(0, names.size()).get());
        }
        return names;
    }

    /** Waits for the work the app started in the background: the services' threads, then the HTTP calls (at most 15 s). */
    public static void quiet() {
        try {
            for (Service s : services) {
                // A service's worker looper is private. Idling it runs its queued intents here.
                if (s instanceof IntentService) shadowOf((Looper) declared(IntentService.class, "mServiceLooper").get(s)).idle();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Cleared so a later quiet() does not idle services from an earlier test.
        services.clear();
        Dispatcher http = XApp.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        // Counts running plus queued calls, and stops at zero or after 15 s, whichever comes
        // first.
        while (http.runningCallsCount() + http.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait.
                return;
            }
        }
    }

    /** The design library's snackbar queue outlives a test: one still shown when a test ends would hold back the next test's. */
    public static void forgetSnackbars() {
        try {
            // Nulling the static singleton drops its queue.
            declared(Class.forName("android.support.design.widget.SnackbarManager"), "sSnackbarManager").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next activity the app starts and creates it, or null. */
    public static Activity next() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        // The array carries the intent out of the lambda, which can only capture effectively final
        // locals.
        if (!until(() -> (started[0] = app.getNextStartedActivity()) != null)) return null;
        return open(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible.
            controller = Robolectric.buildActivity(cls, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the clock run until text has left a's screen: a snackbar queued behind a shown one is held only weakly, and may never show. */
    public static boolean gone(Activity a, String text) {
        return until(() -> {
            // Each check advances the clock 200 ms so snackbar timeouts can expire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !texts(a.getWindow().getDecorView()).contains(text);
        });
    }

    /** The texts a user sees on the screen: visible text views, and the quota drawn on the wave. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof WaveProgress) {
            // The wave draws its quota itself, so the quota is read from the private field
            // txt_total.
            out.add(field(view, "txt_total"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Unchecked: the caller's type must match the field's, or a ClassCastException follows at use.
     */
    public static <T> T field(Object owner, String name) {
        try {
            return (T) declared(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field declared(Class<?> cls, String name) throws NoSuchFieldException {
        // Finds only fields declared on cls itself. Inherited ones are not found.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
