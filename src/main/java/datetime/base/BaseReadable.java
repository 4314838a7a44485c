/*
 * Gives instant types a shared base where equality, hashing and ordering all come from getMillis
 * and getChronology. Equality needs both values to match, while ordering uses only the millisecond
 * value.
 */
package datetime.base;

import org.joda.time.ReadableInstant;
import org.joda.time.field.FieldUtils;

public abstract class BaseReadable implements ReadableInstant {

    protected BaseReadable() {
        super();
    }

    @Override
    public boolean equals(Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        // Any ReadableInstant can be equal to this one, not just subclasses of this base.
        if (!(readableInstant instanceof ReadableInstant)) {
            return false;
        }
        ReadableInstant otherInstant = (ReadableInstant) readableInstant;
        return getMillis() == otherInstant.getMillis() && FieldUtils.equals(getChronology(),
                otherInstant.getChronology());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit millis into an int by XORing its high and low halves, then adds the
        // chronology's hash, so equal instants hash alike.
        return (int) (getMillis() ^ (getMillis() >>> 32)) + getChronology().hashCode();
    }

    @Override
    public int compareTo(Object readableInstant) {
        return compareInstant((ReadableInstant) readableInstant);
    }

    /**
     * Chronology is ignored, so two instants with equal millis compare as 0 even when equals
     * returns false; null input throws NullPointerException.
     */
    public int compareInstant(ReadableInstant readableInstant) {
        if (this == readableInstant) {
            return 0;
        }
        long otherMillis = readableInstant.getMillis();
        long thisMillis = getMillis();
        if (thisMillis == otherMillis) {
            return 0;
        } else if (thisMillis < otherMillis) {
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        return formatting.InstantFormats.defaultFormatter().print(this);
    }

}
