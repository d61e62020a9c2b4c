/*
 * Declares callback types for inventory, purchase and consume results. No billing call here
 * reaches a real service.
 */
package com.wellator.xsocks.util;

import android.content.Intent;

/** In-app billing helper with no billing service bound: consuming fails (3, billing unavailable). */
public class IabHelper {
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        // Calls the listener at once on the caller's thread, not asynchronously. It passes back
        // the same purchase with a result whose isFailure is true.
        listener.onConsumeFinished(purchase, new IabResult(3));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Reports every activity result as not handled, whatever the request code.
        return false;
    }
}
