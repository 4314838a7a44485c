/*
 * A FrameLayout with setters for an image scale type and for media content. The scale type is
 * stored in a field.
 */
package ads.nativead;

import ads.MediaContent;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaFrameLayout extends FrameLayout {

    private ImageView.ScaleType scaleType;

    public MediaFrameLayout(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMediaContent(MediaContent mediaContent) {
    }
}
