/*
 * Carries a boolean and two optional binders across a Parcel as SafeParcel field ids 1, 2 and 3.
 * The second binder is turned into a BinderInterface when the object is built and becomes a raw
 * binder again when written. MultiBinderParcelCreator supplies the raw values.
 */
package ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.gw;
import com.google.android.gms.internal.ads.hw;

import remote.BinderInterface;
import remote.BinderInterfaceStub;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MultiBinderParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<MultiBinderParcel> CREATOR = new MultiBinderParcelCreator();
    private final boolean enabled;
    /**
     * Held as an interface, not as a binder, so callers can use it without converting it.
     */
    private final BinderInterface binderInterface;
    private final IBinder binder;

    MultiBinderParcel(final boolean enabled, final IBinder binderInterface,
            final IBinder binder) {
        this.enabled = enabled;
        // A null binder stays null instead of going through BinderInterfaceStub.asInterface.
        this.binderInterface = (binderInterface != null) ? BinderInterfaceStub.asInterface(binderInterface) : null;
        this.binder = binder;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final BinderInterface getBinderInterface() {
        return binderInterface;
    }

    /**
     * Returns null for an absent binder; otherwise it returns the result of gw.w5.
     */
    public final hw getBinder() {
        return (binder == null) ? null : gw.w5(binder);
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 1, getEnabled());
        // asBinder recovers the binder so that field 2 carries the same object it was read from,
        // and a null entry is omitted.
        SafeParcelWriter.writeIBinder(out, 2,
                (binderInterface == null) ? null : binderInterface.asBinder(), false);
        // Written raw, like the field it was read from.
        SafeParcelWriter.writeIBinder(out, 3, binder, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
