/*
 * Returns today's day of the year, from 1 to 366, in the default time zone; the same number comes
 * back each year.
 */
package com.valrira.mccr.utils;

import java.util.Calendar;

public class DateUtils {

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }
}
