/*
 * Checks the device's current local date against two fixed calendar days.
 */
package co.briviren.shuttalibrary.ui;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static boolean isOctober31OrNovember1() {
        final Date date = new Date();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from zero, so October reads 9 and becomes 10 after the +1.
        final int month = calendar.get(Calendar.MONTH)+1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month == 10 ? day == 31 : month == 11 && day == 1;
    }
}
