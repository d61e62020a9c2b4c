/*
 * Checks AccountActivity's figures, reached from MainActivity's drawer or opened with given
 * extras, against the server account from signIn. Quotas are kept in KB on the server and shown in
 * MB, with used capped at the total and the amount left held at 0 or more; the refresh, buy and ad
 * rows are pressed to check what they start.
 */
package com.wellator.xsocks.modules.menudetail;

import android.app.Application;
import android.content.Intent;

import com.wellator.xsocks.databinding.ActivityMainsBinding;
import com.wellator.xsocks.modules.vpnservice.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import standin.StandInServer;

import static com.wellator.xsocks.AppHost.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String mail;
    private StandInServer.Account account;

    @Before
    public void setUp() {
        // setUp raises used to 204800 KB, which is 200 MB on screen against the 1024 MB total.
        mail = signIn("Y");
        account = server().accounts.get(mail);
        account.used = 204800;
    }

    /** The drawer's account shows MainActivity's figures; refresh asks the server; buy and ad links. */
    @Test
    public void accountFromDrawer() {
        var main = (MainActivity) open(new Intent(app, MainActivity.class));
        // Waits until MainActivity holds its total, so the drawer passes figures to the account
        // page.
        until(() -> field(main, "total") != null);
        ((ActivityMainsBinding) field(main, "binding")).itemNav.rlAccount.performClick();
        var page = (AccountActivity) next();
        // Rows are mail, total, used and left: 1024 − 200 = 824 MB.
        assertEquals(asList(mail, "1024 MB", "200 MB", "824 MB"), texts(page.binding.llAccountInfo));
        // Adding 10240 KB is 10 MB, so refresh must show 1034 MB total and 1034 − 200 = 834 MB
        // left.
        account.total += 10240;
        page.binding.toolbar.ivTopRight.performClick();
        assertTrue(until(() -> texts(page.binding.llAccountInfo).equals(asList(mail, "1034 MB", "200 MB", "834 MB"))));
        page.binding.rlAccountBuy.performClick();
        assertEquals("http://shop.example", shadowOf(app).getNextStartedActivity().getDataString());
        page.binding.rlAccountAd.performClick();
        assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without figures (MainActivity's quota call not answered) the server's are shown; used over total shows the total, and left never below 0. */
    @Test
    public void figuresClamped() {
        // 2097152 KB is 2048 MB, more than the 1024 MB total, so used shows 1024 MB and left 0 MB.
        account.used = 2097152;
        // Null extras mean no figures from MainActivity, so the page asks the server.
        var page = (AccountActivity) open(new Intent(app, AccountActivity.class)
                .putExtra("total", (String) null).putExtra("used", (String) null).putExtra("left", (String) null));
        assertTrue(until(() -> texts(page.binding.llAccountInfo).equals(asList(mail, "1024 MB", "1024 MB", "0 MB"))));
        // Given extras are in KB: 1024 / 1024 = 1 MB total, 2048 KB used is capped at 1 MB and
        // −1024 KB left shows as 0 MB.
        var given = (AccountActivity) open(new Intent(app, AccountActivity.class)
                .putExtra("total", "1024").putExtra("used", "2048").putExtra("left", "-1024"));
        assertTrue(until(() -> texts(given.binding.llAccountInfo).equals(asList(mail, "1 MB", "1 MB", "0 MB"))));
    }
}
