/*
 * Static helpers that convert between date strings, Date, Timestamp and Calendar objects and epoch
 * milliseconds, do calendar arithmetic and build display strings. Most parsing goes through
 * parseDate, which turns ParseException into RuntimeException and uses yyyy-MM-dd when the pattern
 * is empty. Formatting goes through formatDate, formatTimestamp or formatEpochMillis. Each method
 * that parses or formats builds its own SimpleDateFormat, so no formatter instance is shared
 * between calls. Results use the default time zone, except toXmlDateString, which normalizes to
 * UTC.
 */
package app.util2;

import android.annotation.SuppressLint;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Demo entry that checks whether the second parsed date plus four years falls before the
     * first, then prints the day before today.
     */
    public static void main2(String[] args) {
        Date date1 = DateUtils.parseDate("2011-01-01", "yyyy-MM-dd");
        Date date2 = DateUtils.parseDate("1988-09-09", "yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);
        c2.add(Calendar.YEAR, 4);  //年份加4
        if (c2.before(c1)) {
            System.out.println("illegal");
        } else {
            System.out.println("ok");
        }
        System.out.println(yesterday(new Date()));
    }

    /**
     * The empty pattern makes parseDate use yyyy-MM-dd. Calendar.add rolls over month ends, so
     * adding 1 to the last day of a month gives the 1st of the next. Any failure, including
     * unparsable text, is printed and returns null instead of throwing.
     */
    public static String addDays(String datePart, int days) {
        if (datePart == null)
            return null;
        try {
            String datePattern = "yyyy-MM-dd";
            SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(parseDate(datePart, "" ));
            calendar.add(Calendar.DATE, days);
            return formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as addDays but in months. Calendar.add clamps the day, so the 31st of January plus
     * one month gives the last day of February.
     */
    public static String addMonths(String datePart, int months) {
        if (datePart == null)
            return null;
        try {
            String datePattern = "yyyy-MM-dd";
            SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(parseDate(datePart, ""));
            calendar.add(Calendar.MONTH, months);
            return formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String  formatMillisAsDate(long dateTime){
        Date date = new Date(dateTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Null or empty text throws, and an empty pattern falls back to yyyy-MM-dd. SimpleDateFormat
     * parses leniently and only needs a leading match, so trailing text is ignored and
     * out-of-range fields roll over.
     */
    public static Date parseDate(String strDate, String datePattern) {
        if (strDate == null || strDate.equals(""))
            throw new RuntimeException("str date null");
        if (datePattern == null || datePattern.equals(""))
            datePattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        Date date;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return date;
    }

    /**
     * Same rules as parseDate, except the default pattern includes the time and empty input throws
     * IllegalArgumentException.
     */
    public static Timestamp parseTimestamp(String strDate, String datePattern) {
        if (strDate == null || strDate.equals(""))
            throw new IllegalArgumentException("Date Time Null Illegal");
        if (datePattern == null || datePattern.equals(""))
            datePattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        Date date;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return new Timestamp(date.getTime());
    }

    /**
     * An empty inDatePattern falls back to yyyy-MM-dd through parseDate, while outDatePattern is
     * used exactly as given.
     */
    public static String reformatDate(String strDate, String inDatePattern, String outDatePattern) {
        Date date = parseDate(strDate, inDatePattern);
        SimpleDateFormat formatter = new SimpleDateFormat(outDatePattern);
        return formatter.format(date);
    }

    /**
     * The value is turned into decimal text, so the number parsing inside formatEpochMillis cannot
     * fail here.
     */
    public static String formatMillisWithPattern(long dateTimeInMillis, String outPattern) {
        return formatEpochMillis(String.valueOf(dateTimeInMillis), outPattern);
    }

    /**
     * The input is epoch milliseconds as decimal text. Non-numeric text, including null, prints a
     * stack trace and returns null.
     */
    public static String formatEpochAsDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return formatter.format(new Date(Long.parseLong(dateString)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null or non-numeric epochMillis makes Long.parseLong throw NumberFormatException, so the
     * method returns null. Callers such as formatTimeRange rely on that null.
     */
    public static String formatEpochMillis(String epochMillis, String datePattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        try {
            return formatter.format(new Date(Long.parseLong(epochMillis)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pads the day to two digits, so the 5th gives "05".
     */
    public static String getDayOfMonth(String dateTime) {
        if (dateTime == null || dateTime.equals(""))
            throw new IllegalArgumentException("str dest null");
        Date date = parseDate(dateTime, "yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int day = c.get(Calendar.DAY_OF_MONTH);
        if (day < 10)
            return "0" + day;
        return "" + day;
    }

    public static String getMonthOfYear(String dateTime) {
        if (dateTime == null || dateTime.equals(""))
            throw new IllegalArgumentException("str dest null");
        Date date = parseDate(dateTime, "yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Calendar.MONTH counts from zero, so March is 2 here and becomes "03".
        int month = c.get(Calendar.MONTH) + 1;
        if (month < 10)
            return "0" + month;
        return String.valueOf(month);
    }

    public static String getYear(String dateTime) {
        if (dateTime == null || dateTime.equals(""))
            throw new IllegalArgumentException("str dest null");
        Date date = parseDate(dateTime, "yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // The year is not padded.
        return String.valueOf(c.get(Calendar.YEAR));
    }


    //获取点钟时间：1030+1120=2150
    public static String sumClockTimes(String clock1, String clock2) {
        // Either clock being null throws before any parsing.
        if (clock1 == null || clock2 == null) throw new RuntimeException();

        String result = null;
        try {
            Integer c1 = Integer.valueOf(clock1);
            Integer c2 = Integer.valueOf(clock2);
            // Clocks are HHmm integers, so a direct sum can leave minutes above 59 in the last two
            // digits. When the minute parts reach 60 or more (at most 118, so one carry), adding
            // 40 turns 100 of those minutes into one hour: 1045 + 0130 is 1175, plus 40 gives
            // 1215, so "12:15:00". Hours are not wrapped, so 2300 + 0200 gives "25:00:00".
            int c1c2 = c1 + c2 + (c1 % 100 + c2 % 100) / 60 * 40;
            String h = "" + c1c2 / 100;
            String m = "" + c1c2 % 100;
            // Pads hours and minutes to two digits, so 905 gives "09:05:00".
            if (h.length() <= 1) {
                h = "0" + h;
            }
            if (m.length() <= 1) {
                m = "0" + m;
            }
            result = h + ":" + m + ":00";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatTimestamp(Timestamp timestamp, String datePattern) {
        if (timestamp == null)
            throw new IllegalArgumentException("timestamp null illegal");
        if (datePattern == null || datePattern.equals(""))
            datePattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        // An empty pattern means date plus time to the second.
        return formatter.format(new Date(timestamp.getTime()));
    }

    public static int compareSqlDates(java.sql.Date fromDate, java.sql.Date toDate) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(fromDate);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(toDate);
        return 0;
    }

    /**
     * Integer division truncates toward zero, so 36 hours gives 1, -36 hours gives -1, and a
     * 23-hour daylight-saving day gives 0.
     */
    public static int daysBetweenSql(java.sql.Date fromDate, java.sql.Date toDate) {
        long fromTime = fromDate.getTime();
        long toTime = toDate.getTime();
        long diff = toTime - fromTime;
        long days = diff / (1000 * 60 * 60 * 24);
        return (int) days;
    }

    /**
     * Compares only the calendar day in the default time zone, so two different times on the same
     * day are equal.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null) throw new RuntimeException();
        String datetime1 = DateUtils.formatDate(d1, "yyyy-MM-dd");
        String datetime2 = DateUtils.formatDate(d2, "yyyy-MM-dd");
        return datetime1.equals(datetime2);
    }

    /**
     * An empty pattern includes time. The result follows Calendar.compareTo: negative, zero or
     * positive. A parse failure is printed and rethrown wrapped again.
     */
    public static int compareDateStrings(String datetime, String datetime2, String pattern) {
        if (datetime == null || datetime2 == null) throw new RuntimeException();
        int i = 0;
        try {
            if (pattern == null || pattern.equals("")) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(parseDate(datetime, pattern));
            c2.setTime(parseDate(datetime2, pattern));
            i = c1.compareTo(c2);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return i;
    }

    public static String toXmlDateString(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("Date is null");
        } else {
            long time = date.getTime();
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTimeInMillis(time);
            XMLGregorianCalendar xc = null;
            try {
                xc = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
            } catch (DatatypeConfigurationException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Date is null");
            }
            // normalize() shifts the value to UTC, so the xsd:dateTime text ends in Z whatever the
            // local zone is.
            return xc.normalize().toString();
        }
    }


    /**
     * Shared formatter behind isSameDay, endOfDay, startOfDay and normalizeDate. An empty pattern
     * means date plus time.
     */
    public static String formatDate(Date date, String datePattern) {
        if (date == null)
            throw new IllegalArgumentException("timestamp null illegal");
        if (datePattern == null || datePattern.equals(""))
            datePattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        return formatter.format(date);
    }

    /**
     * Parsing and formatting with the same pattern puts the text in standard form. Lenient parsing
     * turns a 30th of February into a date in March, and single-digit fields gain leading zeros.
     * Failures are printed and return null.
     */
    public static String normalizeDate(String str, String pattern) {
        if (str == null || str == "") {
            throw new RuntimeException();
        }
        String datetime = null;
        try {
            if (pattern == null || pattern.equals("")) {
                pattern = "yyyy-MM-dd";
            }
            Date d = parseDate(str, pattern);
            datetime = formatDate(d, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetime;
    }

    /**
     * 格式化时间
     */
    public static String formatTimeRange(String startTime, String endTime) {
        // 如果时间为空，抛出异常
        if (startTime == null || endTime == null) {
            throw new NullPointerException("time is empty");
        }

        // yyyy-MM-dd-HH-mm
        String[] start = formatEpochMillis(startTime, "yyyy-MM-dd-HH-mm").split("-");
        // Each time is an epoch-millisecond string split into year, month, day, hour and minute. A
        // non-numeric time makes formatEpochMillis return null, so split throws
        // NullPointerException.
        String[] end = formatEpochMillis(endTime, "yyyy-MM-dd-HH-mm").split("-");
        if (start.length > 0 && end.length > 0) {
            boolean yearflag = Objects.equals(start[0], end[0]);
            boolean monthflag = Objects.equals(start[1], end[1]);
            boolean dayflag = Objects.equals(start[2], end[2]);

            // The label gets shorter as more fields match. The same day gives "MM月dd日
            // HH:mm-HH:mm". The same month writes the end as day and time. The same year writes
            // month and day on both ends. Different years add the year to both.
            if (yearflag && monthflag && dayflag) {
                //如果年月日都相等
                String start1 = formatEpochMillis(startTime, "MM月dd日 HH:mm");
                String end1 = formatEpochMillis(endTime, "HH:mm");
                if (start1 != null && end1 != null) {
                    return start1.concat("-").concat(end1);
                } else {
                    return "";
                }
            } else {
                // yearflag is tested again because matching month digits alone do not make the
                // same month in different years.
                if (yearflag && monthflag) {
                    String start2 = formatEpochMillis(startTime, "MM月dd日 HH:mm");
                    String end2 = formatEpochMillis(endTime, "dd日 HH:mm");
                    if (start2 != null && end2 != null) {
                        return start2.concat("-").concat(end2);
                    } else {
                        return "";
                    }
                } else {
                    //年月不一致
                    if (yearflag) {
                        //仅年相等
                        String start3 = formatEpochMillis( startTime, "MM月dd日 HH:mm");
                        String end3 = formatEpochMillis(endTime, "MM月dd日 HH:mm");
                        if (start3 != null && end3 != null) {
                            return start3.concat("-").concat(end3);
                        } else {
                            return "";
                        }
                    } else {
                        //年不同
                        String start4 = formatEpochMillis(startTime, "yyyy年MM月dd日 HH:mm");
                        String end4 = formatEpochMillis(endTime, "yyyy年MM月dd日 HH:mm");
                        if (start4 != null && end4 != null) {
                            return start4.concat("-").concat(end4);
                        } else {
                            return "";
                        }
                    }
                }

            }
        } else {
            return "";
        }
    }

    /**
     * 在指定日期加上1个月
     */
    public static Date addOneMonth(String endDate) {
        // 如果日期为空, 返回空对象
        if (endDate.isEmpty()) {
            return null;
        }
        // A null endDate throws at isEmpty. The result is midnight one month later, with the day
        // clamped at month end as in addMonths.
        Calendar c = new GregorianCalendar();
        c.setTime(parseDate(endDate, ("yyyy-MM-dd")));
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }

    public static String today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static String nowWithPattern(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    /**
     * Year and zero-padded month only, such as "yyyy-MM" text with month "03".
     */
    public static synchronized String currentYearMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date());
    }

    public static String now() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String nowFormatted(String datePattern) {
        // An empty pattern means date plus time.
        if (datePattern == null || datePattern.equals(""))
            datePattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        return sdf.format(new Date());
    }

    /**
     * 获取指定起止日期一共有多少天
     */
    public static long daysBetween(String fromDate, String toDate) {
        // 如果时间为空, 返回0
        if (fromDate.isEmpty() || toDate.isEmpty()) {
            return 0;
        }
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        ParsePosition pos2 = new ParsePosition(0);
        // The ParsePosition form returns null instead of throwing, so a malformed date fails with
        // NullPointerException at getTime below.
        Date from = myFormatter.parse(fromDate, pos);
        Date to = myFormatter.parse(toDate, pos2);

        // The count includes both ends: equal dates give 1, and the 1st to the 3rd gives 3.
        // Rounding absorbs the one-hour shift at a daylight-saving change. A toDate one day before
        // fromDate gives 0.
        long day = Math.round((to.getTime() - from.getTime()) / (60 * 60 * 24 * 1000.0)) + 1;

        return day;
    }

    public static Date endOfDay(Date date) {
        // Round-trips through text, so the last second of the day has zero milliseconds.
        String str = formatDate(date, "yyyy-MM-dd") + " 23:59:59";
        return parseDate(str, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date startOfDay(Date date) {
        // Formats the day and parses it back with a zero time, so the result is that day's
        // midnight in the default zone.
        String str = formatDate(date, "yyyy-MM-dd") + " 00:00:00";
        return parseDate(str, "yyyy-MM-dd hh:mm:ss");
    }

    public static Date firstDayOfMonth(Calendar cal) {
        // Mutates the caller's Calendar to day 1 at 00:00:00. The millisecond field keeps whatever
        // value it had.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);
        return cal.getTime();
    }

    public static Date lastDayOfMonth(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        // month holds the zero-based index of the next month. For December (11) it becomes 12, so
        // it wraps to January of the next year.
        int month = cal.get(Calendar.MONTH) + 1;
        if (month > 11) {
            year++;
            month = 0;
        }
        // day 0 of the following month is the last day of this month
        cal.set(year, month, 0, 0, 0, 0);
        return cal.getTime();
    }

    public static String yesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting a day crosses month and year boundaries, so the 1st of a month gives the
        // last day of the previous one.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date d = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    public static long secondsBetween(Long fromTs, Long toTs) {
        // The XOR swap of the boxed values makes fromTs the larger one, so the result is the
        // absolute difference. A null argument throws when unboxed.
        if (fromTs < toTs) {
            fromTs ^= toTs;
            toTs ^= fromTs;
            fromTs ^= toTs;
        }
        // Truncates to whole seconds, so 2500 ms apart gives 2.
        long seconds = (fromTs - toTs) / 1000;
        if (seconds != 0L) {
            return seconds;
        }
        return 0;
    }

    /**
     * Months here count from 1, unlike Calendar.MONTH. Any value not listed, including 0 or 13,
     * falls through to the February rule.
     */
    public static int daysInMonth(int year, int month) {
        if (month == 1 || month == 3 || month == 5
                || month == 7 || month == 8 || month == 10 || month == 12) {
            return 31;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }
        // Gregorian leap rule: 1900 gives 28 and 2000 gives 29.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            return 29;
        }
        return 28;
    }

    /**
     * A parse failure returns 0, the same value as the epoch instant itself.
     */
    public static long parseToMillis(String datetime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date parse = null;
        try {
            parse = format.parse(datetime);
            return parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static String formatMillis(Long datetime, String pattern){
        if (StringUtils.isEmpty(pattern)) pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // A null datetime throws when unboxed.
        return sdf.format(new Date(datetime));
    }

    //current timestamp
    public static Timestamp nowTimestamp() {
        // Current instant at millisecond precision.
        return new Timestamp(new Date().getTime());
    }

    //date as string in pattern
    public static String nowTimestampFormatted(String pattern) {
        // An empty pattern means date plus time, through formatTimestamp.
        return formatTimestamp(nowTimestamp(), pattern);
    }
}
