// Stand-in for Ogury Presage IADHandler: callbacks of a Presage ad.
package io.presage;

public interface IADHandler {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdClosed();

    void onAdError(int code);

    void onAdDisplayed();
}
