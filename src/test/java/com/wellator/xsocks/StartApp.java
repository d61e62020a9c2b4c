package com.wellator.xsocks;

import android.app.Activity;
import android.content.Intent;

import com.wellator.xsocks.modules.login.AppStartActivity;
import com.wellator.xsocks.modules.vpnservice.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.wellator.xsocks.AppHost.*;

/** Starts the app as a new user would, from AppStartActivity, and prints each screen it reaches (README "start"). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("stand-in server on 127.0.0.1:" + server().port());
        // Starts from the launcher activity. Each loop runs the services that screen started,
        // prints it, then opens the next.
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), AppStartActivity.class));
        while (screen != null) {
            runServices();
            Activity shown = screen;
            if (screen instanceof MainActivity) {
                // Waits until a server name is set and a quota ending in GB or MB shows, for
                // example "1.5GB".
                until(() -> !"".equals(XApp.serverName) && texts(shown.getWindow().getDecorView()).stream().anyMatch(t -> t.matches(".*[GM]B")));
                // the user comes back to the screen: onResume shows the server the server list picked
                controller.pause().resume();
            }
            System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
            for (String text : texts(screen.getWindow().getDecorView())) System.out.println("   " + text);
            // MainActivity ends the walk. Otherwise, a null from next() after 15 s ends it.
            screen = screen instanceof MainActivity ? null : next();
        }
    }
}
