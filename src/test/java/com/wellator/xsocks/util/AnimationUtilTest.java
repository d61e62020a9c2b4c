package com.wellator.xsocks.util;

import com.wellator.xsocks.R;

import org.junit.Test;

import static com.wellator.xsocks.util.AnimationUtil.*;
import static org.junit.Assert.assertEquals;

public class AnimationUtilTest {
    /** The connected-time text, one case per format branch (s < 10, s, minutes, hours without/with minutes, 2-digit hours, >= 12 h). */
    @Test
    public void openTime() {
        // 12307 s is 3 h 25 min 7 s; 39599 is one second short of 11 h; 43200 is exactly 12 h.
        int[] seconds = {5, 42, 65, 7205, 12307, 39599, 43200};
        String[] texts = {"00:00:05", "00:00:42", "00:01:05", "02:00:05", "03:25:07", "10:59:59", "12:00:00"};
        for (int i = 0; i < seconds.length; i++) assertEquals(texts[i], openTimeString(seconds[i]));
    }

    /** The flag of a server name: a country code found, none found, empty or null. */
    @Test
    public void countryIcon() {
        assertEquals(R.drawable.jp, getCountryIcon("JP Tokyo"));
        assertEquals(R.drawable.ic_server_xsocks, getCountryIcon("Mars"));
        assertEquals(R.drawable.ic_server_xsocks, getCountryIcon(""));
        assertEquals(R.drawable.ic_server_xsocks, getCountryIcon(null));
    }
}
