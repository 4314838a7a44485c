package remote;

import android.os.IBinder;

/**
 * Stand-in for the ad SDK's stub of BinderInterface: asInterface wraps a binder.
 */
public abstract class BinderInterfaceStub {

    public static BinderInterface asInterface(final IBinder binder) {
        return new BinderInterface() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
