package app.util2;

/**
 * Hides personal data for display and hand-over to web pages. Types: 1 id number (first 4 and last 4
 * kept), 2 mobile (first 3 and last 4 kept), 3 name (last character kept), 4 account number (last 4
 * kept).
 */
public class MaskUtil {

    public static String mask(String value, int type) {
        if (value == null || value.isEmpty()) return "";
        switch (type) {
            case 1:
                return StringUtils.formatCertNo(value);
            case 2:
                return StringUtils.formatMobile(value);
            case 3:
                return StringUtils.formatName(value);
            case 4:
                return value.length() <= 4 ? value : stars(value.length() - 4) + value.substring(value.length() - 4);
            default:
                return value;
        }
    }

    static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append('*');
        return sb.toString();
    }
}
