/*
 * Exercises AdActivity's choice of ad source and its reward bookkeeping: the rewarded video, the
 * interstitial as a fallback, a no-ad exit and the app's own ad for tag 3. Which sources are ready
 * is forced by writing their loaded fields through set, and the page's ad_tag is written after it
 * opens; waitAd then runs six seconds of main-looper time so the page's delayed work picks a
 * source. Rewards are checked as KB added to the server account and as XApp's ad count, which a
 * 24-hour window keyed by the account's mail caps at six.
 */
package com.wellator.xsocks.modules.menudetail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.util.AdUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import io.presage.Presage;

import static com.wellator.xsocks.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.START_TOTAL_KB;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String mail;

    @Before
    public void setUp() throws Exception {
        set(Presage.getInstance(), "loaded", false);
        mail = signIn("");
    }

    /**
     * Writes a field declared on the object's own class, even a private one; a field declared only
     * on a superclass throws NoSuchFieldException.
     */
    private static void set(Object o, String name, Object v) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, v);
    }

    /**
     * ad_tag is written after the activity opens, so it only affects work that runs later, inside
     * waitAd.
     */
    private Activity ad(String tag) throws Exception {
        Activity a = open(new Intent(app, AdActivity.class));
        set(a, "ad_tag", tag);
        return a;
    }

    private void waitAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * The account total is in KB, as are START_TOTAL_KB and the 20480 and 10240 rewards below.
     */
    private long total() {
        return server().accounts.get(mail).total;
    }

    /** AccountActivity's ad link opens AdActivity, which shows the Google video; +20 MB on the server, counted; a video closed early earns nothing. */
    @Test
    public void watchVideoFromAccount() throws Exception {
        open(new Intent(app, AccountActivity.class)).findViewById(R.id.rl_account_ad).performClick();
        Activity a = next();
        set(a, "ad_tag", "0");
        waitAd();
        // The video reward is 20480 KB, 20 MB, and the ad count goes to 1.
        assertTrue(until(() -> total() == START_TOTAL_KB + 20480 && XApp.getAdTime() == 1));
        assertTrue(ShadowToast.showedToast("You got 20 MB of data") && a.isFinishing());

        Activity early = ad("0");
        // Calling the listener directly as opened then closed is a video stopped before any
        // reward.
        RewardedVideoAdListener video = field(early, "rewardVideoListener");
        video.onRewardedVideoAdOpened();
        video.onRewardedVideoAdClosed();
        // The sleep lets work off the main thread finish before the looper is drained; the total
        // must stay at the first reward.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(early.isFinishing());
        assertEquals(START_TOTAL_KB + 20480, total());
    }

    /** After 6 ads the page closes with the hours left until 24 h pass; after 24 h the count restarts. */
    @Test
    public void dailyLimit() throws Exception {
        XApp.setAdTime("6");
        // Six ads counted and a window start one hour ago leave 24 − 1 = 23.0 hours, shown in the
        // toast as the page closes on open.
        XApp.setKeyValue("ad_can_load" + mail, "" + (System.currentTimeMillis() - 3600000));
        assertTrue(ad("0").isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Ad limit reached, try again in ?23.0 hours"));
        // A start 25 hours ago is past the window, so the page stays open and the count restarts
        // at 0; the window now reads "24.0" hours, the whole day.
        XApp.setKeyValue("ad_can_load" + mail, "" + (System.currentTimeMillis() - 25 * 3600000L));
        assertFalse(ad("0").isFinishing());
        assertEquals(0, XApp.getAdTime());
        assertEquals("24.0", AdUtil.checkAdDataForHour("ad_can_load" + mail, 24));
    }

    /** Tag 0 without the video falls to the interstitial (+10 MB); nothing loaded: no_ad; tag 3: own ad first. */
    @Test
    public void fallbacks() throws Exception {
        Activity a = ad("0");
        set(XApp.getRewardedVideoAd(), "loaded", false);
        waitAd();
        assertTrue(until(() -> total() == START_TOTAL_KB + 10240 && XApp.getAdTime() == 1));
        assertTrue(ShadowToast.showedToast("You got 10 MB of data") && a.isFinishing());

        Activity none = ad("4");
        // All three sources and the page's isOkSmaato flag are switched off, so tag 4 finds
        // nothing and the page closes with a toast.
        for (Object o : new Object[]{XApp.getRewardedVideoAd(), XApp.getInterstitialAd(), Presage.getInstance()}) set(o, "loaded", false);
        set(none, "isOkSmaato", false);
        waitAd();
        assertTrue(ShadowToast.showedToast("No ad available right now") && none.isFinishing());

        // runServices is run until ad_data holds something, which tag 3 shows as the page's own
        // ad.
        runServices();
        assertTrue(until(() -> !XApp.getKeyValue("ad_data").isEmpty()));
        Activity own = ad("3");
        waitAd();
        // The own ad makes the page visible and counts as the second ad; the total rises from
        // +10240 to +20480 KB, so it also gave 10 MB.
        assertTrue(until(() -> own.findViewById(R.id.activity_ad).getVisibility() == View.VISIBLE && XApp.getAdTime() == 2));
        assertEquals(START_TOTAL_KB + 20480, total());
    }
}
