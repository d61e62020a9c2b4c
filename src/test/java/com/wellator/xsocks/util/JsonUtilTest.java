/*
 * Tests how JsonUtil reads the ad config stored under ad_data. store writes the ad type at
 * xsocks.ext2.adx_adactivity and the ads at xsocks.ext_ad.
 */
package com.wellator.xsocks.util;

import com.wellator.xsocks.XApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    /**
     * One ad; its fields come back renamed: ad_man as adman, ad_link as link, ad_img as img,
     * adLink_id as linkid.
     */
    private static final String AD = "[{\"ad_man\":\"m\",\"ad_link\":\"l\",\"ad_img\":\"i\",\"adLink_id\":\"7\"}]";

    private static void store(String type, String extAd) {
        XApp.setKeyValue("ad_data", "{\"xsocks\":{\"ext2\":{\"adx_adactivity\":\"" + type + "\"},\"ext_ad\":" + extAd + "}}");
    }

    /** Ad config: own ad and banner from a good config; null for another ad type or no ads; nothing stored: null and a fetch. */
    @Test
    public void adConfig() {
        assertNull(JsonUtil.getAdFull());
        assertNull(JsonUtil.getAdBanner());
        // With nothing stored, each of the two calls queued a start of updata_ad_data, so two are
        // taken off the queue.
        for (int i = 0; i < 2; i++) {
            assertEquals("updata_ad_data", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        }
        String good = "{\"full\":" + AD + ",\"banner\":" + AD + "}";
        // Every case gives null from both getters: another type, the type without the leading
        // "1|", no lists at all, and empty lists.
        String[][] bad = {{"1|admob", good}, {"google_full", good}, {"1|google_full", "{}"}, {"1|google_full", "{\"full\":[],\"banner\":[]}"}};
        for (String[] c : bad) {
            store(c[0], c[1]);
            assertNull(JsonUtil.getAdFull());
            assertNull(JsonUtil.getAdBanner());
        }
        store("1|google_full", good);
        // The full ad leaves out adman; the banner keeps it.
        assertEquals(Map.of("link", "l", "img", "i", "linkid", "7"), JsonUtil.getAdFull());
        assertEquals(Map.of("adman", "m", "link", "l", "img", "i", "linkid", "7"), JsonUtil.getAdBanner());
    }
}
