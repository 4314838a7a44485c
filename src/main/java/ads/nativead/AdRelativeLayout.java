/*
 * A RelativeLayout subclass that only passes its Context to the parent constructor.
 */
package ads.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdRelativeLayout extends RelativeLayout {

    public AdRelativeLayout(final Context context) {
        super(context);
    }
}
