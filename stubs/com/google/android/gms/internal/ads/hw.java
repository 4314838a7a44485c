package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the ad SDK's internal binder interface that gw.w5 hands out.
 */
public interface hw extends IInterface {
}
