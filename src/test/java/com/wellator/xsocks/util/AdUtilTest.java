package com.wellator.xsocks.util;

import com.wellator.xsocks.XApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
    /** Ad time limits: "" when unset or the hours have passed, else the whole hours left. */
    @Test
    public void checkAdDataForHour() {
        assertEquals("", AdUtil.checkAdDataForHour("k", 6));
        // 150 min into 6 h leaves 3.5 h, shown as 4.0.
        XApp.setKeyValue("k", "" + (System.currentTimeMillis() - 150 * 60000));
        assertEquals("4.0", AdUtil.checkAdDataForHour("k", 6));
        // 7 h is past the 6 h limit.
        XApp.setKeyValue("k", "" + (System.currentTimeMillis() - 7 * 3600000));
        assertEquals("", AdUtil.checkAdDataForHour("k", 6));
    }

    /** Random pick of an ad: every value of [min, max], -1 for min > max or min < 0. */
    @Test
    public void getRandomInt() {
        Set<Integer> seen = new TreeSet<>();
        // 300 draws over 4 values: missing one has a chance of about 4 × 0.75^300, effectively
        // never.
        for (int i = 0; i < 300; i++) seen.add(AdUtil.getRandomInt(2, 5));
        assertEquals("[2, 3, 4, 5]", seen.toString());
        assertEquals(-1, AdUtil.getRandomInt(5, 2));
        assertEquals(-1, AdUtil.getRandomInt(-1, 3));
    }
}
