/*
 * Shows one ad chosen from several ad SDKs (Google interstitial and rewarded video, Vungle, Ogury,
 * Smaato, or a house image ad loaded with Glide) and, once an ad is watched or shown, asks the
 * server to credit the account with extra data. findViews binds the layout and creates the
 * listeners, init configures each SDK and starts its load, and initEvent checks the network and
 * the daily view limit before posting message 5. Five seconds later that message closes the wait
 * dialog and runs thirdAd, which tries providers in an order set by ad_tag. Listener objects
 * report back through the AdsIO methods. Credits go through addFlow or addPicFlow, which bump the
 * stored watch count.
 */
package com.wellator.xsocks.modules.menudetail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.wellator.xsocks.Config;
import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.databinding.ActivityAdBinding;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.AdUtil;
import com.wellator.xsocks.util.JsonUtil;
import com.wellator.xsocks.util.NetUtil;
import com.smaato.soma.interstitial.Interstitial;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import io.presage.Presage;

import java.util.HashMap;

public class AdActivity extends BaseActivity implements AdsIO {
    ActivityAdBinding binding;

    private OguryListener oguryListener;
    private VungleListener vungleListener;
    private SmaatoCpAdListerner smaatoCpAdListerner;
    private GoogleAdsListener googleAdsListener;
    private Interstitial smaatoAd;
    /**
     * Set only by okSmaatoCp once the Smaato interstitial reports ready; loadSmaatoCp refuses to
     * show the ad until then.
     */
    private boolean isOkSmaato = false;
    final VunglePub vunglePub = VunglePub.getInstance();
    final AdConfig config = new AdConfig();
    /**
     * Message codes for handler; codes 5 and 6 are used as bare literals alongside these.
     */
    final int GET_FLOW_VIDEO = 3;
    final int GET_FLOW_PIC = 2;
    final int GOT_FLOW_PIC = 4;
    final int NOT_WATCH = 1;
    AdRequest adRequest;
    /**
     * Obtained from XApp rather than built here; init starts its load and attaches
     * googleAdsListener.
     */
    InterstitialAd interstitialAd = XApp.getInterstitialAd();
    private HashMap<String, String> adHash = null;
    private boolean isLocalAdOpen = false;
    /**
     * Picks which provider thirdAd tries first: "0" Google video, "1" Google interstitial, "2"
     * Ogury, "3" house ad, "4" Vungle, "5" Smaato.
     */
    String ad_tag = AdUtil.getAdTag();
    /**
     * Stored count of watched ads read once at construction; initEvent compares it with 6 to
     * decide whether the 24-hour limit applies.
     */
    int count = XApp.getAdTime();
    private RewardedVideoAd mAd = XApp.getRewardedVideoAd();
    private Integer ad_time = 0;

    @Override
    protected void findViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ad);
        // The Presage singleton is bound to this activity and started; init later calls load on it
        // and loadOgury calls canShow and show on the same instance.
        Presage.getInstance().setContext(this);
        Presage.getInstance().start();
        googleAdsListener = new GoogleAdsListener(this);
        oguryListener = new OguryListener(this);
        vungleListener = new VungleListener(this);
        smaatoCpAdListerner = new SmaatoCpAdListerner(this);

        // House ad data: localAd reads its "img" key and the image click handler in init reads
        // "link".
        adHash = JsonUtil.getAdFull();
    }

    /**
     * Builds a GET URL with the package name and version code in the path, and user number,
     * language, version, code, SDK level and app id as query parameters; uid and token are sent
     * empty.
     */
    public String getBackDataUrl(Context context) {
        // Falls back to "0" if reading the SDK level throws.
        String sdk = "0";
        try {
            sdk = android.os.Build.VERSION.SDK;
        } catch (Exception e) {
        }
        String url = "http://ads.example/ad/";
        url += getPackageName() + "/" + NetUtil.getVersinoCode(context) + "?";
        return url + "uid=&token=&userno="
                + NetUtil.getUserNoId() + "&lang=" + NetUtil.getLang()
                + "&ver=" + NetUtil.getVersinoCode(context) + "&code="
                + NetUtil.getCode(context) + "&sdk=" + sdk + "&appid="
                + context.getPackageName();
    }

    @Override
    protected void initEvent() {
        XApp.e("ad_tag", "ad随机：" + ad_tag);
        boolean isNet = NetUtil.isNetworkAvailable();
        if (isNet) {
            // With fewer than six watched ads there is no limit check: the start time is recorded
            // under a per-account key and the ad pick is scheduled.
            if (count < 6) {
                showDialog(getString(R.string.tag_ad_new_user));
                AdUtil.addUserToAdData("ad_can_load" + XApp.getKeyValue("account_mail"));
                // Message 5 closes the dialog and runs autoChooseAd after 5000 ms, giving the SDK
                // loads started in init time to finish; onDestroy removes it so it never fires on
                // a dead activity.
                handler.sendEmptyMessageDelayed(5, 5000);
            } else {
                // From the sixth ad on, the same per-account key is checked against a 24-hour
                // window; a non-empty result is the wait time shown to the user, e.g. count 7 and
                // result "5" gives a toast ending "5 hours" and the activity closes.
                String canLoad = AdUtil.checkAdDataForHour("ad_can_load" + XApp.getKeyValue("account_mail"), 24.0);
                XApp.e("广告时限：" + canLoad);
                if ("".equals(canLoad)) {
                    // An empty result starts a fresh window: the count goes back to 0 and a new
                    // start time is stored.
                    XApp.setAdTime("0");
                    showDialog(getString(R.string.tag_ad_new_user));
                    AdUtil.addUserToAdData("ad_can_load" + XApp.getKeyValue("account_mail"));
                    handler.sendEmptyMessageDelayed(5, 5000);
                } else {
                    showToast(getString(R.string.tag_ad_today_max) + canLoad + " hours");
                    closeDialogAndActivity();
                }
            }
        } else {
            showToast(getString(R.string.err_net));
            // With no network no ad is attempted at all.
            finish();
        }
    }

    private void autoChooseAd() {
        thirdAd();
    }

    private void addAdTimes() {
        // Reads the stored count again instead of the field, so each credit in one session adds
        // one to the latest value and saves it as a string.
        int count = XApp.getAdTime();
        count++;
        XApp.setAdTime("" + count);
        XApp.e("ad_times", "已观看次数:" + count);
    }


    /**
     * Every branch tries the same six providers in a different order; each loader returns true
     * only when it has started showing or loading an ad, so the first true ends the chain. For
     * example, with ad_tag "2", Ogury not ready and the rewarded video loaded, loadGoogleVideo
     * shows the video and the rest are skipped. If all six return false the user sees no_ad and
     * the activity closes.
     */
    private void thirdAd() {
        if (ad_tag.equals("0")) {
            XApp.e("ad", "筛选：谷歌视屏");
            if (!loadGoogleVideo()) {
                if (!gotVungle()) {
                    if (!loadGoogleAds()) {
                        if (!loadOgury()) {
                            if (!loadSmaatoCp()) {
                                if (!localAd()) {
                                    showToast(getString(R.string.no_ad));
                                    closeDialogAndActivity();
                                }
                            }
                        }
                    }
                }
            }
        } else if (ad_tag.equals("1")) {
            XApp.e("ad", "筛选：谷歌插屏");
            if (!loadGoogleAds()) {
                if (!loadGoogleVideo()) {
                    if (!gotVungle()) {
                        if (!loadOgury()) {
                            if (!loadSmaatoCp()) {
                                if (!localAd()) {
                                    showToast(getString(R.string.no_ad));
                                    closeDialogAndActivity();
                                }
                            }
                        }
                    }
                }
            }
        } else if (ad_tag.equals("2")) {
            XApp.e("ad", "筛选：Ogury广告");
            if (!loadOgury()) {
                if (!loadGoogleVideo()) {
                    if (!gotVungle()) {
                        if (!loadGoogleAds()) {
                            if (!loadSmaatoCp()) {
                                if (!localAd()) {
                                    showToast(getString(R.string.no_ad));
                                    closeDialogAndActivity();
                                }
                            }
                        }
                    }
                }
            }
        } else if (ad_tag.equals("3")) {
            XApp.e("ad", "筛选：本地广告");
            if (!localAd()) {
                if (!loadGoogleVideo()) {
                    if (!gotVungle()) {
                        if (!loadOgury()) {
                            if (!loadSmaatoCp()) {
                                if (!loadGoogleAds()) {
                                    showToast(getString(R.string.no_ad));
                                    closeDialogAndActivity();
                                }
                            }
                        }
                    }
                }
            }
        }else if(ad_tag.equals("4")){
            XApp.e("ad","筛选：Vungle广告");
            if (!gotVungle()) {
                if (!loadGoogleVideo()) {
                    if (!loadOgury()) {
                        if (!loadGoogleAds()) {
                            if (!loadSmaatoCp()) {
                                if (!localAd()) {
                                    showToast(getString(R.string.no_ad));
                                    closeDialogAndActivity();
                                }
                            }
                        }
                    }
                }
            }
        }else if(ad_tag.equals("5")){
            XApp.e("ad","筛选：Smaato广告");
            if (!loadSmaatoCp()) {
                if (!loadGoogleVideo()) {
                    if (!loadOgury()) {
                        if (!loadGoogleAds()) {
                            if (!gotVungle()) {
                                if (!localAd()) {
                                    showToast(getString(R.string.no_ad));
                                    closeDialogAndActivity();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载google广告
     */
    private boolean loadGoogleAds() {
        boolean hadAd = false;
        // The load started in getGoogleAd may not have finished; the credit is not given here but
        // when GoogleAdsListener.onAdOpened calls okGoogleAds.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            hadAd = true;
        }
        return hadAd;
    }

    /**
     * 加载谷歌视频广告
     */
    private boolean loadGoogleVideo() {
        boolean hadAd = false;
        // The reward for this video arrives later through rewardVideoListener.onRewarded.
        if (mAd.isLoaded()) {
            XApp.e("ad", "筛选：谷歌视屏");
            mAd.show();
            hadAd = true;
        }
        return hadAd;
    }

    /**
     * 加载ogury广告
     */
    private boolean loadOgury() {
        boolean hadAd = false;
        if (Presage.getInstance().canShow()) {
            XApp.e("ad", "筛选：Ogury广告");
            Presage.getInstance().show(oguryListener);
            hadAd = true;
        }
        return hadAd;
    }

    //加载CPsmaato广告
    private boolean loadSmaatoCp() {
        boolean hadAd = false;
        // Unlike the other providers, Smaato is credited right when show is called rather than
        // from a callback.
        if (isOkSmaato) {
            smaatoAd.show();
            addPicFlow();
            hadAd = true;
        }
        return hadAd;
    }

    /**
     * 加载自家广告
     */
    private boolean localAd() {
        boolean hadAd = false;
        // Returns true as soon as the Glide request is started, before the image is known to load;
        // success or failure is handled in the target callbacks.
        if (adHash != null && adHash.get("img") != null) {
            Glide.with(this).load(adHash.get("img")).centerCrop().error(R.drawable.a8banner).crossFade().into(new GlideDrawableImageViewTarget(binding.ivAd) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    XApp.e("本地广告加载成功");
                    // Only a loaded image earns the picture credit and reveals the ad layer, which
                    // stays hidden until then.
                    addPicFlow();
                    closeDialog();
                    binding.activityAd.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    XApp.e("本地广告加载失败。。。");
                    binding.activityAd.setVisibility(View.GONE);
                    // A failed image hides the layer and closes, because thirdAd has already
                    // stopped trying other providers.
                    closeDialogAndActivity();
                }
            });
            hadAd = true;
        }
        return hadAd;
    }

    /**
     * 加载vungle广告
     */
    private boolean gotVungle() {
        boolean hadAd;
        if (vunglePub.isAdPlayable()) {
            XApp.e("加载vungle");
            // The video toast is queued before playAd; the credit itself comes through okVungle
            // when the listener reports a finished view.
            handler.sendEmptyMessage(GET_FLOW_VIDEO);
            vunglePub.playAd(config);
            hadAd = true;
        } else {
            hadAd = false;
            XApp.e("未加载：vungle");
        }
        return hadAd;
    }

    @Override
    protected void init() {

        //初始化vungle
        initVungle();
        //初始化smatto
        initSmaato();
        //google广告
        getRewardVideoAd();
        // The listener is attached after loadAd is called in getRewardVideoAd, so it relies on the
        // SDK delivering the loaded event later.
        mAd.setRewardedVideoAdListener(rewardVideoListener);

        //初始化ogury
        Presage.getInstance().load(oguryListener);

        getGoogleAd();
        //加入监听
        interstitialAd.setAdListener(googleAdsListener);


        binding.ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the house ad's link in whatever app handles ACTION_VIEW for that URI.
                Uri content_url = Uri.parse(adHash.get("link"));
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(intent);
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the house ad finishes the activity without any extra credit beyond the
                // one given on image load.
                finish();
            }
        });
    }

    /**
     * 初始化vungle
     */
    private void initVungle() {
        vunglePub.setEventListeners(vungleListener);
        // Incentivized mode makes Vungle show the cancel dialog configured by the next four
        // strings when the user tries to leave early.
        config.setIncentivized(true);
        config.setIncentivizedCancelDialogTitle(getString(R.string.end_watching));
        config.setIncentivizedCancelDialogBodyText(getString(R.string.is_exit));
        config.setIncentivizedCancelDialogCloseButtonText(getString(R.string.exit));
        config.setIncentivizedCancelDialogKeepWatchingButtonText(getString(R.string.keep_watching));
        config.setSoundEnabled(true);
        // Back can close the Vungle ad at once, and the open transition animation is off.
        config.setBackButtonImmediatelyEnabled(true);
        config.setTransitionAnimationEnabled(false);
    }

    /**
     * 初始化smaato广告
     */
    private void initSmaato() {
        smaatoAd = new Interstitial(this);
        smaatoAd.setInterstitialAdListener(smaatoCpAdListerner);
        smaatoAd.getAdSettings().setPublisherId(Config.SMAATO_PUBLISHER_ID.intValue());
        smaatoAd.getAdSettings().setAdspaceId(Config.SMAATO_INTERSTITIAL_ID.intValue());
        smaatoAd.getAdSettings().setHttpsOnly(false);
        // The load is asynchronous; the ad becomes showable only after okSmaatoCp flips
        // isOkSmaato.
        smaatoAd.asyncLoadNewBanner();
    }

    private void addFlow() {
        // Requests the video credit, type "1"; type "2" in addPicFlow is the picture credit.
        XApp.getService().addFlow(XApp.getEmail(), "1", new XSubscribe<SimpleResponse>() {
            @Override
            public void onNext(SimpleResponse data) {
                super.onNext(data);
                showToast(getString(R.string.got_data));
                XApp.isAddFlow = 0;
                addAdTimes();
                XApp.e("增加了20M流量");

            }

            @Override
            public void onError(Throwable e) {
                // Retries by calling itself while the shared XApp.isAddFlow counter is at most 3:
                // failures at 0, 1, 2 and 3 each retry, the failure at 4 gives up, so five
                // attempts in total when starting from 0. The counter is shared with addPicFlow
                // and reset to 0 on success or give-up.
                if (XApp.isAddFlow <= 3) {
                    XApp.isAddFlow++;
                    addFlow();
                } else {
                    XApp.isAddFlow = 0;
                    showToast(getString(R.string.err_net));
                }
            }
        });
    }

    private void addPicFlow() {
        XApp.getService().addFlow(XApp.getEmail(), "2", new XSubscribe<SimpleResponse>() {
            @Override
            public void onNext(SimpleResponse data) {
                super.onNext(data);
                showToast(getString(R.string.got_data_pic));
                XApp.isAddFlow = 0;
                addAdTimes();
                XApp.e("增加了10M流量");
            }

            @Override
            public void onError(Throwable e) {
                // Same retry rule as addFlow, using the same shared counter.
                if (XApp.isAddFlow <= 3) {
                    XApp.isAddFlow++;
                    addPicFlow();
                } else {
                    XApp.isAddFlow = 0;
                    showToast(getString(R.string.err_net));
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    private void getGoogleAd() {
        // Stored in a field, while getRewardVideoAd builds its own local request.
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void getRewardVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts loading the rewarded video for a fixed ad unit; loadGoogleVideo shows it only
        // once isLoaded reports true.
        mAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest);
    }

    //奖励视频广告回调
    private RewardedVideoAdListener rewardVideoListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            XApp.e("advideo", "谷歌视频广告加载完毕——Success！");
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Only a completed reward earns the video credit; closing early goes through
            // onRewardedVideoAdClosed, which just closes.
            addFlow();
            sendAnalyticsAction("GoogleViewAd---Successful watch", "GoogleViewAd---Successful watch", "观看完毕");
            closeDialogAndActivity();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // Load failures are only logged; thirdAd learns of them only through isLoaded
            // returning false.
            if (errorCode == 0) {
                XApp.e("advideo", "内部出现问题。例如，从广告服务器中收到无效响应" + errorCode);
            } else if (errorCode == 2) {
                XApp.e("advideo", "广告请求因网络连接而未成功" + errorCode);
            } else if (errorCode == 1) {
                XApp.e("advideo", " 广告请求无效。例如，广告单元 ID 不正确" + errorCode);
            } else if (errorCode == 3) {
                XApp.e("advideo", "广告请求已成功，但因缺少广告库存而未返回广告" + errorCode);
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Message message = Message.obtain();
            message.what = GET_FLOW_VIDEO;
            // Posts GET_FLOW_VIDEO so the user is told the video earns data.
            handler.sendMessage(message);
            XApp.e("advideo", "onRewardedVideoAdOpened——奖励视屏打开成功");
        }

        @Override
        public void onRewardedVideoStarted() {
            XApp.e("advideo", "onRewardedVideoStarted——奖励视屏开始");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            XApp.e("ad", "onRewardedVideoAdClosed——奖励视频关闭");
            closeDialogAndActivity();
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            sendAnalyticsAction("GoogleVideoAd---Successful watch and Clicked", "GoogleVideoAd---Successful watch and Clicked", "观看完毕");
            XApp.e("advideo", "onRewardedVideoAdLeftApplication——奖励视屏被点击");
        }
    };

    @Override
    protected int setViewId() {
        // The layout is set with DataBindingUtil.setContentView in findViews instead.
        return 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both video SDKs receive the activity's pause and resume so playback state follows the
        // activity.
        vunglePub.onPause();
        mAd.pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        vunglePub.onResume();
        mAd.resume(this);

    }

    @Override
    protected void onDestroy() {
        // Drops pending pick messages so autoChooseAd cannot run after the activity is destroyed.
        handler.removeMessages(5);
        handler.removeMessages(6);
        vunglePub.clearEventListeners();
        // The rewarded video and interstitial come from XApp rather than being created here, so
        // their listeners are cleared to stop callbacks into this destroyed activity.
        mAd.setRewardedVideoAdListener(null);
        interstitialAd.setAdListener(null);
        if (smaatoAd != null) {
            smaatoAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void okVungle() {
        // Credits video data and logs analytics but leaves the activity open, unlike okOgury and
        // okGoogleAds which close it.
        addFlow();
        sendAnalyticsAction("Vungle---Successful watch", "Vungle---Successful watch", "观看完毕");

    }

    //ogury回调
    @Override
    public void okOgury() {
        // Credits picture data, logs analytics and closes the activity in one step.
        addPicFlow();
        showToast(getString(R.string.got_data_pic));
        sendAnalyticsAction("Ogury---Successful watch", "Ogury---Successful watch", "观看完毕");
        closeDialogAndActivity();
    }

    @Override
    public void okGoogleAds() {
        addPicFlow();
        showToast(getString(R.string.got_data_pic));
        sendAnalyticsAction("GoogleAd---Successful watch", "GoogleAd---Successful watch", "观看完毕");
        closeDialogAndActivity();
    }

    @Override
    public void okSmaatoCp() {
        // Only marks the Smaato ad as ready; it is shown later if thirdAd reaches loadSmaatoCp.
        isOkSmaato = true;
    }

    @Override
    public void closeAds() {
        closeDialogAndActivity();
    }

    @Override
    public void showTextNoWatch() {
        // An unfinished Vungle view is only recorded for analytics; no credit is requested.
        sendAnalyticsAction("Vungle---Haven't finished watching", "Vungle---Haven't finished watching", "未观看完毕");
    }

    /**
     * Created as a field with the no-argument Handler constructor, so messages run on the thread
     * that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOT_WATCH:
                    showToast(R.string.no_satify);
                    break;
                // 5: close the dialog, then pick an ad; 6: just pick an ad
                case 5:
                    closeDialog();
                    autoChooseAd();
                    break;
                case 6:
                    autoChooseAd();
                    break;
                case GET_FLOW_PIC:
                    showToast(getString(R.string.tag_ad_gg_pic));
                    break;
                case GET_FLOW_VIDEO:
                    showToast(getString(R.string.tag_ad_gg_video));
                    break;
                case GOT_FLOW_PIC:
                    showToast(getString(R.string.got_data));
                    break;
            }
        }
    };
}
