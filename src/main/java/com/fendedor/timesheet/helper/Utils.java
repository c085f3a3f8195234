/*
 * Helpers for time values: splitting a minute count into hh:mm text or its hour and minute parts,
 * stepping a date one day back or forward, checking whether a date falls before today, ranking
 * priority labels, and formatting a date as month/day/year. It implements Constants to use the
 * priority labels unqualified. The day helpers and the date check are instance methods, so callers
 * need a Utils object for them.
 */
package com.fendedor.timesheet.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Utils implements Constants {

    public static String formatMinutes(Integer minutes) {
        // null yields "00:00"; otherwise 125 gives hours 2 and mins 5, each padded to two digits
        // as "02:05", and hours above 99 keep all their digits.
        if (minutes == null) {
            return "00:00";
        } else {
            int hours = minutes / 60;
            int mins = minutes % 60;

            String strHours = hours < 10 ? "0" + hours : "" + hours;
            String strMins = mins < 10 ? "0" + mins : "" + mins;

            return strHours + ":" + strMins;
        }
    }

    /**
     * Minute remainder of a total, with null read as 0; 125 gives 5.
     */
    public static Integer getMinut(Integer minutes) {
        if (minutes == null) {
            return 0;
        } else {
            return minutes % 60;
        }
    }

    /**
     * Whole hours of a total, with null read as 0; 125 gives 2.
     */
    public static Integer getHour(Integer minutes) {
        if (minutes == null) {
            return 0;
        } else {
            return minutes / 60;
        }
    }

    public Date getPrevDay(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        // GregorianCalendar is lenient by default, so day 0 rolls back to the last day of the
        // previous month instead of failing.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);
        return cal.getTime();
    }

    public Date getNextDay(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        // A day past the month's end rolls forward, so the 31st of January becomes the 1st of
        // February.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
        return cal.getTime();
    }

    public boolean isAvailabilNextDate(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // cal2 starts at the current time and is cut to today's midnight, so the result is true
        // only when the given date's day is strictly earlier than today.
        Calendar cal2 = new GregorianCalendar();
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() < cal2.getTimeInMillis();
    }


    private int getPriority(String priority) {
        int p = 0;

        // High maps to 1, Medium to 0 and Low to 7; any other label, null included, stays 0.
        if (HIGH.equals(priority)){
            p = 1;
        }else if (MEDIUM.equals(priority)){
            p = 0;
        }else if (LOW.equals(priority)){
            p = 7;
        }
        return p;
    }

    public static String dateFormat(Date date){
        // A new formatter on each call, since SimpleDateFormat keeps internal state and is not
        // thread-safe; the English locale fixes the digits, so month 3, day 7 become "03/07/" and
        // the four-digit year.
        SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        return dateformat.format(date);
    }
}
