// Stand-in for Vungle VunglePub: the app never initialises or loads Vungle (no init call in the tree), so no ad
// is ever playable here: isAdPlayable is false, playAd reports onAdUnavailable to the listeners.
package com.vungle.publisher;

import android.os.Handler;
import android.os.Looper;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener[] listeners = new EventListener[0];

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
    }

    public void clearEventListeners() {
        listeners = new EventListener[0];
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd(AdConfig config) {
        final EventListener[] ls = listeners;
        handler.post(() -> {
            for (EventListener l : ls) l.onAdUnavailable("no ad loaded");
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
