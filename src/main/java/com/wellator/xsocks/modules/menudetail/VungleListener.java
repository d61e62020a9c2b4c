/*
 * Turns the end of a Vungle ad into a result for the AdsIO it was built with. The other callbacks
 * only log or do nothing.
 */
package com.wellator.xsocks.modules.menudetail;

import com.wellator.xsocks.XApp;
import com.vungle.publisher.EventListener;

public class VungleListener implements EventListener {

    private AdsIO adsIO;

    public VungleListener(AdsIO adsIO) {
        this.adsIO = adsIO;
    }

    //播放视频完整播放结束或跳过后触发
    @Override
    public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        //如果用户播放了整个广告。一旦视频完整显示后，消耗奖励。
        if (wasSuccessfulView) {
            adsIO.okVungle();
        } else {
            // Reached when the view was not complete, for example after a skip.
            adsIO.showTextNoWatch();
        }

        // Runs after either branch, so the ad is closed whether or not it was fully watched.
        adsIO.closeAds();
        XApp.e("onAdEnd关闭。。。。");
    }

    //广告开始前触发
    @Override
    public void onAdStart() {
        XApp.e("onAdStart广告开始前。。。。");
    }

    //广告未缓存或无广告加载
    @Override
    public void onAdUnavailable(String reason) {
        XApp.e("onAdUnavailable但没有可以播放的广告。。。。");
    }

    //广告加载完毕
    @Override
    public void onAdPlayableChanged(boolean isPlayable) {
        XApp.e("vungle广告加载完毕");
    }

    //开始播放视频
    @Override
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

    }
}
