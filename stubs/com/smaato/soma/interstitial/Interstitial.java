// Stand-in for Smaato SOMA Interstitial: asyncLoadNewBanner makes it ready (onReadyToShow); show reports onWillShow
// then onWillClose and uses it up; destroy drops it. Callbacks are posted to the main thread.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;
    private boolean loaded;

    public Interstitial(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    /**
     * Becomes ready without any request and never calls onFailedToLoadAd, unlike the Smaato SDK,
     * which fetches an ad over the network and can fail.
     */
    public void asyncLoadNewBanner() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) listener.onReadyToShow();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onWillShow();
                listener.onWillClose();
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public static class AdSettings {
        int publisherId;
        int adspaceId;
        boolean httpsOnly;

        public void setPublisherId(int publisherId) {
            this.publisherId = publisherId;
        }

        public void setAdspaceId(int adspaceId) {
            this.adspaceId = adspaceId;
        }

        public void setHttpsOnly(boolean httpsOnly) {
            this.httpsOnly = httpsOnly;
        }
    }
}
