package remote;

import android.os.IInterface;

/**
 * Stand-in for the ad SDK's remote interface carried by MultiBinderParcel.
 */
public interface BinderInterface extends IInterface {
}
