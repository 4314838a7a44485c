package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the image cropper library: builds the request that opens CropImageActivity for a
 * fragment's result (request 203) and reads the result back.
 */
public final class CropImage {

    static final String EXTRA_SOURCE = "cropSource";
    static final String EXTRA_ASPECT = "cropAspect";
    static final String EXTRA_SIZE = "cropSize";
    static final String EXTRA_RESULT = "cropResult";
    static final String EXTRA_ERROR = "cropError";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result that CropImageActivity returned in data, or null without data.
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int[] aspect;
        private int[] size;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            aspect = new int[]{aspectX, aspectY};
            return this;
        }

        /**
         * Unlike the library, which by default resizes the crop to fit inside these bounds, this
         * stub's crop screen scales to exactly width by height.
         */
        public ActivityBuilder setRequestedSize(int width, int height) {
            size = new int[]{width, height};
            return this;
        }

        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT, aspect);
            intent.putExtra(EXTRA_SIZE, size);
            fragment.startActivityForResult(intent, 203);
        }
    }
}
