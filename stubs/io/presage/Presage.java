// Stand-in for Ogury Presage: load makes an ad available (onAdAvailable, onAdLoaded); show reports onAdDisplayed
// then onAdClosed and uses it up. Callbacks are posted to the main thread.
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Presage {
    private static final Presage INSTANCE = new Presage();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void start() {
    }

    /**
     * Always succeeds, unlike Presage, which can call onAdNotAvailable.
     */
    public void load(IADHandler h) {
        handler.post(() -> {
            loaded = true;
            h.onAdAvailable();
            h.onAdLoaded();
        });
    }

    public boolean canShow() {
        return loaded;
    }

    public void show(IADHandler h) {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            h.onAdDisplayed();
            h.onAdClosed();
        });
    }
}
