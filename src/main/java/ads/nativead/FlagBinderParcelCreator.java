/*
 * Rebuilds a FlagBinderParcel by walking SafeParcel fields until the end offset recorded in the
 * object header.
 */
package ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagBinderParcelCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        // Returns the position just past this object, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand whenever a field is absent from the parcel.
        boolean flag = false;
        IBinder binder = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Skips unknown ids by their recorded size, so extra fields don't derail the
                    // parsing of the ones that follow.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if the read position does not land exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FlagBinderParcel(flag, binder);
    }

    public final Object[] newArray(int size) {
        return new FlagBinderParcel[size];
    }

}
