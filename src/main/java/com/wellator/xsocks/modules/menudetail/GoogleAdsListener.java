/*
 * Relays Google interstitial events to an AdsIO; only onAdOpened acts, calling okGoogleAds, while
 * close, leave, load and failure events are just logged.
 */
package com.wellator.xsocks.modules.menudetail;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class GoogleAdsListener extends AdListener {
    private AdsIO adsIO;
    public GoogleAdsListener(AdsIO adsIO) {
        this.adsIO = adsIO;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad", "谷歌广告关闭");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // The host credits and closes as soon as the ad opens, not when it is dismissed.
        adsIO.okGoogleAds();
        Log.e("ad", "谷歌广告被打开-----open");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.e("ad", "谷歌广告adLeft");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("ad", "谷歌广告下载错误-----error:" + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("ad", "谷歌插屏广告下载完毕，可观看");
    }
}
