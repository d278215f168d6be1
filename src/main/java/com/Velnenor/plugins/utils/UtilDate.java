/*
 * Calendar helpers in the default time zone: the local midnight that starts today, and the time
 * elapsed since a timestamp.
 */
package com.Velnenor.plugins.utils;

import java.util.Calendar;

public class UtilDate
{
    /**
     * Today 00:00 local time, in ms.
     */
    public static long getTimesmorning()
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Time from ms to now: type 1 in whole days, otherwise in ms.
     */
    public static long timestampToTime(long ms, int type)
    {
        long d = System.currentTimeMillis() - ms;
        // Integer division truncates: 47 hours gives 1 day, and a ms in the future gives a
        // negative result.
        return type == 1 ? d / 86400000L : d;
    }
}
