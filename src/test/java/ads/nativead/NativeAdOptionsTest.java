/*
 * Checks that NativeAdOptions.Builder defaults and each setter reach the built options. A fresh
 * builder must give media aspect ratio 1, image orientation -1, AdChoices placement 0, no video
 * options and all three flags false; a builder with every setter called must return exactly those
 * values and the same VideoOptions instance.
 */
package ads.nativead;

import static org.junit.Assert.*;

import ads.VideoOptions;
import org.junit.Test;

public class NativeAdOptionsTest {

    @Test
    public void builderValuesReachOptions() {
        NativeAdOptions d = new NativeAdOptions.Builder().build();
        assertEquals(1, d.getMediaAspectRatio());
        assertEquals(-1, d.getImageOrientation());
        assertEquals(0, d.getAdChoicesPlacement());
        assertNull(d.getVideoOptions());
        assertFalse(d.getRequestMultipleImages() || d.getReturnUrlsForImageAssets() || d.getStartMuted());

        VideoOptions v = new VideoOptions();
        NativeAdOptions o = new NativeAdOptions.Builder().setMediaAspectRatio(3).setImageOrientation(2)
                .setAdChoicesPlacement(1).setVideoOptions(v).setRequestMultipleImages(true)
                .setReturnUrlsForImageAssets(true).setStartMuted(true).build();
        assertEquals(3, o.getMediaAspectRatio());
        assertEquals(2, o.getImageOrientation());
        assertEquals(1, o.getAdChoicesPlacement());
        assertSame(v, o.getVideoOptions());
        assertTrue(o.getRequestMultipleImages() && o.getReturnUrlsForImageAssets() && o.getStartMuted());
    }
}
