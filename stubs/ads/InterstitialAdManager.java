package ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the interstitial ad service (no ad network here). A new manager has one ad at hand;
 * showing it uses it up and reports the close to the listener at once.
 */
public class InterstitialAdManager {

    private final OnAdClosedListener listener;
    private InterstitialAd interstitialAd = new InterstitialAd();

    public InterstitialAdManager(Context context, String adUnit, OnAdClosedListener listener) {
        this.listener = listener;
    }

    /**
     * Null once the ad has been shown.
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public class InterstitialAd {
        public void showAd(Activity activity) {
            interstitialAd = null;
            listener.onAdClosed();
        }
    }
}
