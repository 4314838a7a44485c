/*
 * Checks that the ids held in ColorResIds and ThemeResIds point at the app's primary colour and
 * theme. The colour id must resolve to the same value as colorPrimary, the theme id must equal
 * AppTheme, and that theme's colorPrimary attribute must resolve to the same colour.
 */
package app.resources;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    @Test
    public void pinnedIdsResolve() {
        Context c = RuntimeEnvironment.getApplication();
        int color = c.getColor(R.color.colorPrimary);
        assertEquals(color, c.getColor(ColorResIds.colorId));
        assertEquals(R.style.AppTheme, ThemeResIds.themeId);
        TypedValue v = new TypedValue();
        // resolveRefs true follows the attribute's reference, so v.data holds the colour value
        // itself.
        assertTrue(new ContextThemeWrapper(c, ThemeResIds.themeId).getTheme()
                .resolveAttribute(androidx.appcompat.R.attr.colorPrimary, v, true));
        assertEquals(color, v.data);
    }
}
