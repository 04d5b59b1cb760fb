/*
 * Turns millisecond timestamps into display strings, day and year boundaries and calendar fields,
 * and second counts into minute or hour clocks. Each method builds its own SimpleDateFormat or
 * Calendar, so no formatter state is shared between calls and all results follow the device's
 * default time zone and locale. formatSmartDate picks its format by chaining isSameDay,
 * isYesterday and isSameYear. truncateToDay, normalizeByPattern and the first-day methods find a
 * boundary by formatting a time with a coarser pattern and parsing the text back, which sets every
 * field the pattern leaves out to its start value.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    /**
     * 判断时间是否时昨天
     */
    public static boolean isYesterday(long time) {
        // 判断 yesterday 是 今年的第多少天
        Calendar calendar2 = Calendar.getInstance();
        // Moving the given time forward one day makes a time from yesterday land on today's day of
        // year.
        calendar2.setTimeInMillis(time);
        calendar2.add(Calendar.DAY_OF_YEAR, 1);
        int yesterdayDays = calendar2.get(Calendar.DAY_OF_YEAR);
        // 判断 now 是 今年的第多少天
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        int nowDays = calendar1.get(Calendar.DAY_OF_YEAR);
        // The year is read after the shift, so a time on the last day of last year still matches
        // on the first day of this year, while the same day of year in another year does not.
        if (nowDays - yesterdayDays == 0 && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }



    /**
     * Fields the pattern does not print are reset by the format and parse round trip: with
     * yyyy-MM-dd an afternoon time becomes midnight of that day. Returns null when parseDate
     * fails.
     */
    public static Date normalizeByPattern(long startTime, String dateTimeFormat) {
        Date curDate = new Date(startTime);
        //当前天的时间
        String currentDateStr = formatWithPattern(curDate, dateTimeFormat);
        return parseDate(currentDateStr, dateTimeFormat);
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern, so every caller
     * has to check the result.
     */
    public static Date parseDate(String dateTimeStr, String dateTimeFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat);
        try {
            return dateFormat.parse(dateTimeStr);


        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * 带星期格式时间 08月08日 周一
     */
    public static String formatDateWithWeekday(long time, int curDay) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        Date curDateStr = new Date(time);
        String curDate = format.format(curDateStr);

        // curDay runs from 0 for Monday to 6 for Sunday; any other value returns the date with no
        // weekday.
        switch (curDay) {
            case 0:
                curDate += " 周一";
                break;
            case 1:
                curDate += " 周二";
                break;
            case 2:
                curDate += " 周三";
                break;
            case 3:
                curDate += " 周四";
                break;
            case 4:
                curDate += " 周五";
                break;
            case 5:
                curDate += " 周六";
                break;
            case 6:
                curDate += " 周日";
                break;
        }

        return curDate;
    }

    /**
     * 格式化时间 类似微信
     */
    public static String formatSmartDate(long time) {
        // The checks run from narrowest to widest: today shows the time, yesterday a fixed word,
        // this year month and day, older times the full date. A zero time counts as today because
        // isSameDay treats zero as a match.
        if (isSameDay(time, System.currentTimeMillis())) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date curDate = new Date(time);
            return sdf.format(curDate);
        } else if (isYesterday(time)) {
            return "昨天";
        } else if (isSameYear(time,  System.currentTimeMillis())){
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            Date curDate = new Date(time);
            return sdf.format(curDate);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date curDate = new Date(time);
            return sdf.format(curDate);
        }
    }

    /**
     * 格式化 时间对应的时间  yyyy.MM.dd HH:mm
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date curDateStr = new Date(time);
        String curDate = format.format(curDateStr);
        return curDate;
    }

    /**
     * 格式化 yyyy.MM.dd
     */
    public static String formatDateOnly(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date curDateStr = new Date(time);
        String curDate = format.format(curDateStr);
        return curDate;
    }

    /**
     * ISO 风格 yyyy-MM-dd
     */
    public static int[] toYmdArray(long time) {
        SimpleDateFormat format  = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date (time);
        String [] ymd = format.format(date).split("-");
        // The month comes out 1-based, unlike Calendar.MONTH, since it is read from the MM text.
        return new int[]{Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])};
    }

    /**
     * ISO 风格 yyyy-MM-dd
     */
    public static String formatIsoDate(long time) {
        SimpleDateFormat format  = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date (time);
        return format.format(date);
    }


    /**
     * 格式yyyy.MM.dd 为0 时返回“”
     * @param time 时间戳
     */
    public static String formatDateOrEmpty(long time) {
        // Zero is taken as no time set and gives an empty string instead of the epoch date.
        if (time == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(time));
    }

    /**
     * 将年月日格式化为13时间戳字符串
     * @param year  年
     * @param month 月
     * @param day  日
     */
    public static String toTimestampString(int year, int month, int day) {
        Date date = new Date();
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
        // Month is 1-based here, matching toYmdArray; unpadded numbers parse, and because the
        // format is lenient out-of-range values roll over, so month 13 lands in January of the
        // next year.
        String str = year + "-" + month + "-" + day;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return String.valueOf(date.getTime());
        }
        return "";
    }

    /**
     * 获取时间的  00:00 时间戳
     * @param time  时间
     */
    public static long truncateToDay(long time) {
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back gives local midnight of the same day; if
        // parsing fails the input is returned unchanged.
        String str = format.format(new Date(time));
        try {
            Date date = format.parse(str);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 格式化时间 持续13′00″
     */
    public static StringBuilder formatDuration(long duration) {
        // Adding 0.5 before the cast rounds to the nearest second: 61500 ms gives 62 s, split into
        // 1 minute and 2 seconds and shown as 持续1′02″. Minutes are not padded or capped at 60.
        int trueSeconds = (int)(duration / 1000.0 + 0.5);  //四舍五入
        int trueMinutes = trueSeconds / 60;

        StringBuilder sec = new StringBuilder();

        int seconds = trueSeconds - trueMinutes * 60;
        if (seconds < 10) {
            sec.append(0).append(seconds);
        } else {
            sec.append(seconds);
        }

        StringBuilder result = new StringBuilder();
        result.append("持续").append(trueMinutes)
                .append('′').append(sec.toString()).append('″');
        return result;
    }


    public static String formatChineseDate(Long cureent) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate=new Date(cureent);
        return simpleDateFormat.format(curDate);
    }


    /**
     * 当前日期的  1号的毫秒数，解析失败时返回0
     */
    public static long firstDayOfMonthMillis() {
        // Only year and month are taken from now; day 01 is then parsed as local midnight of the
        // first.
        int [] yMd = DateUtils.toYmdArray(System.currentTimeMillis());
        int curYear = yMd[0];
        int curMonth = yMd[1];
        //只需要年月，然后设置1号日期即可
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date lastMonthDate = null;
        try {
            lastMonthDate = format.parse(String.format("%s-%s-01", curYear, curMonth));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastMonthDate == null ? 0L : lastMonthDate.getTime();
    }

    /**
     *  时间所在年的1月1号的毫秒数，解析失败时返回0
     * @param time 时间戳
     */
    public static long firstDayOfYearMillis(Long time) {
        // The Long is unboxed when passed to toYmdArray, so null throws a NullPointerException.
        int [] yMd = DateUtils.toYmdArray(time);
        int curYear = yMd[0];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date lastMonthDate = null;
        try {
            lastMonthDate = format.parse(String.format("%s-01-01", curYear));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastMonthDate == null ? 0L : lastMonthDate.getTime();
    }


    /**
     *  格式化时间 返回时分
     */
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 分和秒
     */
    public static String formatMinutesSeconds(int second) {
        StringBuilder minSec = new StringBuilder();
        // Minutes are left out when zero and seconds are never padded: 75 gives 1′15″, 5 gives 5″.
        int trueMinutes = second / 60;
        int trueSeconds = second - trueMinutes * 60;
        if (trueMinutes != 0) {
            minSec.append(trueMinutes).append("′");
        }

        minSec.append(trueSeconds).append("″");

        return minSec.toString();
    }

    /**
     * 格式化时间
     *  分:秒
     */
    public static String formatMinSecClock(long second) {
        StringBuilder minSec = new StringBuilder();
        long trueMinutes = second / 60;
        long trueSeconds = second % 60;

        // Minutes below 10 get a leading zero except zero itself, which prints as one digit: 65
        // gives 01:05, 30 gives 0:30, 600 gives 10:00.
        if (trueMinutes > 9) {
            minSec.append(trueMinutes);
        } else if (trueMinutes > 0) {
            minSec.append("0").append(trueMinutes);
        } else {
            minSec.append("0");
        }

        minSec.append(":");

        if (trueSeconds <= 9) {
            minSec.append("0").append(trueSeconds);
        } else {
            minSec.append(trueSeconds);
        }

        return minSec.toString();
    }

    /**
     *  返回 h  m+s  类似7'12"
     */
    public static StringBuilder formatMinSecBuilder(int scendonds) {
        StringBuilder mmSs = new StringBuilder();
         // Seconds are always two digits and minutes never padded: 7 gives 0′07″, 432 gives 7′12″.
         if (scendonds < 60) {
            if (scendonds < 10) {
                mmSs.append('0').append('′').append(0).append(scendonds).append('″');
            } else {
                mmSs.append('0').append('′').append(scendonds).append('″');
            }
        } else {
             if (scendonds % 60 <  10) {
                 mmSs.append(scendonds / 60).append('′').append(0).append(scendonds % 60).append('″');
             } else {
                 mmSs.append(scendonds / 60).append('′').append(scendonds % 60).append('″');
             }
         }

        return mmSs;
    }


    /**
     * 格式化时间
     *  分:秒
     */
    public static String formatMinSecShort(long second) {
        StringBuilder minSec = new StringBuilder();
        long trueMinutes = second / 60;
        long trueSeconds = second % 60;

        // Both minute branches print the same, so minutes are never padded: 65 gives 1:05, 30
        // gives 0:30.
        if (trueMinutes > 9) {
            minSec.append(trueMinutes);
        } else if (trueMinutes > 0) {
            minSec.append(trueMinutes);
        } else {
            minSec.append("0");
        }

        minSec.append(":");

        if (trueSeconds <= 9) {
            minSec.append("0").append(trueSeconds);
        } else {
            minSec.append(trueSeconds);
        }
        return minSec.toString();
    }

    // 00:00 second
    public static String formatClock(int second) {
        StringBuilder minSec = new StringBuilder();
        long trueMinutes = second / 60;
        long trueSeconds = second % 60;

        // Unlike the other clocks both fields are always two digits: 0 gives 00:00, 65 gives
        // 01:05.
        if (trueMinutes > 9) {
            minSec.append(trueMinutes);
        } else if (trueMinutes > 0) {
            minSec.append("0").append(trueMinutes);
        } else {
            minSec.append("00");
        }

        minSec.append(":");

        if (trueSeconds > 9) {
            minSec.append(trueSeconds);
        } else if (trueSeconds > 0) {
            minSec.append("0").append(trueSeconds);
        } else {
            minSec.append("00");
        }
        return minSec.toString();
    }



    /**
     * 格式化时间
     *  时+分:秒
     */
    public static String formatHhMmSs(int second) {
        StringBuilder stringBuilder = new StringBuilder();
        // Hours are whole hours and minutes what is left after them: 3725 gives 1, 2 and 5, shown
        // as 01:02:05; hours past 99 print all their digits.
        int hour = second / 60/ 60;
        long trueMinutes = (second -  hour * 3600) / 60;
        long trueSeconds = second % 60;

        if (hour > 9) {
            stringBuilder.append(hour);
        } else if (hour > 0) {
            stringBuilder.append("0").append(hour);
        } else {
            stringBuilder.append("00");
        }

        stringBuilder.append(":");

        if (trueMinutes > 9) {
            stringBuilder.append(trueMinutes);
        } else if (trueMinutes > 0) {
            stringBuilder.append("0").append(trueMinutes);
        } else {
            stringBuilder.append("00");
        }

        stringBuilder.append(":");

        if (trueSeconds > 9) {
            stringBuilder.append(trueSeconds);
        } else if (trueSeconds > 0) {
            stringBuilder.append("0").append(trueSeconds);
        } else {
            stringBuilder.append("00");
        }
        return stringBuilder.toString();
    }

    public static String weekdayName(long time) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so mod 7 maps Saturday to 0 and
        // leaves the rest as they are, which is why case 0 is Saturday.
        int dateType = calendar.get(Calendar.DAY_OF_WEEK) % 7;
        switch (dateType) {
            case 0:
                result = "周六";
                break;
            case 1:
                result = "周日";
                break;
            case 2:
                result = "周一";
                break;
            case 3:
                result = "周二";
                break;
            case 4:
                result = "周三";
                break;
            case 5:
                result = "周四";
                break;
            case 6:
                result = "周五";
                break;
        }

        return result;
    }



    /**
     * 判断两个时间戳所表示的 日期时间 是否在同一天
     */
    public static boolean isSameDay(long time, long otherTime) {
        // A zero on either side counts as a match, so an unset time is treated as the same day as
        // anything.
        if (otherTime == 0 || time == 0) {
            return true;
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // format(Object) takes the long as a Number of milliseconds; comparing the yyyy-MM-dd
        // strings compares local calendar days.
        String date1 = sDateFormat.format(time);
        String date2 = sDateFormat.format(otherTime);
        return date1.equals(date2);
    }

    /**
     * 是否 同一年
     */
    public static boolean isSameYear(long time, long otherTime) {
        if (otherTime == 0 || time == 0) {
            return true;
        }
        // Same zero rule as isSameDay; only the year text is compared.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        String date1 = sDateFormat.format(time);
        String date2 = sDateFormat.format(otherTime);
        return date1.equals(date2);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatWithPattern(Date curDate, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(curDate);
    }

    //0 周一，依次类推
    public static String weekdayChinese(int dayCode) {
        String daySty = "";
        // Unlike formatDateWithWeekday, any code outside 0 to 5, negatives included, gives 周日
        // rather than nothing.
        switch (dayCode) {
            case 0:
                daySty = "周一";
                break;
            case 1:
                daySty = "周二";
                break;
            case 2:
                daySty = "周三";
                break;
            case 3:
                daySty = "周四";
                break;
            case 4:
                daySty = "周五";
                break;
            case 5:
                daySty = "周六";
                break;
            default:
                daySty = "周日";
        }

        return daySty;
    }


    // 秒转分钟
    public static int secondsToMinutes(int duration) {
        // Anything up to 60 seconds, zero and negatives included, returns 1; above that it rounds
        // to the nearest minute, so 89 gives 1 and 90 gives 2.
        if (duration <= 60) {
            return 1;
        }
        return  (int)(duration / 60.0 + 0.5);   // 四舍五入到分钟
    }
}
