/*
 * Holds fixed constants read elsewhere: the base URL that XApp hands to Retrofit, and two Smaato
 * ad identifiers.
 */
package com.wellator.xsocks;

public class Config {
    public static final String BASE_URL = "http://api.xsocks.example/";
    public static final Integer SMAATO_PUBLISHER_ID = 0;
    public static final Integer SMAATO_INTERSTITIAL_ID = 0;
}
