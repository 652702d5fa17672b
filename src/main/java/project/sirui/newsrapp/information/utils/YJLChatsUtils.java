/*
 * Turns chat timestamps given in seconds into short labels relative to local midnight. Stamps from
 * today show hour and minute, those from the 24 hours before midnight show a yesterday label, and
 * older ones show a date. Both methods find midnight the same way and differ only in how much time
 * detail the yesterday and older labels carry.
 */
package project.sirui.newsrapp.information.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class YJLChatsUtils {
    /**
     * 根据对话时间展示对话时间戳
     *
     * @param stamp 时间戳（秒）
     * @return 日期的时间戳字符串
     */
    public static String dateTag(long stamp) {
        //对话时间（毫秒）
        long tamp = stamp * 1000;
        // Midnight is found by subtracting the hours, minutes and seconds already elapsed today
        // from the current time, read through Calendar.getInstance in the default time zone.
        long nowMills = System.currentTimeMillis();
        Date currentTime = new Date(nowMills);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(currentTime);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        int second = mCalendar.get(Calendar.SECOND);
        // The largest possible value, 86,399,000, still fits in an int before it widens to long.
        // Example: at 14:05:30 this is (50400+300+30)*1000 = 50,730,000 ms, so todayTimeMills is
        // now minus 50,730,000.
        long mill = (hour * 60 * 60 + minute * 60 + second) * 1000;
        //当天0点的毫秒数,在当天的话，就直接返回时分
        long todayTimeMills = nowMills - mill;
        // Any stamp at or after midnight, including one in the future, counts as today. The next
        // check treats the 86,400,000 ms before midnight as yesterday, and everything earlier
        // falls through to the date format.
        if (tamp >= todayTimeMills) {
            mCalendar.setTime(new Date(tamp));
            StringBuilder builder = new StringBuilder();
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            builder.append(hour).append(":");
            minute = mCalendar.get(Calendar.MINUTE);
            // Only the minute is zero-padded: a stamp at 9:05 prints as "9:05", and the hour stays
            // unpadded.
            if (minute < 10) {
                builder.append("0").append(minute);
            } else {
                builder.append(minute);
            }
            return builder.toString();
        } else if (tamp >= (todayTimeMills - 24 * 60 * 60 * 1000)) {
            //昨天的时间
            return "昨天";
        } else {
            //更早
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Locale.CHINA affects only the formatting symbols; the time zone is still the default
            // one, matching the Calendar used above.
            return format.format(new Date(tamp));
        }
    }

    /**
     * @param stamp 时间戳（秒）
     * @return 日期的时间戳字符串
     */
    public static String dateTag2(long stamp) {
        //对话时间（毫秒）
        long tamp = stamp * 1000;
        long nowMills = System.currentTimeMillis();
        Date currentTime = new Date(nowMills);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(currentTime);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        int second = mCalendar.get(Calendar.SECOND);
        long mill = (hour * 60 * 60 + minute * 60 + second) * 1000;
        //当天0点的毫秒数,在当天的话，就直接返回时分
        long todayTimeMills = nowMills - mill;
        // Uses the same today cut-off as dateTag; only the yesterday and older labels differ.
        if (tamp >= todayTimeMills) {
            mCalendar.setTime(new Date(tamp));
            StringBuilder builder = new StringBuilder();
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            builder.append(hour).append(":");
            minute = mCalendar.get(Calendar.MINUTE);
            if (minute < 10) {
                builder.append("0").append(minute);
            } else {
                builder.append(minute);
            }
            return builder.toString();
        } else if (tamp >= (todayTimeMills - 24 * 60 * 60 * 1000)) {
            //昨天的时间
            mCalendar.setTime(new Date(tamp));
            StringBuilder builder = new StringBuilder();
            // Unlike dateTag, the yesterday label keeps the time: a stamp at 21:07 yesterday gives
            // "昨天 21:07".
            builder.append("昨天 ");
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            builder.append(hour).append(":");
            minute = mCalendar.get(Calendar.MINUTE);
            if (minute < 10) {
                builder.append("0").append(minute);
            } else {
                builder.append(minute);
            }
            return builder.toString();
        } else {
            //更早
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // Older stamps also get a 24-hour time, but HH pads the hour, so 9:05 prints as 09:05
            // here, whereas the today and yesterday branches print 9:05.
            return format.format(new Date(tamp));
        }
    }
}
