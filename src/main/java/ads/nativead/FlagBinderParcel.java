/*
 * Carries a boolean and an optional IBinder across a Parcel in SafeParcel format. The flag is
 * written as field id 1 and the binder as field id 2. FlagBinderParcelCreator reads the same ids
 * back through the package-private constructor.
 */
package ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.gw;
import com.google.android.gms.internal.ads.hw;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagBinderParcel extends AbstractSafeParcelable {
    /**
     * Android uses this to rebuild instances from a Parcel, and the field ids must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<FlagBinderParcel> CREATOR = new FlagBinderParcelCreator();
    private final boolean flag;
    /**
     * The binder is kept raw so that writeToParcel can send it again unchanged.
     */
    private final IBinder binder;

    FlagBinderParcel(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    public boolean getFlag() {
        return this.flag;
    }

    /**
     * Returns null when no binder was received; otherwise it returns the result of gw.w5 on the
     * stored binder.
     */
    public final hw getBinder() {
        IBinder binder = this.binder;
        return binder == null ? null : gw.w5(binder);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.getFlag());
        // Passing false means a null binder is left out entirely, so the reader keeps its null
        // default.
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
