// Stand-in for Vungle AdConfig: the play options AdActivity sets (kept, nothing here plays them).
package com.vungle.publisher;

public class AdConfig {
    boolean incentivized, soundEnabled, backButtonImmediatelyEnabled, transitionAnimationEnabled;
    String cancelTitle, cancelBody, cancelClose, cancelKeepWatching;

    public void setIncentivized(boolean v) {
        incentivized = v;
    }

    public void setIncentivizedCancelDialogTitle(String v) {
        cancelTitle = v;
    }

    public void setIncentivizedCancelDialogBodyText(String v) {
        cancelBody = v;
    }

    public void setIncentivizedCancelDialogCloseButtonText(String v) {
        cancelClose = v;
    }

    public void setIncentivizedCancelDialogKeepWatchingButtonText(String v) {
        cancelKeepWatching = v;
    }

    public void setSoundEnabled(boolean v) {
        soundEnabled = v;
    }

    public void setBackButtonImmediatelyEnabled(boolean v) {
        backButtonImmediatelyEnabled = v;
    }

    public void setTransitionAnimationEnabled(boolean v) {
        transitionAnimationEnabled = v;
    }
}
