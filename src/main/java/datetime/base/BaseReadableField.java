/*
 * Adds month-of-year and day-of-month getters that the chronology derives from the instant's
 * milliseconds.
 */
package datetime.base;

public abstract class BaseReadableField extends BaseReadable {

    protected BaseReadableField() {
        super();
    }

    public int getMonthOfYear() {
        return getChronology().monthOfYear().get(getMillis());
    }

    public int getDayOfMonth() {
        return getChronology().dayOfMonth().get(getMillis());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
