/*
 * Turns dates and durations into short English strings: how long ago a date was, how long remains
 * until a due date, a clock time, and an hours:minutes:seconds duration. Each date method returns
 * null for a null date.
 */
package co.briviren.shuttalibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateFormatter {

    public static String timeAgo(Date date) {
        if (date != null) {
            Date today = new Date();

            long diff = today.getTime() - date.getTime();
            // Counts whole 24-hour periods, truncated, so anything under a day ago is "Today"; a
            // date a full day or more ahead gives negative days and the plain "N days ago" text.
            long days = diff / (1000 * 60 * 60 * 24);
            String ago;
            if (days == 0) {
                ago = "Today";
            } else if (days == 1) {
                ago = "Yesterday";
            } else if (days < 30) {
                // Exact multiples of 7 become weeks: 14 gives "2 weeks ago", while 10 stays "10
                // days ago".
                if (days == 7) {
                    ago = "1 week ago";
                } else if (days > 7 && days % 7 == 0) {
                    ago = days / 7 + " weeks ago";
                } else {
                    ago = days + " days ago";
                }
            } else if (days == 30) {
                ago = "a month ago";
            } else if (days >= 60 && days % 30 == 0) {
                // Reached only for exact multiples of 30 from 60 up: 90 gives "3 months ago",
                // while 31 to 59, such as 45, stay in days.
                ago = days / 30 + " months ago";
            } else {
                ago = days + " days ago";
            }

            return ago;
        } else {
            return null;
        }
    }

    public static String timeLeft(Date dueDate) {
        if (dueDate != null) {
            // The calendar fixes the current instant once, so every getTime() below returns the
            // same moment; a due date equal to it is neither before nor after and ends at null.
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());

            if (dueDate.before(cal.getTime())) {
                return "Expired";
            }
            else if (dueDate.after(cal.getTime())) {
                long days = (dueDate.getTime() - cal.getTime().getTime()) / (1000 * 60 * 60 * 24);
                if (days == 0) {
                    long hours = (dueDate.getTime() - cal.getTime().getTime()) / (1000 * 60 * 60);
                    // Under a day left: 12 hours or more shows "Today", 5 hours shows "5 hours
                    // left", and under an hour counts minutes, reaching "0 minutes left" in the
                    // last minute.
                    if (hours >= 12) {
                        return "Today";
                    }
                    else if (hours >= 1) {
                        return (hours == 1) ? "an hour left" : hours + " hours left";
                    }
                    else {
                        long min = (dueDate.getTime() - cal.getTime().getTime()) / (1000 * 60);
                        return (min == 1) ? "a minute left" : min + " minutes left";
                    }
                } else if (days == 1) {
                    return "a day left";
                } else if (days >= 7 && days % 7 == 0) {
                    // Reached only for exact multiples of 7: 7 is "a week left", 14 and 21 count
                    // in weeks, and 28 or more stays in days.
                    long weeks = days / 7;
                    if (weeks == 1) {
                        return "a week left";
                    }
                    else if (weeks >= 4) {
                        return days + " days left";
                    }
                    else {
                        return weeks + " weeks left";
                    }
                } else {
                    return days + " days left";
                }
            }
        }
        return null;
    }

    public static String formatTime(Date date) {
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            return dateFormat.format(date);
        }
        return null;
    }

    public static String formatDuration(int duration) {
        // Takes milliseconds: 3,725,000 gives "01:02:05"; hours are not wrapped at 24.
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
    }
}
