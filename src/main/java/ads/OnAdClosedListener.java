package ads;

/**
 * Told when an interstitial ad has been closed.
 */
public interface OnAdClosedListener {
    void onAdClosed();
}
