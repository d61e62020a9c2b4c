/*
 * Tests GooglePay's init and buy against an in-app billing binder set up in the Robolectric
 * shadows. bindBilling registers a resolver entry for the billing bind intent and a stub whose
 * answers come from the supported field and the details and buy bundles, which each test fills
 * before calling; the stub records the SKU list it is asked for. run subscribes with a
 * TestSubscriber and waits, so init's products, errors and buy's paid flag are read from its
 * events.
 */
package com.wellator.xsocks.modules.pay;

import android.app.Activity;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.wellator.xsocks.modules.menudetail.HelpActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import rx.Observable;
import rx.observers.TestSubscriber;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    /**
     * Returned by isBillingSupported: 0 lets init go on, 3 ends it with an error.
     */
    private int supported;
    private ArrayList<String> queried;
    /**
     * The stub returns these same bundles, so what a test puts in them is what GooglePay receives.
     */
    private final Bundle details = new Bundle(), buy = new Bundle();
    private final GooglePay pay = new GooglePay();
    private Activity activity;

    @Before
    public void bindBilling() {
        var app = RuntimeEnvironment.getApplication();
        var bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Without a resolver entry the billing bind intent would not match any service.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, new ResolveInfo());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"),
                new IInAppBillingService.Stub() {
                    public int isBillingSupported(int v, String p, String t) { return supported; }
                    public Bundle getSkuDetails(int v, String p, String t, Bundle skus) {
                        queried = skus.getStringArrayList("ITEM_ID_LIST");
                        return details;
                    }
                    public Bundle getBuyIntent(int v, String p, String sku, String t, String payload) { return buy; }
                    public Bundle getPurchases(int v, String p, String t, String token) { return null; }
                    public int consumePurchase(int v, String p, String token) { return 0; }
                });
        // onServiceConnected then runs inside bindService, so the binder is ready before init's
        // calls.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        // init needs an activity; HelpActivity just serves as a host.
        activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // A default empty details list, so a query returns no products unless a test adds them.
        details.putStringArrayList("DETAILS_LIST", new ArrayList<>());
    }

    /** Billing unsupported, or a product query's error code, ends init with an error (its message). */
    @Test
    public void initErrors() {
        supported = 3;
        assertEquals(1, run(pay.init(activity)).getOnErrorEvents().size());
        supported = 0;
        // Code 4 on the product query ends init with its message as the error.
        details.putInt("RESPONSE_CODE", 4);
        assertEquals("This item is not available for purchase", run(pay.init(activity)).getOnErrorEvents().get(0).getMessage());
    }

    /** The coin products are asked for and come sorted by price, in any price format (RESPONSE_CODE 0 as a Long),
     * others left out; a refused buy intent answers unpaid. */
    @Test
    public void productsSortedAndRefusedBuy() {
        // A Long 0 is accepted as success as well as an int.
        details.putLong("RESPONSE_CODE", 0L);
        details.putStringArrayList("DETAILS_LIST", new ArrayList<>(asList("{productId:'com.gosparkchat.tv.coin3000',price:'$4.99'}",
                "{productId:'com.gosparkchat.tv.coin10800',price:'1.234,50 €'}", "{productId:'com.gosparkchat.tv.coin600',price:'$0.99'}",
                "{productId:'other',price:'$1.00'}", "{productId:'com.gosparkchat.tv.coin6000',price:'US$1,200.00'}")));
        var items = run(pay.init(activity)).getOnNextEvents().get(0);
        // Prices in any format are sorted by value: 0.99, 4.99, 1,200.00 then 1.234,50, which is
        // 1234.50; the "other" product is left out.
        assertEquals(asList("$0.99", "$4.99", "US$1,200.00", "1.234,50 €"), items.stream().map(ItemBean::getPrice).collect(Collectors.toList()));
        // The four coin products are asked for by id, from smallest to largest.
        assertEquals(asList("com.gosparkchat.tv.coin600", "com.gosparkchat.tv.coin3000", "com.gosparkchat.tv.coin6000",
                "com.gosparkchat.tv.coin10800"), queried);
        // Code 7 on the buy intent makes buy answer false and log the "already own" message.
        buy.putLong("RESPONSE_CODE", 7L);
        assertEquals(asList(false), run(pay.buy("premium")).getOnNextEvents());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("You already own this item")));
    }

    /**
     * take(1) ends an observable that emits once and never completes; after five seconds the
     * subscriber is returned as it is, and the callers' assertions catch a missing event.
     */
    private static <T> TestSubscriber<T> run(Observable<T> o) {
        TestSubscriber<T> s = new TestSubscriber<>();
        o.take(1).subscribe(s);
        s.awaitTerminalEvent(5, TimeUnit.SECONDS);
        return s;
    }
}
