package com.wellator.xsocks.util;

import android.app.Application;
import android.content.Intent;

import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.ServerBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.wellator.xsocks.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandlerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        server().serverStates.clear();
        XApp.serverName = "";
        XApp.putHashForList("server_list_id", null);
        XApp.putHashForList("buy_list_id", null);
    }

    @After
    public void version() {
        // adConfigAndVersion raises the version to 2.0, and the server is shared across tests.
        server().version = "1.0";
    }

    /**
     * Counts every broadcast to main_vpn_receiver with this content since the test began, not just
     * the last round.
     */
    private long told(String content) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "main_vpn_receiver".equals(i.getAction()) && content.equals(i.getStringExtra("content"))).count();
    }

    /** The server list is cached and one of its servers picked; the combo list is cached. */
    @Test
    public void lists() {
        HandlerService.startForServerList(app);
        HandlerService.startForBuyList(app);
        runServices();
        assertTrue(until(() -> XApp.getHashForList("buy_list_id") != null && !"".equals(XApp.serverName)));
        // The chosen server's name, address and port all match one entry of the cached list.
        assertTrue(((ServerBean) XApp.getHashForList("server_list_id")).getData().stream().anyMatch(s ->
                s.getName().equals(XApp.serverName) && s.getServer().equals(XApp.server) && s.getPort().equals(XApp.port)));
    }

    /** The ad config is fetched at most every 6 h and the banner refreshed; only a new version brings the update toast. */
    @Test
    public void adConfigAndVersion() {
        HandlerService.startUpdataAdData(app);
        HandlerService.startServerCheckVersion(app);
        runServices();
        quiet();
        // One "3" and no "1": the ad fetch ran, and version 1.0 brings no update notice.
        assertEquals(1, told("3"));
        assertEquals(0, told("1"));
        assertTrue(XApp.getKeyValue("ad_data").contains("google_full"));
        // 6.0 means the fetch time was just stored, so the full 6 hours are left.
        assertEquals("6.0", AdUtil.checkAdDataForHour("ad_updata_start_time", 6));
        // ad_data is cleared so that a second fetch would show. It stays empty and no second "3"
        // arrives, since 6 hours have not passed, while version 2.0 brings one "1".
        XApp.setKeyValue("ad_data", "");
        server().version = "2.0";
        HandlerService.startUpdataAdData(app);
        HandlerService.startServerCheckVersion(app);
        runServices();
        quiet();
        assertEquals(1, told("1"));
        assertEquals(1, told("3"));
        assertEquals("", XApp.getKeyValue("ad_data"));
    }

    /** Error control without a reset shows "service unavailable"; the state report says 0 for a server answering on 12101, else 1. */
    @Test
    public void errorControlAndStateReport() {
        HandlerService.startServerSendError(app);
        PostCheckService.starStateSend(app, "US Los Angeles", "127.0.0.1");
        PostCheckService.starStateSend(app, "Nowhere", "127.0.0.9");
        runServices();
        assertTrue(until(() -> ShadowToast.showedToast("Service unavailable, please try again later")
                && "0".equals(server().serverStates.get("127.0.0.1")) && "1".equals(server().serverStates.get("127.0.0.9"))));
    }
}
