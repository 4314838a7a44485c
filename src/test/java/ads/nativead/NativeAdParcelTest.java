/*
 * Checks that FlagBinderParcel and MultiBinderParcel survive a write to and read from a Parcel,
 * keeping their boolean and returning the same Binder objects, with a null binder coming back as
 * null in either slot of MultiBinderParcel.
 */
package ads.nativead;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdParcelTest {

    private static <T> T back(Parcelable p, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads what was just written rather than from the
        // end.
        parcel.setDataPosition(0);
        T t = creator.createFromParcel(parcel);
        // Returns the parcel to the pool; the result is already built from it.
        parcel.recycle();
        return t;
    }

    @Test
    public void parcelsRoundTrip() {
        Binder a = new Binder(), b = new Binder();
        FlagBinderParcel f = back(new FlagBinderParcel(true, a), FlagBinderParcel.CREATOR);
        assertTrue(f.getFlag());
        // The same instance is expected, since a Binder written and read in one process comes back
        // as the local object.
        assertSame(a, f.getBinder().asBinder());
        f = back(new FlagBinderParcel(false, null), FlagBinderParcel.CREATOR);
        assertFalse(f.getFlag());
        assertNull(f.getBinder());

        MultiBinderParcel m = back(new MultiBinderParcel(true, a, b), MultiBinderParcel.CREATOR);
        assertTrue(m.getEnabled());
        assertSame(a, m.getBinderInterface().asBinder());
        assertSame(b, m.getBinder().asBinder());
        m = back(new MultiBinderParcel(false, null, b), MultiBinderParcel.CREATOR);
        assertFalse(m.getEnabled());
        assertNull(m.getBinderInterface());
        assertSame(b, m.getBinder().asBinder());
        assertNull(back(new MultiBinderParcel(true, a, null), MultiBinderParcel.CREATOR).getBinder());
    }
}
