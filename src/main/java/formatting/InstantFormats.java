package formatting;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public abstract class InstantFormats {

    /**
     * The ISO 8601 date-time format with millis and offset, e.g. 2020-01-02T03:04:05.006Z.
     */
    public static DateTimeFormatter defaultFormatter() {
        return ISODateTimeFormat.dateTime();
    }
}
