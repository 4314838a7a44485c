package ads.nativead;

/**
 * Stand-in for the ad SDK's image asset of a native ad.
 */
public abstract class NativeAdImage {
}
