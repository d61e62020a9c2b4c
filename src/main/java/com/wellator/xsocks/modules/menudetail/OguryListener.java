/*
 * Receives ad lifecycle callbacks for Ogury ads from the Presage SDK and logs each one through
 * XApp.e. Only a displayed ad is reported on to the AdsIO it was built with.
 */
package com.wellator.xsocks.modules.menudetail;

import com.wellator.xsocks.XApp;

import io.presage.IADHandler;

public class OguryListener implements IADHandler {

    private AdsIO adsIO;

    public OguryListener(AdsIO adsIO) {
        this.adsIO = adsIO;
    }

    @Override
    public void onAdAvailable() {
        XApp.e("Ogury广告可用");
    }

    @Override
    public void onAdNotAvailable() {
        XApp.e("Ogury广告不可用");
    }

    @Override
    public void onAdLoaded() {
        XApp.e("Ogury广告已加载完毕");
    }

    @Override
    public void onAdClosed() {
        XApp.e("Ogury广告已关闭");
    }

    @Override
    public void onAdError(int code) {
        XApp.e("Ogury广告错误");
    }

    @Override
    public void onAdDisplayed() {
        XApp.e("Ogury广告已显示");
        // AdsIO is told about display, not about load or availability.
        adsIO.okOgury();
    }
}
