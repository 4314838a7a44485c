package com.google.android.gms.internal.ads;

import android.os.IBinder;

/**
 * Stand-in for the ad SDK's internal binder stub: w5 wraps a binder as an hw.
 */
public abstract class gw {

    public static hw w5(final IBinder binder) {
        return new hw() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
