/*
 * Runs TestActivity's check of each cached server and reads its result text, one "name:status"
 * line per server. test() fetches the server list, caches it under server_list_id, opens the page
 * and waits for the checks to end; setUp clears that cache so a missing list can be shown as well.
 */
package com.wellator.xsocks.modules.menudetail;

import android.content.Intent;

import com.vm.shadowsocks.core.LocalVpnService;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.ServerBean;
import com.wellator.xsocks.net.XSubscribe;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static com.wellator.xsocks.AppHost.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Before
    public void setUp() {
        // The check is run with no VPN session marked running.
        LocalVpnService.IsRunning = false;
        // Clearing the cached list makes failuresListed's first open find none.
        XApp.putHashForList("server_list_id", null);
        signIn("");
    }

    /** Each cached server is opened in turn, checked by TestService and listed as working. */
    @Test
    public void serversChecked() {
        assertEquals("US Los Angeles:通暢\nJP Tokyo:通暢\n", test());
    }

    /** Without the server list a toast says so; servers the account can't open are listed as failing. */
    @Test
    public void failuresListed() {
        open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        // With no cached list the page only shows this toast.
        assertEquals("服务器列表获取失败", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        // An account token the server refuses makes both servers fail their check.
        XApp.setKeyValue("account_token", "refused");
        assertEquals("US Los Angeles:異常\nJP Tokyo:異常\n", test());
    }

    /**
     * The list is fetched and cached first because TestActivity reads the cache; the wait ends
     * when runServices gives a result and the title shows the finished text.
     */
    private static String test() {
        XApp.getService().getServerList(new XSubscribe<ServerBean>() {
            public void onNext(ServerBean servers) {
                XApp.putHashForList("server_list_id", servers);
            }
        });
        until(() -> XApp.getHashForList("server_list_id") != null);
        var test = (TestActivity) open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        assertTrue(until(() -> runServices() != null && "检测完毕".equals(test.binding.tvTestName.getText().toString())));
        return test.binding.tvTest.getText().toString();
    }
}
