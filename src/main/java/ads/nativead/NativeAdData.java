/*
 * Abstract accessors for a native ad's text, images, rating, price, store, video controller and
 * extras. There is also a listener that hands over a loaded instance.
 */
package ads.nativead;

import ads.VideoController;

import java.util.List;

public abstract class NativeAdData {

    /**
     * Called once per loaded ad with the resulting instance.
     */
    public interface OnNativeAdLoadedListener{
        void onNativeAdLoaded(final NativeAdData nativeAd);
    }

    public NativeAdData(){
    }

    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getAdvertiser();
    public abstract NativeAdImage getIcon();
    public abstract List getImages();
    public abstract String getStore();
    public abstract Double getStarRating();
    public abstract String getPrice();
    public abstract VideoController getVideoController();
    public abstract Object getExtras();

}
