/*
 * Callbacks from ad listeners: provider success, closing, and unfinished-view events.
 */
package com.wellator.xsocks.modules.menudetail;

public interface AdsIO {
    //加载视频广告成功
    void okVungle();
    //加载插屏广告成功
    void okOgury();
    //加载图片广告成功
    void okGoogleAds();
    void okSmaatoCp();
    //关闭广告
    void closeAds();
    void showTextNoWatch();
}
