package com.fenlazo.util.java;

import java.util.Collection;

/** String helpers. */
public final class StrUtil {
    private StrUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String join(Object[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }

    /** The items as a list for a sentence: "a", "a and b", "a, b and c". */
    public static String join(Collection<?> items) {
        Object[] a = items.toArray();
        if (a.length <= 1) {
            return join(a, "");
        }
        return join(java.util.Arrays.copyOf(a, a.length - 1), ", ") + " and " + a[a.length - 1];
    }

    /** The characters of s that are in keep. */
    public static String keepChars(String s, String keep) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (keep.indexOf(c) >= 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String retainChars(String s, String keep) {
        return keepChars(s, keep);
    }

    public static String digitsOnly(String s) {
        return keepChars(s, "0123456789");
    }

    public static String capitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).toLowerCase();
    }

    /** Pads s with spaces to |width|: on the right for a positive width, on the left for a negative one. */
    public static String pad(String s, int width) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < Math.abs(width)) {
            if (width < 0) {
                sb.insert(0, ' ');
            } else {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /** "(555) 555-1212" for a ten-digit number; other input is returned as is. */
    public static String formatTenDigitNumber(String digits) {
        if (digits == null || digits.length() != 10) {
            return digits;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    /** An ordinal: 1st, 2nd, 3rd, 4th, 11th, 21st. */
    public static String formatRank(int rank) {
        int mod100 = rank % 100;
        String suffix;
        if (mod100 >= 11 && mod100 <= 13) {
            suffix = "th";
        } else if (rank % 10 == 1) {
            suffix = "st";
        } else if (rank % 10 == 2) {
            suffix = "nd";
        } else if (rank % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return rank + suffix;
    }

    /** A count in a few characters: 999, 1.2K, 12K, 3.4M. */
    public static String abbreviate(long n) {
        if (n < 1000) {
            return String.valueOf(n);
        }
        String[] units = {"K", "M", "B"};
        double v = n;
        int u = -1;
        while (v >= 1000 && u < units.length - 1) {
            v /= 1000;
            u++;
        }
        return (v < 10 ? String.format(java.util.Locale.US, "%.1f", v) : String.valueOf((long) v)) + units[u];
    }

    /** At most the first 200 characters of a JSON text, for debug output. */
    public static String abbreviateJson(String json) {
        return json.length() <= 200 ? json : json.substring(0, 200) + "...(" + json.length() + " chars)";
    }
}
