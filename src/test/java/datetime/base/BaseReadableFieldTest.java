/*
 * Pins the rules that BaseReadableField is expected to give any readable instant: equality and
 * hash code, ordering, ISO text and date fields. The nested At supplies only the abstract parts,
 * taking every value from a fixed millisecond count and chronology.
 */
package datetime.base;

import static org.junit.Assert.*;

import org.joda.time.Chronology;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.ReadableInstant;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.ISOChronology;
import org.junit.Test;

public class BaseReadableFieldTest {

    /**
     * Each field is computed on demand by asking the chronology for that field at ms, so At stores
     * nothing but the two values.
     */
    static final class At extends BaseReadableField {
        final long ms;
        final Chronology ch;
        At(long ms, Chronology ch) { this.ms = ms; this.ch = ch; }
        public long getMillis() { return ms; }
        public Chronology getChronology() { return ch; }
        public DateTimeZone getZone() { return ch.getZone(); }
        public int get(DateTimeFieldType t) { return t.getField(ch).get(ms); }
        public boolean isSupported(DateTimeFieldType t) { return t.getField(ch).isSupported(); }
        public Instant toInstant() { return new Instant(ms); }
        public boolean isEqual(ReadableInstant o) { return compareInstant(o) == 0; }
        public boolean isAfter(ReadableInstant o) { return compareInstant(o) > 0; }
        public boolean isBefore(ReadableInstant o) { return compareInstant(o) < 0; }
    }

    @Test
    public void instantRules() throws Exception {
        Chronology utc = ISOChronology.getInstanceUTC();
        // 2020-03-14 03:04:05.006 in UTC, the instant every assertion below works from.
        long t = utc.getDateTimeMillis(2020, 3, 14, 3, 4, 5, 6);
        At a = new At(t, utc), gj = new At(t, GJChronology.getInstanceUTC());
        assertEquals(a, new At(t, utc));
        assertEquals(a.hashCode(), new At(t, utc).hashCode());
        // Instant uses the ISO chronology in UTC, so with the same millis it must equal a.
        assertEquals(a, new Instant(t));
        // Equality also needs the same chronology, so the GJ copy differs even at the same
        // instant.
        assertNotEquals(a, gj);
        assertNotEquals(a, new At(t + 1, utc));
        assertNotEquals(a, "x");
        // Ordering looks only at the millis, so the GJ copy compares as equal here.
        assertEquals(0, a.compareTo(gj));
        assertEquals(-1, a.compareTo(new At(t + 1, utc)));
        assertEquals(1, a.compareTo(new At(t - 1, utc)));
        // A non-instant argument must fail with ClassCastException instead of returning a value.
        assertThrows(ClassCastException.class, () -> a.compareTo("x"));
        assertEquals("2020-03-14T03:04:05.006Z", a.toString());
        assertEquals(3, a.getMonthOfYear());
        assertEquals(14, a.getDayOfMonth());
    }
}
