/*
 * Stand-in for kobjects' IsoDate (shipped with ksoap2-android): ISO 8601 date-time text, written
 * in UTC.
 */
package org.kobjects.isodate;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IsoDate {

    public static final int DATE_TIME = 3;

    public static Date stringToDate(String text, int type) {
        // Ignores type, whereas kobjects' IsoDate also reads date-only text for DATE.
        return new Date(OffsetDateTime.parse(text.trim()).toInstant().toEpochMilli());
    }

    public static String dateToString(Date date, int type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
