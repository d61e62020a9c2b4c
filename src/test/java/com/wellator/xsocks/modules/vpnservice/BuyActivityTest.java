/*
 * Checks the purchase screens from MainActivity's toolbar: signed-in users with Google Play
 * installed reach BuyActivity, guests are sent to LoginActivity and users without Play get the
 * purchase page. BuyActivity's list shows combos from the server or from the buy_list_id cache
 * followed by a footer row whose load-more asks for more until the adapter is told to stop. The
 * login_tag key and an installed com.android.vending package pick which path each click takes.
 */
package com.wellator.xsocks.modules.vpnservice;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.wellator.xsocks.*;
import com.wellator.xsocks.bean.BuyBean;
import com.wellator.xsocks.modules.login.LoginActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import static com.wellator.xsocks.AppHost.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
        // The combo cache is cleared so each test chooses whether the list comes from the server
        // or from a cached value.
        XApp.putHashForList("buy_list_id", null);
    }

    /** The cart opens BuyActivity with the server's combos; a price starts billing, which answers unpaid. */
    @Test
    public void cartListsCombosAndPriceAnswersUnpaid() {
        // login_tag "Y" counts as signed in; without it the cart opens LoginActivity.
        XApp.setKeyValue("login_tag", "Y");
        // Installing the Play package sends the cart to BuyActivity instead of the purchase page.
        var play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(play);
        ((MainActivity) open(new Intent(app, MainActivity.class))).binding.contentView.toolbar.ivTopRight.performClick();
        var list = ((BuyActivity) next()).binding.rvList;
        // Rows are the combos plus the footer: cachedCombosAndFooter's one cached combo gives 2
        // rows, so 4 here means 3 combos from the server.
        assertTrue(until(() -> list.getChildCount() == 4));
        assertEquals(asList("10 GB", "+2 GB free", "$4.99"), texts(list.getChildAt(1)));
        // The fetched combos are cached under buy_list_id.
        assertNotNull(XApp.getHashForList("buy_list_id"));
        list.getChildAt(1).findViewById(R.id.btn_buy_cost).performClick();
        until(() -> true);
        // Billing is not bound in this test, so the price click logs this under "Logger" and
        // starts no activity.
        assertTrue(ShadowLog.getLogsForTag("Logger").stream().anyMatch(l -> l.msg.equals("mService is null!")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A guest is sent to sign in; without Google Play the quota wave opens the purchase page. */
    @Test
    public void buyingNeedsSignInAndGooglePlay() {
        var main = (MainActivity) open(new Intent(app, MainActivity.class));
        main.binding.contentView.toolbar.ivTopRight.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        XApp.setKeyValue("login_tag", "Y");
        main.binding.contentView.profressFlow.performClick();
        assertEquals("http://purchase.example", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The cached combos, then the footer row; its "load more" asks the server until loading stops. */
    @Test
    public void cachedCombosAndFooter() {
        // One cached combo of gq 7, add 1 and price 2.50 shows as "7 GB", "+1 GB free" and
        // "$2.50".
        XApp.putHashForList("buy_list_id", XApp.getGson().fromJson("{data:[{gq:7,add:1,price:2.50}]}", BuyBean.class));
        var buy = (BuyActivity) open(new Intent(app, BuyActivity.class));
        var list = buy.binding.rvList;
        assertTrue(until(() -> list.getChildCount() == 2));
        assertEquals(asList("7 GB", "+1 GB free", "$2.50", "Load more"), texts(list));
        var footer = list.getChildViewHolder(list.getChildAt(1));
        TextView text = footer.itemView.findViewById(R.id.tvLoadMore);
        // Tapping the footer asks the server and adds combos, giving 4 rows.
        footer.itemView.performClick();
        assertTrue(until(() -> list.getChildCount() == 4));
        // After unLoadMoreable the rebound footer shows "Loading…" with no click listener, so it
        // cannot ask again.
        buy.adapter.unLoadMoreable();
        buy.adapter.onBindViewHolder(footer, 3);
        assertEquals("Loading…", text.getText().toString());
        assertFalse(footer.itemView.hasOnClickListeners());
    }
}
