/*
 * Goes from MainActivity to ChooseServerActivity and back: the server list shows cached entries
 * first with a busy or smooth state, is replaced by the server's list on refresh, and a pick sets
 * XApp's current server and reconnects the VPN. It borrows MainActivityTest's setUp and openMain,
 * and reads the server's serverStates map and acct() to see the state the app reported and that
 * the VPN opened.
 */
package com.wellator.xsocks.modules.vpnservice;

import android.view.View;

import com.vm.shadowsocks.core.LocalVpnService;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.ServerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.wellator.xsocks.AppHost.*;
import static com.wellator.xsocks.modules.vpnservice.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseServerActivityTest {
    /** The list from the cache, then from the server on refresh, rows smooth/busy by port 12101, the state reported; a pick reconnects MainActivity. */
    @Test
    public void chooseServer() throws Exception {
        new MainActivityTest().setUp();
        // A null prepare result means VpnService needs no permission dialog, so the connection can
        // start directly.
        ShadowVpnService.setPrepareResult(null);
        MainActivity m = openMain("Y");
        XApp.putHashForList("server_list_id", XApp.getGson().fromJson("{data:[{id:'0',name:'DE Cached',server:'127.0.0.2',port:'1'}]}", ServerBean.class));
        // With no state known for that host it shows as Busy.
        server().serverStates.remove("127.0.0.2");
        // The current selection is cleared so the pick below is what sets it.
        XApp.server = XApp.port = XApp.serverName = "";
        m.binding.contentView.rlChoice.performClick();
        ChooseServerActivity s = (ChooseServerActivity) next();
        View list = s.binding.rvServerList;
        assertTrue(until(() -> texts(list).containsAll(Arrays.asList("DE Cached", "Busy"))));
        runServices();
        // runServices leads the app to report state "1" for the cached host to the server.
        assertTrue(until(() -> "1".equals(server().serverStates.get("127.0.0.2"))));
        s.binding.toolbar.ivTopRight.performClick();
        // Refresh replaces the cached entry with the server's list, and port 12101 gives US Los
        // Angeles the Smooth state.
        assertTrue(until(() -> texts(list).containsAll(Arrays.asList("US Los Angeles", "Smooth", "JP Tokyo")) && !texts(list).contains("DE Cached")));
        // The first row sets name, host and port and closes the picker.
        s.binding.rvServerList.getChildAt(0).performClick();
        assertEquals(Arrays.asList("US Los Angeles", "127.0.0.1", "8388"), Arrays.asList(XApp.serverName, XApp.server, XApp.port));
        assertTrue(s.isFinishing());
        // After 700 ms of main-looper time the VPN runs through the chosen host and port, and the
        // server account shows it open.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(until(() -> "http://127.0.0.1:8388".equals(LocalVpnService.ProxyUrl)));
        assertTrue(acct().vpnOpen);
    }
}
