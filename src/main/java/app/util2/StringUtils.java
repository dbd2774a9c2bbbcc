/*
 * Validates phone numbers, passwords, id numbers and machine codes by regular expression, and
 * turns server values into display text. Every date formatter goes through parseDate, which
 * reduces its input to digits and picks a format by how many remain. When parsing fails, the
 * formatters return the input unchanged.
 */
package app.util2;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks (phone, password, id card) and display formats (dates, prices, masked personal data).
 * Server dates come as digits, yyyyMMdd or yyyyMMddHHmmss, or as millisecond timestamps.
 */
public class StringUtils {

    /**
     * Eleven digits, the first 1 and the second 3 to 9.
     */
    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 18 characters, letters and digits only, at least one of each. */
    public static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,18}$");
    /**
     * Checks shape only: 17 digits then a digit or X in either case, or 15 digits.
     */
    public static final Pattern ID_CARD = Pattern.compile("^\\d{17}[0-9Xx]$|^\\d{15}$");

    public static boolean isEmpty(CharSequence s) {
        // The literal text "null" also counts as empty, so a value printed from a null reference
        // is treated as missing.
        return s == null || s.length() == 0 || "null".equals(s.toString());
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isMobile(String s) {
        return isMobileNumber(s);
    }

    public static boolean isPhoneNumber(String s) {
        return isMobileNumber(s);
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    public static boolean isIdCard(String s) {
        return s != null && ID_CARD.matcher(s).matches();
    }

    /** A machine code is a plain run of 6 to 32 letters and digits (no URL or prefix). */
    public static boolean matchesMachineCode(String s) {
        return s != null && s.matches("^[0-9A-Za-z]{6,32}$");
    }

    public static boolean containsEmoji(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) return true;
        }
        return false;
    }

    public static String getSuffix(String path) {
        if (path == null || path.lastIndexOf('.') < 0) return "";
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public static Date parseDate(String s) {
        if (isEmpty(s)) return null;
        // Separators are dropped, so a dashed "yyyy-MM-dd HH:mm:ss" value and a bare 14-digit run
        // parse alike.
        String digits = s.replaceAll("[^0-9]", "");
        try {
            // A 13-digit run without a dash is taken as epoch milliseconds; this is checked first
            // because 13 digits would otherwise fall to the 12-digit pattern and lose a digit.
            if (digits.length() == 13 && !s.contains("-")) return new Date(Long.parseLong(digits));
            if (digits.length() >= 14) return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(digits.substring(0, 14));
            if (digits.length() >= 12) return new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).parse(digits.substring(0, 12));
            // Eight to eleven digits use only the first eight as a date; fewer than eight give
            // null.
            if (digits.length() >= 8) return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(digits.substring(0, 8));
        } catch (ParseException | NumberFormatException e) {
            return null;
        }
        return null;
    }

    public static String formatDate(String s, String pattern) {
        Date date = parseDate(s);
        // When parsing fails the raw text is shown instead, and null becomes an empty string.
        return date == null ? (s == null ? "" : s) : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(String s) {
        return formatDate(s, "yyyy-MM-dd");
    }

    public static String formatTime(String s, String pattern) {
        return formatDate(s, pattern);
    }

    public static String formatTime(String s) {
        return formatDate(s, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatCreateDate(String s) {
        return formatDate(s, "yyyy-MM-dd HH:mm");
    }

    /** Two decimals, e.g. "5" gives "5.00". */
    public static String formatPrice(String price) {
        if (isEmpty(price)) return "0.00";
        try {
            // Rounds half up to two places: "1.005" gives "1.01"; text that is not a number comes
            // back unchanged.
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(double price) {
        // A large double such as 1.0E7 is written in exponent form, which BigDecimal still reads,
        // giving "10000000.00".
        return formatPrice(String.valueOf(price));
    }

    /** Masks all but the last character of a name. */
    public static String formatName(String name) {
        if (isEmpty(name)) return "";
        StringBuilder sb = new StringBuilder();
        // All but the last character become stars: "abc" gives "**c", and a single character stays
        // as is.
        for (int i = 0; i < name.length() - 1; i++) sb.append('*');
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /** 13812345678 gives 138****5678. */
    public static String formatMobile(String mobile) {
        if (isEmpty(mobile) || mobile.length() < 11) return mobile == null ? "" : mobile;
        // Always exactly four stars, whatever the length between the kept ends.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** Keeps the first and last four characters of an id number. */
    public static String formatCertNo(String certNo) {
        if (isEmpty(certNo) || certNo.length() < 8) return certNo == null ? "" : certNo;
        StringBuilder sb = new StringBuilder(certNo.substring(0, 4));
        // An 18-character number gets 10 stars; an 8-character one gets none.
        for (int i = 0; i < certNo.length() - 8; i++) sb.append('*');
        return sb.append(certNo.substring(certNo.length() - 4)).toString();
    }
}
