/*
 * Listens for Smaato interstitial events and logs each one under the video tag. Two events go on
 * to the AdsIO passed in: readiness to show and the ad about to close.
 */
package com.wellator.xsocks.modules.menudetail;

import com.wellator.xsocks.XApp;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class SmaatoCpAdListerner implements InterstitialAdListener {

    private AdsIO adsIO;

    public SmaatoCpAdListerner(AdsIO adsIO) {
        this.adsIO = adsIO;
    }

    @Override
    public void onReadyToShow() {
        // AdsIO is notified before the log line, as soon as the interstitial can be shown.
        adsIO.okSmaatoCp();
        XApp.e("video" , "onReadyToShow");
    }

    @Override
    public void onWillShow() {
        XApp.e("video" , "onWillShow");
    }

    @Override
    public void onWillOpenLandingPage() {
        XApp.e("video" , "onWillOpenLandingPage");
    }

    @Override
    public void onWillClose() {
        // Closing is reported when the ad is about to close, not after it has closed.
        adsIO.closeAds();
        XApp.e("video" , "onWillClose");
    }

    @Override
    public void onFailedToLoadAd() {
        XApp.e("video" , "onFailedToLoadAd");
    }
}
