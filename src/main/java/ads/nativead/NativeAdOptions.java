/*
 * Immutable settings object filled by its Builder. Each build() copies the builder's current
 * values into a new instance, so the builder can be changed and reused without affecting options
 * already built. Setters store values as given with no range check, and any setter not called
 * leaves the builder's default in place.
 */
package ads.nativead;

import ads.VideoOptions;

/**
 * Options for native ads, created through {@link Builder}.
 */
public final class NativeAdOptions {

    /**
     * All fields are final. The VideoOptions reference is shared with the builder, not copied.
     */
    private final int mediaAspectRatio;
    private final int imageOrientation;
    private final int adChoicesPlacement;
    private final VideoOptions videoOptions;
    private final boolean requestMultipleImages;
    private final boolean returnUrlsForImageAssets;
    private final boolean startMuted;

    /**
     * Copies every builder field once. Later builder calls don't reach this instance.
     */
    private NativeAdOptions(final Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
    }

    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    public int getImageOrientation() {
        return imageOrientation;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    /**
     * Null unless setVideoOptions was called with a value.
     */
    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public boolean getRequestMultipleImages() {
        return requestMultipleImages;
    }

    public boolean getReturnUrlsForImageAssets() {
        return returnUrlsForImageAssets;
    }

    public final boolean getStartMuted() {
        return startMuted;
    }

    /** Builder class for constructing a new {@link NativeAdOptions}. */
    public static final class Builder {

        /**
         * Defaults: both booleans and startMuted are false, imageOrientation is -1,
         * adChoicesPlacement is 0 and mediaAspectRatio is 1.
         */
        private boolean returnUrlsForImageAssets = false;
        private int imageOrientation = -1;
        private int adChoicesPlacement = 0;
        private boolean requestMultipleImages = false;
        private int mediaAspectRatio = 1;
        /**
         * Starts as null and is passed through to the built options as is.
         */
        private VideoOptions videoOptions;
        private boolean startMuted = false;

        public Builder() {}

        /**
         * Each setter returns this, so calls chain, for example new
         * Builder().setStartMuted(true).build().
         */
        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setStartMuted(final boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /** Builds the {@link NativeAdOptions} defined by this {@link Builder}. */
        public NativeAdOptions build() {
            // Can be called repeatedly, and each call yields a separate snapshot.
            return new NativeAdOptions(this);
        }
    }
}
