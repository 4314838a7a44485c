/*
 * Shares one static WeakHashMap, whose entries vanish once their keys become unreachable.
 */
package ads.nativead;

import java.util.WeakHashMap;

public abstract class WeakMapHolder {

    public static final WeakHashMap cache = new WeakHashMap();
}
