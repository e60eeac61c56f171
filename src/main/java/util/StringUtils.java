package util;

/**
 * The app's text helpers. Screens show numbers in Marathi (Devanagari) digits; what is parsed or
 * sent to the server uses ASCII digits.
 */
public final class StringUtils {
    private static final char DEVANAGARI_ZERO = '\u0966';

    private StringUtils() {
    }

    /**
     * Null becomes "", and digits of any script become ASCII digits. For example "०५/०३/२०२४"
     * gives "05/03/2024".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            sb.append(Character.isDigit(ch) ? (char) ('0' + Character.digit(ch, 10)) : ch);
        }
        return sb.toString();
    }

    /** User input or an extra made ready for a request: normalized and trimmed. */
    public static String sanitize(String text) {
        return normalize(text).trim();
    }

    /** ASCII digits become Devanagari digits, for display. */
    public static String toDisplayDigits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            sb.append(ch >= '0' && ch <= '9' ? (char) (DEVANAGARI_ZERO + ch - '0') : ch);
        }
        return sb.toString();
    }

    /** The value's text, or "" for null. */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Names and report data may come HTML-escaped; this turns the entities back into characters,
     * so "[[&quot;A&quot;,&quot;1&quot;]]" gives [["A","1"]]; null gives "".
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
    }
}
