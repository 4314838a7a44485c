/*
 * Defines callbacks for a custom template ad: one for when the ad finishes loading, and one for
 * custom clicks.
 */
package ads.nativead;

public abstract interface CustomTemplateAd {
    public abstract interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(final CustomTemplateAd customTemplateAd);
    }

    /**
     * The String passed on a click is delivered next to the ad that received it.
     */
    public interface OnCustomClickListener {
        void onCustomClick(final CustomTemplateAd ad, final String string);
    }

    public String getCustomTemplateId();
}
