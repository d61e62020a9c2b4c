package com.wellator.xsocks.modules.vpnservice;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.vm.shadowsocks.core.LocalVpnService;
import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.databinding.ContentMainBinding;
import com.wellator.xsocks.modules.login.LoginActivity;
import com.wellator.xsocks.util.KeyValueStorage;
import com.wellator.xsocks.util.NetUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.wellator.xsocks.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Account key that signIn returned in the last openMain. acct looks up the server's account
     * under this key, so acct only works after openMain.
     */
    static String mail;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // XApp, LocalVpnService and NetUtil keep static values that can outlive a test, so each
        // one is set back to its start: no server chosen, no cached server list, and the VPN
        // stopped with no proxy.
        XApp.serverName = "";
        XApp.putHashForList("server_list_id", null);
        LocalVpnService.IsRunning = false;
        LocalVpnService.ProxyUrl = null;
        // lastRxKb is private, so reflection sets it. Zeroing it makes the received-byte totals
        // that the tests set (20 KB, 40 KB) count from 0.
        Field rx = NetUtil.class.getDeclaredField("lastRxKb");
        rx.setAccessible(true);
        rx.set(null, 0L);
    }

    static MainActivity openMain(String loginTag) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty tag gives a guest, as in quotaAsGuest. "Y" gives a signed-in account, whose
        // name the drawer shows.
        mail = signIn(loginTag);
        MainActivity main = (MainActivity) open(new Intent(app, MainActivity.class));
        runServices();
        // This result is not checked here. If the server or quota text never appears, the tests'
        // own asserts fail later.
        until(() -> !"".equals(XApp.serverName) && !"".equals(field(main.binding.contentView.profressFlow, "txt_total")));
        // Runs the main-looper tasks that fall due within the next 3 s, before a test acts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    static StandInServer.Account acct() {
        return server().accounts.get(mail);
    }

    /**
     * Reads the wave view's private progress: used over total in percent, e.g. 500 of 2000 gives
     * 25.
     */
    static int progress(ContentMainBinding c) {
        return field(c.profressFlow, "progress");
    }

    /** Server name and flag, quota, signed-in drawer, banner from the ad config; used up locks connect and the wave opens the purchase page. */
    @Test
    public void mainScreen() throws Exception {
        openMain("Y");
        assertTrue(until(() -> XApp.getKeyValue("ad_data").contains("banner")));
        // A fresh MainActivity is opened after the config holding the banner is stored, so the new
        // screen reads that config.
        MainActivity m = (MainActivity) open(new Intent(app, MainActivity.class));
        ContentMainBinding c = m.binding.contentView;
        assertTrue("banner shown", until(() -> c.ivBanner.getVisibility() == View.VISIBLE && !"".equals(field(c.profressFlow, "txt_total"))));
        assertEquals(XApp.serverName, c.tvServerTxt.getText().toString());
        // The flag follows the server name's prefix: US gives the us drawable, any other name here
        // the jp one.
        assertEquals(XApp.serverName.startsWith("US") ? R.drawable.us : R.drawable.jp, shadowOf(c.ivServerIcon.getDrawable()).getCreatedFromResId());
        // A fresh account shows 1024 MB and progress 0. Exactly 1024 still shows in MB, while 1025
        // * 1024 in quotaAsGuest shows as 1.0 GB.
        assertEquals("1024 MB", field(c.profressFlow, "txt_total"));
        assertEquals(0, progress(c));
        assertEquals(mail, m.binding.itemNav.tvNavAccount.getText().toString());
        assertEquals(View.VISIBLE, m.binding.itemNav.rlNavExit.getVisibility());
        c.ivBanner.performClick();
        assertEquals("http://127.0.0.1:" + server().port() + "/ad/banner", shadowOf(app).getNextStartedActivity().getDataString());
        // The used-up quota only shows after the screen fetches again, which the pause and resume
        // bring about. Once it shows, connect and the server choice stop taking clicks.
        acct().used = acct().total;
        controller.pause().resume();
        assertTrue(until(() -> !c.btnCpb.isClickable()));
        assertFalse(c.rlChoice.isClickable());
        // Signed in with no quota left, a click on the wave opens the purchase page as an
        // ACTION_VIEW intent. A guest is sent to LoginActivity instead.
        c.profressFlow.performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://purchase.example", buy.getAction() + " " + buy.getDataString());
    }

    /** Quota maths (GB text with 2 decimals, progress = used/total) and the used-up branch, for a guest (wave opens login). */
    @Test
    public void quotaAsGuest() throws Exception {
        MainActivity m = openMain("");
        ContentMainBinding c = m.binding.contentView;
        assertEquals(app.getString(R.string.please_login), m.binding.itemNav.tvNavAccount.getText().toString());
        assertEquals(View.GONE, m.binding.itemNav.rlNavExit.getVisibility());
        // A total of 2000 * 1024 is 2000 / 1024 = 1.953 GB, shown with 2 decimals as 1.95 GB.
        // Using 500 of the 2000 gives progress 25.
        acct().total = 2000 * 1024;
        acct().used = 500 * 1024;
        controller.pause().resume();
        assertTrue(until(() -> "1.95 GB".equals(field(c.profressFlow, "txt_total"))));
        assertEquals(25, progress(c));
        // Used equal to total: 1025 / 1024 = 1.0009 shows as 1.0 GB, progress reaches 100 and
        // connect locks.
        acct().total = acct().used = 1025 * 1024;
        controller.pause().resume();
        assertTrue(until(() -> "1.0 GB".equals(field(c.profressFlow, "txt_total"))));
        assertEquals(100, progress(c));
        assertFalse(c.btnCpb.isClickable());
        c.profressFlow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signs in, presses connect, then answers with RESULT_OK the activity that the screen starts
     * for a result. After that result, the asserts expect the account to be open on the server and
     * LocalVpnService to be started.
     */
    private ContentMainBinding connect() throws Exception {
        MainActivity m = openMain("Y");
        ContentMainBinding c = m.binding.contentView;
        c.btnCpb.performClick();
        until(() -> shadowOf(m).peekNextStartedActivityForResult() != null);
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Button progress 100 marks the connected state; 0 marks closed, as in
        // connectAndDisconnect.
        assertEquals(100, c.btnCpb.getProgress());
        assertTrue(acct().vpnOpen);
        // The proxy URL is built from XApp.server and XApp.port with an http scheme.
        assertEquals("http://" + XApp.server + ":" + XApp.port, LocalVpnService.ProxyUrl);
        // The stub LocalVpnService sets IsRunning only in onStartCommand, so the next assert needs
        // the service to have been started here.
        assertTrue(runServices().contains(LocalVpnService.class.getName()));
        assertTrue(LocalVpnService.IsRunning);
        return c;
    }

    /**
     * Checks a close from both sides: the server no longer marks the account open, LocalVpnService
     * was the service stopped, and IsRunning is false.
     */
    private void closedHere() {
        until(() -> !acct().vpnOpen);
        assertEquals(LocalVpnService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(LocalVpnService.IsRunning);
    }

    /** Connect opens on the server and starts the VPN, the timer runs, the 20 s update refreshes the quota; pressing again closes. */
    @Test
    public void connectAndDisconnect() throws Exception {
        ContentMainBinding c = connect();
        // 2.5 s of looper time shows as 00:00:02, so the timer shows whole seconds only.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:00:02", c.tvTime.getText().toString());
        // Half the quota used should give progress 50 after the 20 s update. Received bytes rise
        // by 20 KB first, as in quotaRunsOutWhileConnected.
        acct().used = acct().total / 2;
        ShadowTrafficStats.setTotalRxBytes(20 * 1024);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(until(() -> progress(c) == 50));
        c.btnCpb.performClick();
        closedHere();
        assertEquals(0, c.btnCpb.getProgress());
    }

    /** While connected, a failed check of the server's port 12101 closes the VPN and says the server is busy. */
    @Test
    public void serverCheckFailsWhileConnected() throws Exception {
        ContentMainBinding c = connect();
        XApp.server = "127.0.0.2";
        ((Handler) field(controller.get(), "updateFlowHandler")).sendEmptyMessage(101);
        assertTrue(until(() -> app.getString(R.string.server_busy).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, c.btnCpb.getProgress());
        closedHere();
    }

    /** Quota used up while connected locks the controls, closes the VPN, posts the notification and stops the updates. */
    @Test
    public void quotaRunsOutWhileConnected() throws Exception {
        ContentMainBinding c = connect();
        // Used set to total, plus a 20 KB rise in received bytes and the 20 s update, is the
        // run-out that the update detects while connected.
        acct().used = acct().total;
        ShadowTrafficStats.setTotalRxBytes(20 * 1024);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        assertTrue(until(() -> !shadowOf(nm).getAllNotifications().isEmpty()));
        assertEquals(app.getString(R.string.runout_hint), shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        assertFalse(c.btnCpb.isClickable() || c.rlChoice.isClickable());
        assertEquals(100, progress(c));
        closedHere();
        // After the close come 40 KB more received bytes and 40 s of looper time.
        // checkIfUpdataFlow(10) still being true means no update took that traffic, so the updates
        // stopped.
        ShadowTrafficStats.setTotalRxBytes(40 * 1024);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue("no update took the new traffic", NetUtil.checkIfUpdataFlow(10));
    }

    /** Broadcast 0 shows the VPN state, 1 the update snackbar; back asks to exit and exit finishes. */
    @Test
    public void broadcastsAndBackKey() throws Exception {
        MainActivity m = openMain("Y");
        // IsRunning is set by hand so that broadcast "0" reports a running VPN, which shows as
        // button progress 100.
        LocalVpnService.IsRunning = true;
        app.sendBroadcast(new Intent("main_vpn_receiver").putExtra("content", "0"));
        assertTrue(until(() -> m.binding.contentView.btnCpb.getProgress() == 100));
        app.sendBroadcast(new Intent("main_vpn_receiver").putExtra("content", "1"));
        assertTrue(until(() -> texts(m.getWindow().getDecorView()).contains(app.getString(R.string.tip_updata_version))));
        // Back returns true and opens the exit dialog instead of leaving at once.
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(app.getString(R.string.dialog_exit)));
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(until(m::isFinishing));
    }

    /** Logout clears the stored password and returns to LoginActivity. */
    @Test
    public void logout() throws Exception {
        MainActivity m = openMain("Y");
        m.binding.itemNav.rlNavExit.performClick();
        // Logout stores an empty password rather than removing the key; a removed key would give
        // the null default.
        assertEquals("", new KeyValueStorage(app).getString("account_pwd", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
    }
}
