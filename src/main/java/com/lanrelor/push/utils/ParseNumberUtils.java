/*
 * Lenient int parsing that never throws.
 */
package com.lanrelor.push.utils;

public final class ParseNumberUtils {

    private ParseNumberUtils() {
    }

    /**
     * The int value of s, or 0 when s is not a number.
     */
    public static int parseInt(String s) {
        if (s == null)
            return 0;
        try {
            // Trimming lets " 42 " give 42. "4.2", or an out-of-range value such as "3000000000",
            // throws NumberFormatException and gives 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
